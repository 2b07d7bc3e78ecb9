/*
 * Shows one bond guarantee service fetched from "home/guar/show" by the "uuid" intent extra, and
 * offers sharing, messaging the publisher, calling them, paying and adding to favorites. The
 * entity from onResume is held in the binding and read by every click handler. Messaging and
 * buying compare the publisher uid with the logged-in user's uid and refuse when they match. The
 * amount sent to payment is read from the tvPrice field, whose input is limited by a length filter
 * set in onCreate.
 */
package com.jalvania.tbfw.activity.category;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.common.InputFilterDigits;
import com.jalvania.tbfw.databinding.ActivityBondGuaranteeInfoBinding;
import com.jalvania.tbfw.entity.info.InfoEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.CategoryFactory;
import com.jalvania.tbfw.factory.InfoFactory;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.factory.PayUtils;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;
import com.mitario.mob.share.share.ShareAllUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BondGuaranteeInfoActivity extends BaseActivity {
    private ActivityBondGuaranteeInfoBinding binding;
    /**
     * True only for the first onResume request and false for all later ones.
     */
    boolean isShowddialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bond_guarantee_info);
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
                        // A missing share object causes an exception that the catch below turns
                        // into a toast.
                        ShareAllUtils.showShare(BondGuaranteeInfoActivity.this, binding.getData().getShare().getTitle(), binding.getData().getShare().getUrl(), "", "", new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                // After a completed share, the shared URL is reported, read again
                                // from the bound data.
                                MyFactory.addShareInfo(BondGuaranteeInfoActivity.this, binding.getData().getShare().getUrl());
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
        // Restricts what can be typed into the price field, which btn_goumai later sends unchanged
        // to the payment call.
        binding.tvPrice.setFilters(new InputFilter[]{InputFilterDigits.getLengthFilter()});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so local favorite changes are replaced by the server's state.
        InfoFactory.getInfo(this, "home/guar/show", getIntent().getStringExtra("uuid"), isShowddialog, new Api.Callback<InfoEntity>() {
            @Override
            public void onSuccess(InfoEntity data) {
                binding.setData(data);
            }

            @Override
            public void onFinished() {

            }
        });
        isShowddialog = false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ly:
                // With no data this case does nothing at all, with no toast.
                if (binding.getData() != null) {
                    // The user's numeric uid is turned into a string by concatenating it with ""
                    // so it can be compared to the entity's string uid. For example, uid 15
                    // becomes "15".
                    if (TextUtils.equals(binding.getData().getUid(), "" + x.user().getUserInfo().uid)) {
                        XToastUtil.showToast(this, "您不能给自己留言");
                        return;
                    }
                    // Opens the message screen with type "2", the publisher's uid as "id" and the
                    // item's uuid.
                    startActivity(new Intent(this, LeaveordActivity.class)
                            .putExtra("type", "2")
                            .putExtra("id", binding.getData().getUid())
                            .putExtra("uuid", binding.getData().getUuid()));
                }
                break;
            case R.id.btn_bddh:
                // If data has not loaded, getMobile throws and the catch shows a toast instead of
                // the call dialog.
                try {
                    CustomDialogUtil.callPhoneDialog(BondGuaranteeInfoActivity.this, binding.getData().getMobile());
                } catch (Exception e) {
                    XToastUtil.showToast(this, "获取号码失败");
                }
                break;
            case R.id.btn_goumai:
                if (binding.getData() == null) {
                    XToastUtil.showToast(this, "没有获取到数据");
                    break;
                }
                // Using return instead of break here has the same effect, because nothing runs
                // after the switch.
                if (TextUtils.equals(binding.getData().getUid(), "" + x.user().getUserInfo().uid)) {
                    XToastUtil.showToast(this, "您不能购买自己发布的服务");
                    return;
                }
                // Pays for the item's id using whatever text is in tvPrice at tap time, with type
                // "3".
                PayUtils.wxPay(BondGuaranteeInfoActivity.this, binding.getData().getId(), binding.tvPrice.getText().toString(), "3");
                break;
            case R.id.btn_addfavorites:
                if (binding.getData() == null) {
                    XToastUtil.showToast(this, "没有获取到数据");
                    break;
                }
                // Favorites use type "2" on this page. On success, the entity is flagged as
                // collected and rebound.
                CategoryFactory.addfavorites(this, binding.getData().getUuid(), "2", new Api.Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        binding.getData().setIs_collect("1");
                        binding.setData(binding.getData());
                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
