/*
 * Shows one partner company's details. They are fetched from "user/pro_com/show" by the "id" extra
 * and bound to the layout. The fetch runs in onResume, so after editing in AddCustomerActivity
 * (opened with the same id) the details reload. Call and SMS buttons use the mobile number of the
 * bound entity. Delete posts to "user/pro_com/del" and closes the screen on code 0.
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
import com.jalvania.tbfw.databinding.ActivityCoopEnterShowInfoBinding;
import com.jalvania.tbfw.entity.info.CoopEnterShowInfoEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

//     合作企业详情查看

public class CoopEnterShowInfoActivity extends BaseActivity {

    private ActivityCoopEnterShowInfoBinding binding;

    /**
     * Used for the fetch, the delete and the edit screen; getStringExtra gives null if the extra
     * is absent.
     */
    private String uuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coop_enter_show_info);
        super.onCreate(savedInstanceState);

        uuid = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();

        getData(uuid);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
//              点击打电话
            case R.id.iv_dianhua:
                // Until the fetch succeeds, binding.getData() is null, so this button does
                // nothing; bt_tell below passes the null on and callTelephone shows a toast
                // instead.
                if (binding.getData() != null)
                    callTelephone(binding.getData());
                break;
//              点击短信
            case R.id.iv_duanxin:
                if (binding.getData() == null)
                    break;
                // The smsto URI opens a messaging app addressed to the company's mobile number,
                // with an empty body.
                Uri uri = Uri.parse("smsto:" + binding.getData().getMobile());
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                sendIntent.putExtra("sms_body", "");
                startActivity(sendIntent);
                break;
            case R.id.bt_delete:
                delete();
                break;
            case R.id.bt_edit:
                startActivity(new Intent(this, AddCustomerActivity.class).putExtra("id", uuid));
                break;
            case R.id.bt_tell:
                callTelephone(binding.getData());
                break;
        }
    }

    private void callTelephone(CoopEnterShowInfoEntity coopEnterShowInfoEntity) {
        // A null entity or an empty mobile number shows the "没有电话可拨打" toast instead of the call
        // dialog.
        if (coopEnterShowInfoEntity != null && !TextUtils.isEmpty(coopEnterShowInfoEntity.getMobile()))
            CustomDialogUtil.callPhoneDialog(this, coopEnterShowInfoEntity.getMobile());
        else
            XToastUtil.showToast(this, "没有电话可拨打");
    }

    private void getData(String id) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("id", id);
        x.http().post(this, "user/pro_com/show", paramsMap, new XCallback.XCallbackEntity<CoopEnterShowInfoEntity>() {
            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<CoopEnterShowInfoEntity>>() {
                };
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, CoopEnterShowInfoEntity data) {
                if (code == 0 && data != null) {
                    binding.setData(data);

                    // Only the first qualification's text goes into the ioQyzz row; a null or
                    // empty list leaves the row untouched.
                    if (data.getAptitude() != null && data.getAptitude().size() > 0)
                        binding.ioQyzz.setContent(data.getAptitude().get(0).getAptitude_str());
                }
            }
        });
    }

    private void delete() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("id", uuid);
        x.http().post(this, "user/pro_com/del", paramsMap, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // On any other code nothing happens, with no toast and the screen left open.
                if (code == 0) {
                    XToastUtil.showToast(CoopEnterShowInfoActivity.this, msg);
                    finish();
                }
            }
        });
    }
}
