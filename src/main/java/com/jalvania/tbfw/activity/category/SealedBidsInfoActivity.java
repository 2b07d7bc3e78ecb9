/*
 * Shows one sealed-bid service record and its actions. Each onResume fetches home/seale/show using
 * the "uuid" intent extra and stores the result in the data binding, which the layout reads. The
 * loading dialog appears only on the first fetch. The share, favorite, purchase and message
 * actions read binding.getData() and refuse with a toast while it is null. Purchase and message
 * are also blocked when the record's uid matches the current user.
 */
package com.jalvania.tbfw.activity.category;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.common.InputFilterDigits;
import com.jalvania.tbfw.databinding.ActivitySealedBidsInfoBinding;
import com.jalvania.tbfw.entity.info.SealedInfoEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.CategoryFactory;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.factory.PayUtils;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;
import com.mitario.mob.share.share.ShareAllUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SealedBidsInfoActivity extends BaseActivity {

    private ActivitySealedBidsInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sealed_bids_info);
        super.onCreate(savedInstanceState);
        TextView btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("分享");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.getData() == null) {
                    XToastUtil.showToast(x.app(), "没有获取到数据");
                } else {
                    try {
                        // Both the share title and the share text come from the record's share
                        // object; on completion the share value is reported through addShareInfo.
                        ShareAllUtils.showShare(SealedBidsInfoActivity.this, binding.getData().getShare().getTitle(), binding.getData().getShare().getValue(), "", "", new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                MyFactory.addShareInfo(SealedBidsInfoActivity.this,binding.getData().getShare().getValue());
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(Platform platform, int i) {

                            }
                        });
                    } catch (Exception e) {
                        XToastUtil.showToast(x.app(), "分享失败");
                    }
                }
            }
        });

        // Limits what the price field accepts through the project's length filter.
        binding.tvPrice.setFilters(new InputFilter[]{InputFilterDigits.getLengthFilter()});
    }

    /**
     * True until the first onResume; later resumes fetch the record again silently, without a
     * loading dialog.
     */
    boolean isShowddialog = true;

    @Override
    protected void onResume() {
        super.onResume();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("uuid", getIntent().getStringExtra("uuid"));
        Dialog dialog = null;
        if (isShowddialog) {
            // The dialog is passed to the http call, and on later resumes dialog stays null.
            dialog = CustomDialogUtil.showLoadDialog(this, "加载中...");
            isShowddialog = false;
        }
        x.http().get(this, "home/seale/show", paramsMap, dialog, new XCallback.XCallbackEntity<SealedInfoEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, SealedInfoEntity data) {
                // A non-zero code shows the server message, but the data is still bound
                // afterwards.
                if (code != 0) {
                    XToastUtil.showToast(SealedBidsInfoActivity.this, msg);
                }
                binding.setData(data);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<SealedInfoEntity>>() {
                };
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_addfavorites:
                if (binding.getData() == null) {
                    XToastUtil.showToast(this, "没有获取到数据");
                    break;
                }
                // Favorites use type "4" here, and the uuid value is turned into a string by
                // appending "".
                CategoryFactory.addfavorites(this, binding.getData().getUuid().getValue() + "", "4", new Api.Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Sets the collect flag to 1 rather than toggling it. Setting the same
                        // object again makes the binding re-evaluate the layout.
                        binding.getData().getIs_collect().setValue(1);
                        binding.setData(binding.getData());
                    }

                    @Override
                    public void onFinished() {
                    }
                });
                break;
            case R.id.btn_goumai:
                if (binding.getData() == null) {
                    XToastUtil.showToast(this, "没有获取到数据");
                    break;
                }
                // The publisher's uid is compared as a string with the logged-in user's uid, so
                // users cannot buy their own service.
                if (TextUtils.equals(binding.getData().getUid().getValue(), x.user().getUserInfo().uid + "")) {
                    XToastUtil.showToast(this, "您不能购买自己发布的服务");
                    return;
                }
                // Pays with the record id, the current price text and the fixed argument "2".
                PayUtils.wxPay(this, binding.getData().getId().getValue(), binding.tvPrice.getText().toString(), "2");
                break;
            case R.id.btn_bddh://拨打电话
                // This case has no null check, so a missing record or mobile number ends up in the
                // catch and shows the toast.
                try {
                    CustomDialogUtil.callPhoneDialog(this, binding.getData().getMobile().getValue());
                } catch (Exception ex) {
                    XToastUtil.showToast(this, "获取号码失败");
                }
                break;
            case R.id.btn_gtly:
                if (binding.getData() != null) {
                    if (TextUtils.equals(binding.getData().getUid().getValue(), x.user().getUserInfo().uid + "")) {
                        XToastUtil.showToast(this, "您不能给自己留言");
                        return;
                    }
                    // Opens LeaveordActivity with type "4", the publisher's uid as "id" and the
                    // record's uuid.
                    startActivity(new Intent(this, LeaveordActivity.class)
                            .putExtra("type", "4")
                            .putExtra("id", binding.getData().getUid().getValue())
                            .putExtra("uuid", binding.getData().getUuid().getValue()));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
