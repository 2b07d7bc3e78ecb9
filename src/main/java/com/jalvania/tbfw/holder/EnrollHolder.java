/*
 * Shows one enrollment record and lets the user delete, withdraw, finish, rate, confirm
 * communication or call. Binding sets the status badge, action button visibility and labels from
 * string flags compared against "0" and "1". Delete, withdraw, communication and finish go through
 * MyFactory.optionEnroll with an endpoint path, and rating goes through MyFactory.enrollPingjia; a
 * result of 0 counts as success. On success, withdraw, finish and rating post a fixed string on
 * the default EventBus, delete calls remove(), and communication updates the row in place.
 */
package com.jalvania.tbfw.holder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ItemEnrollBinding;
import com.jalvania.tbfw.entity.EnrollEntity;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.utils.Callback;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

import org.greenrobot.eventbus.EventBus;

public class EnrollHolder extends XViewHolder<EnrollEntity> {

    /**
     * Holds the bound entity too; binding.getEnroll() returns the object given to setEnroll in
     * onBindViewHolder.
     */
    private ItemEnrollBinding binding;
    /**
     * The same entity as binding.getEnroll() after a bind; the rate and communication handlers
     * check their flags on this field, while the requests read from the binding.
     */
    private EnrollEntity itemData;

    /**
     * All six action views share this holder as listener, and onClick dispatches on the view id.
     */
    public EnrollHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_enroll, adapter);
        binding = DataBindingUtil.bind(itemView);
        binding.tvFinish.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvChehui.setOnClickListener(this);
        binding.tvGtwc.setOnClickListener(this);
        binding.tvPingjia.setOnClickListener(this);
        binding.ivPhone.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(EnrollEntity itemData) {
        super.onBindViewHolder(itemData);
        this.itemData = itemData;
        binding.setEnroll(itemData);
        // Status "1" shows the communication, withdraw and finish buttons with a yellow badge. "2"
        // and "3" hide them and use a gray badge. Any other value leaves text and visibility as
        // the previous bind left them.
        switch (itemData.getStatus()) {
            case "1":
                binding.tvState.setText("进行中");
                binding.tvState.setBackgroundResource(R.drawable.bg_left_arrow_yellow_frame);
                binding.tvGtwc.setVisibility(View.VISIBLE);
                binding.tvChehui.setVisibility(View.VISIBLE);
                binding.tvFinish.setVisibility(View.VISIBLE);
                break;
            case "2":
                binding.tvState.setText("已撤回");
                binding.tvState.setBackgroundResource(R.drawable.bg_left_arrow_frame_gray);
                binding.tvGtwc.setVisibility(View.GONE);
                binding.tvChehui.setVisibility(View.GONE);
                binding.tvGtwc.setVisibility(View.GONE);
                binding.tvFinish.setVisibility(View.GONE);
                break;
            case "3":
                binding.tvState.setText("已完成");
                binding.tvState.setBackgroundResource(R.drawable.bg_left_arrow_frame_gray);
                binding.tvGtwc.setVisibility(View.GONE);
                binding.tvChehui.setVisibility(View.GONE);
                binding.tvGtwc.setVisibility(View.GONE);
                binding.tvFinish.setVisibility(View.GONE);
                break;
        }

        // The phone icon, and so the call action, appears only when is_contacts is "1".
        if (TextUtils.equals(itemData.getIs_contacts(), "1")) {
            binding.ivPhone.setVisibility(View.VISIBLE);

        } else {
            binding.ivPhone.setVisibility(View.GONE);

        }

        // Only "0" shows the rate label; any other value, including null, shows the rated label,
        // matching the check in the rating handler.
        if (TextUtils.equals("0", itemData.getIs_review())) {
            binding.tvPingjia.setText("评价");
        } else {
            binding.tvPingjia.setText("已评价");
        }
        // The label follows the same "0" test that the communication handler uses to decide
        // whether to show its dialog.
        if (TextUtils.equals("0", itemData.getCommunication())) {
            binding.tvGtwc.setText("等待沟通");
        } else {
            binding.tvGtwc.setText("沟通完成");
        }
        // A type other than "1", "2" or "3" leaves the label text from the previous bind.
        switch (itemData.getType()) {
//            1=>投标合作2=>项目合作3=>需求
            case "1":
                binding.tvBiaoming.setText("投标合作");
                break;
            case "2":
                binding.tvBiaoming.setText("项目合作");
                break;
            case "3":
                binding.tvBiaoming.setText("需求");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Deletion needs confirmation first; the dialog reports index 0 for the confirming choice.
        if (v.getId() == R.id.tv_delete) {
            CustomDialogUtil.showBaseDialog(mContext, "是否确定删除信息？", new CustomDialogUtil.OnResult() {
                @Override
                public void onResult(int index) {
                    if (index == 0) {
                        // Only a result of 0 calls the base holder's remove(); any other code
                        // leaves the row.
                        MyFactory.optionEnroll(mContext, binding.getEnroll().getId(), "user/sign/del", new Callback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                if (integer == 0) {
                                    remove();
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                }
            });
        } else if (v.getId() == R.id.tv_chehui) {
            // Withdraw is sent at once with no confirmation dialog, using the record id.
            MyFactory.optionEnroll(mContext, binding.getEnroll().getId(), "user/sign/withdraw", new Callback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    if (integer == 0) {
                        // The row itself is not updated; any EventBus subscriber registered for
                        // String events receives this fixed text.
                        EventBus.getDefault().post("我的报名");
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else if (v.getId() == R.id.tv_pingjia) {
            // The rating dialog opens only while is_review is "0"; once rated, tapping does
            // nothing.
            if (TextUtils.equals("0", itemData.getIs_review())) {
                CustomDialogUtil.showTradePingJiaDialog(mContext, new CustomDialogUtil.OnResultPj() {
                    @Override
                    public void onResult(String content, String tvStarText) {
                        // Rating is keyed by the record's uuid, while every optionEnroll call uses
                        // its id; the star text and content come straight from the dialog.
                        MyFactory.enrollPingjia(mContext, tvStarText, content, binding.getEnroll().getUuid(), new Callback<Integer>() {
                            @Override
                            public void onSuccess(Integer integer) {
                                if (integer == 0) {
                                    EventBus.getDefault().post("我的报名");
                                }
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                });
            }

        } else if (v.getId() == R.id.tv_gtwc) {
            // Asks only while communication is "0"; afterwards tapping does nothing.
            if (TextUtils.equals("0", itemData.getCommunication())) {
                CustomDialogUtil.showBaseDialog(mContext, "是否与发布者沟通？", new CustomDialogUtil.OnResult() {
                    @Override
                    public void onResult(int index) {
                        if (index == 0) {
                            MyFactory.optionEnroll(mContext, binding.getEnroll().getId(), "user/sign/communication", new Callback<Integer>() {
                                @Override
                                public void onSuccess(Integer integer) {
                                    if (integer == 0) {
                                        // Updates the label and the entity flag in place. itemData
                                        // is the same object, so a second tap fails the "0" check
                                        // and skips the dialog.
                                        binding.tvGtwc.setText("沟通完成");
                                        binding.getEnroll().setCommunication("1");
                                    }
                                }

                                @Override
                                public void onFinished() {

                                }
                            });
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.tv_finish) {

            // Finish is sent without confirmation; on success it posts the same event as withdraw
            // and rating.
            MyFactory.optionEnroll(mContext, binding.getEnroll().getId(), "user/sign/carryout", new Callback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    if (integer == 0) {
                        EventBus.getDefault().post("我的报名");
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else if (v.getId() == R.id.iv_phone) {
            // ACTION_CALL dials directly and needs CALL_PHONE. When that permission is not
            // granted, the click returns without starting anything, and no permission request is
            // made here.
            Uri uri = Uri.parse("tel:" + binding.getEnroll().getMobile());
            Intent i;
            i = new Intent(Intent.ACTION_CALL, uri);
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mContext.startActivity(i);
        }


    }
}
