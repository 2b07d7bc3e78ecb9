/*
 * Renders one applicant row in a RecyclerView list and turns taps on it into actions. The
 * constructor inflates the row, and initView caches its child views and registers this holder as
 * their click listener. onBindViewHolder stores the entity and uses its agree, status and
 * is_review strings to decide which of the agree and disagree buttons, the result label and the
 * rating button are shown. onClick reads the entity stored by the last bind, so every action
 * targets the applicant currently on screen. A phone tap opens a call dialog, agree and disagree
 * taps send the choice through MyFactory, and the rating tap opens a dialog and marks the entity
 * reviewed on success.
 */
package com.jalvania.tbfw.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.adapter.ApplicantaAdapter;
import com.jalvania.tbfw.entity.ApplicantEntity;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.utils.Callback;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class ApplicantHolder extends XViewHolder<ApplicantEntity> {

    protected View rootView;
    protected SimpleDraweeView ivHead;
    protected TextView tvName;
    protected ImageView ivRz;
    protected TextView tvPosition;
    protected ImageView ivCall;
    protected TextView tvAddress;
    protected TextView ivPositionTime;
    protected TextView tvYewu;
    protected TextView tvPingjia;
    protected TextView tvDisagree;
    protected TextView tvAgree;
    private LinearLayout linearLayout;
    private View btns;
    private ApplicantEntity itemData;
    protected TextView tvAgreeDisagree;
    ApplicantaAdapter applicantaAdapter;

    public ApplicantHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_applicationt, adapter);
        // The adapter passed in must be an ApplicantaAdapter; any other adapter makes this cast
        // throw ClassCastException while the row is being created.
        applicantaAdapter = (ApplicantaAdapter) adapter;
        // Views must be looked up before any bind, because onBindViewHolder dereferences them
        // directly.
        initView();
    }

    @Override
    public void onBindViewHolder(ApplicantEntity itemData) {
        super.onBindViewHolder(itemData);
        this.itemData = itemData;
        ivHead.setImageURI(itemData.getAvatar());
        tvName.setText(itemData.getRealname());
        tvPosition.setText(itemData.getCate());
        tvAddress.setText(itemData.getArea());
        tvYewu.setText(itemData.getTypeStr());
        ivPositionTime.setText(itemData.getWorkYear());
        // Holders are reused, so these views are reset on every bind, and each branch below turns
        // back on only what its state needs.
        tvPingjia.setVisibility(View.GONE);
        tvAgree.setVisibility(View.GONE);
        tvDisagree.setVisibility(View.GONE);
        btns.setVisibility(View.VISIBLE);
        // The first pass is keyed on agree. Values "1" and "2" show the result label in blue, and
        // "0" shows both choice buttons. Only when agree matches none of these does status "2"
        // show the gray withdrawn label; otherwise the label is hidden.
        if (TextUtils.equals(itemData.getAgree(), "1")) {//同意
            tvAgreeDisagree.setText("已同意");
            tvAgreeDisagree.setTextColor(mContext.getResources().getColor(R.color.blue));
            tvAgreeDisagree.setBackgroundResource(R.drawable.bg_blue_frame_oval);
            tvAgreeDisagree.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(itemData.getAgree(), "2")) {//不同意
            tvAgreeDisagree.setText("不同意");
            tvAgreeDisagree.setVisibility(View.VISIBLE);
            tvAgreeDisagree.setTextColor(mContext.getResources().getColor(R.color.blue));
            tvAgreeDisagree.setBackgroundResource(R.drawable.bg_blue_frame_oval);

        } else if (TextUtils.equals(itemData.getAgree(), "0")) {//初始状态
            tvAgree.setVisibility(View.VISIBLE);
            tvDisagree.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(itemData.getStatus(), "2")) {//撤回
            tvAgreeDisagree.setText("已撤回");
            tvAgreeDisagree.setVisibility(View.VISIBLE);
            tvAgreeDisagree.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
            tvAgreeDisagree.setBackgroundResource(R.drawable.bg_gray_frame_oval);
        } else {
            tvAgreeDisagree.setVisibility(View.GONE);
        }
        // The rating button always ends up visible here and only its text differs: "评价" when
        // is_review is "0", and "已评价" for any other value, including null.
        if (TextUtils.equals(itemData.getIs_review(), "0")) {//发布商未评价
            tvPingjia.setVisibility(View.VISIBLE);
            tvPingjia.setText("评价");
        } else {
            tvPingjia.setVisibility(View.VISIBLE);
            tvPingjia.setText("已评价");
        }


        // This second pass, keyed on status, runs after the first and can override it. Example:
        // status "1" with agree "2" shows the "不同意" label and the agree button, while disagree
        // stays hidden from the reset, leaving only the opposite choice available.
        if (TextUtils.equals(itemData.getStatus(), "1")) {//同意或不同意状态
            if (TextUtils.equals(itemData.getAgree(), "1")) {//同意
                tvAgreeDisagree.setText("已同意");
                tvAgreeDisagree.setTextColor(mContext.getResources().getColor(R.color.blue));
                tvAgreeDisagree.setBackgroundResource(R.drawable.bg_blue_frame_oval);
                tvAgreeDisagree.setVisibility(View.VISIBLE);
                tvDisagree.setVisibility(View.VISIBLE);

            } else if (TextUtils.equals(itemData.getAgree(), "2")) {//不同意
                tvAgreeDisagree.setText("不同意");
                tvAgreeDisagree.setVisibility(View.VISIBLE);
                tvAgree.setVisibility(View.VISIBLE);
                tvAgreeDisagree.setTextColor(mContext.getResources().getColor(R.color.blue));
                tvAgreeDisagree.setBackgroundResource(R.drawable.bg_blue_frame_oval);
            } else {//初始化没选状态
                // Under status "1" with any other agree value, the label is made visible with
                // whatever text and colors it already holds.
                tvAgreeDisagree.setVisibility(View.VISIBLE);
            }

        } else if (TextUtils.equals(itemData.getStatus(), "2")) {//撤回
            tvAgreeDisagree.setText("已撤回");
            tvAgreeDisagree.setVisibility(View.VISIBLE);
            tvAgreeDisagree.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
            tvAgreeDisagree.setBackgroundResource(R.drawable.bg_gray_frame_oval);
            // Withdrawn rows also hide the btns container.
            btns.setVisibility(View.GONE);
        } else if (TextUtils.equals(itemData.getStatus(), "3")) {
            if (!TextUtils.equals(itemData.getIs_review(), "1")) {
                tvPingjia.setVisibility(View.VISIBLE);
            }
        } else {
            // Any status other than "1", "2" or "3", including null, shows the rating button and
            // both choice buttons.
            tvPingjia.setVisibility(View.VISIBLE);
            tvAgree.setVisibility(View.VISIBLE);
            tvDisagree.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_call:
                // mContext must be an Activity here; the call dialog receives the mobile number of
                // the applicant from the last bind.
                CustomDialogUtil.callPhoneDialog((Activity)mContext,itemData.getMobile());
                break;
            case R.id.tv_disagree:
                // Sends "2" for disagree and "1" for agree, the same codes onBindViewHolder reads
                // from getAgree, together with the entity's id.
                MyFactory.enrollAgree(mContext, itemData.getId(), "2");
                break;
            case R.id.tv_agree:
                MyFactory.enrollAgree(mContext, itemData.getId(), "1");
                break;
            case R.id.tv_pingjia:
                CustomDialogUtil.showTradePingJiaDialog(mContext, new CustomDialogUtil.OnResultPj() {
                    @Override
                    public void onResult(String item,String score) {
                        // The dialog hands back the chosen item and score, which are sent with the
                        // entity's uuid rather than the id used by the agree and disagree calls.
                        MyFactory.enrollPingjia(mContext, score, item, itemData.getUuid(), new Callback<Integer>() {
                            @Override
                            public void onFinished() {

                            }

                            @Override
                            public void onSuccess(Integer result) {
                                // Only a result of 0 marks the entity reviewed. Setting is_review
                                // to "1" makes later binds show "已评价", and the text is also set
                                // directly so this row changes at once.
                                if (result == 0) {
                                    itemData.setIs_review("1");
                                    notifyDataSetChanged();
                                    tvPingjia.setText("已评价");
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Caches the row's child views and registers this holder for clicks on exactly the call,
     * rating, disagree and agree views, the four ids onClick's switch handles.
     */
    private void initView() {
        ivHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        ivRz = (ImageView) itemView.findViewById(R.id.iv_rz);
        tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
        ivCall = (ImageView) itemView.findViewById(R.id.iv_call);
        ivCall.setOnClickListener(this);
        tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        ivPositionTime = (TextView) itemView.findViewById(R.id.iv_position_time);
        tvYewu = (TextView) itemView.findViewById(R.id.tv_yewu);
        tvPingjia = (TextView) itemView.findViewById(R.id.tv_pingjia);
        tvDisagree = (TextView) itemView.findViewById(R.id.tv_disagree);
        tvAgree = (TextView) itemView.findViewById(R.id.tv_agree);
        btns = itemView.findViewById(R.id.btns);
        tvAgreeDisagree = (TextView) itemView.findViewById(R.id.tv_agree_disagree);
        tvPingjia.setOnClickListener(this);
        tvDisagree.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.btns);
    }
}
