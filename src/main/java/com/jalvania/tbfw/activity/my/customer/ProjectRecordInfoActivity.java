/*
 * Shows one project record fetched by the "id" intent extra, and offers call, text, edit and
 * delete actions on it. load runs in onResume, so the record is fetched again each time the screen
 * returns to the foreground, including after AddProjectActivity edits it. The bound info object is
 * the shared state: onClick ignores taps until it has arrived. Delete is the exception, because it
 * posts the intent id rather than anything from the loaded record.
 */
package com.jalvania.tbfw.activity.my.customer;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityProjectRecordInfoBinding;
import com.jalvania.tbfw.entity.ProjectInfoEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

public class ProjectRecordInfoActivity extends BaseActivity {

    private ActivityProjectRecordInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project_record_info);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        ParamsMap paramsMap = new ParamsMap();
        // The same intent extra is sent by delete, so both requests target one record.
        paramsMap.put("id", getIntent().getStringExtra("id"));
        x.http().post(this, "user/notes/info", paramsMap, new XCallback.XCallbackEntity<ProjectInfoEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int resultCode, String resultMsg, ProjectInfoEntity data) {
                // Only code 0 with a non-null payload updates the view. Any other response leaves
                // the earlier binding in place.
                if (resultCode == 0) {
                    if (data != null) {
                        binding.setInfo(data);
                    }
                }
            }

            @Override
            public TypeReference getTypeReference() {
                // The anonymous subclass keeps the full generic type XResult<ProjectInfoEntity>,
                // which erasure would otherwise lose, so the JSON layer can parse the wrapped
                // payload.
                return new TypeReference<XResult<ProjectInfoEntity>>() {
                };
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Every action except delete reads binding.getInfo(), so they are skipped while it is
        // still null.
        if (binding.getInfo() == null && view.getId() != R.id.bt_delete) {//信息还未加载
            return;
        }
        switch (view.getId()) {
            // The button and the phone icon both dial the same number.
            case R.id.bt_tell:
            case R.id.iv_dianhua:
                callTelephone("" + binding.getInfo().getMobile());
                break;

            case R.id.iv_duanxin:
                // A smsto URI with an empty body opens a messaging app addressed to the record's
                // mobile number.
                Uri uri = Uri.parse("smsto:" + binding.getInfo().getMobile());
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                sendIntent.putExtra("sms_body", "");
                startActivity(sendIntent);
                break;
            case R.id.bt_delete:
                delete();
                break;
            case R.id.bt_edit:
                // The edit screen receives the record's uuid from the loaded data, not the intent
                // id.
                startActivity(new Intent(this, AddProjectActivity.class).putExtra("title", "编辑项目记录").putExtra("id", binding.getInfo().getUuid()));
                break;

        }
    }

    private void delete() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("id", getIntent().getStringExtra("id"));
        // The raw callback type has no typed payload, and getTypeReference returns null. Only
        // resultCode and resultMsg are read.
        x.http().post(this, "user/notes/del", paramsMap, new XCallback.XCallbackEntity() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int resultCode, String resultMsg, Object data) {
                if (resultCode == 0) {
                    // The server message is shown before the screen closes.
                    XToastUtil.showToast(ProjectRecordInfoActivity.this, resultMsg);
                    finish();
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    private void callTelephone(String telephone) {
        // Both null and empty strings fall through to the toast.
        if (!(TextUtils.isEmpty(telephone))) {
            CustomDialogUtil.callPhoneDialog(this, telephone);
        } else {
            XToastUtil.showToast(this, "没有电话可拨打");
        }
    }
}
