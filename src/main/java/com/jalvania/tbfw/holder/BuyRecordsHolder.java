/*
 * Shows one purchase record: buyer avatar and name, a state label, a verified badge, the time and
 * the amount paid. A work button appears only for paid records. Tapping it asks for confirmation,
 * then calls MyFactory.working with the record's uuid and, on success, switches the row to the
 * working state in place.
 */
package com.jalvania.tbfw.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.BuyRecordsEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 购买记录
 */
public class BuyRecordsHolder extends XViewHolder<BuyRecordsEntity> {
    protected SimpleDraweeView mSimpleDraweeView;
    protected TextView tvName, tvTime, tvState,tvWork;
    protected ImageView ivRz;
    protected TextView ivMoney;
    private BuyRecordsEntity buyRecordsEntity;

    public BuyRecordsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_buy_records, adapter);
        mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        ivRz = (ImageView) itemView.findViewById(R.id.iv_rz);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvState = (TextView) itemView.findViewById(R.id.tv_state);
        ivMoney = (TextView) itemView.findViewById(R.id.iv_money);
        tvWork = (TextView) itemView.findViewById(R.id.tv_work);
        tvWork.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BuyRecordsEntity itemData) {
        super.onBindViewHolder(itemData);
        buyRecordsEntity =  itemData;
        mSimpleDraweeView.setImageURI(itemData.getAvatar());
        tvName.setText(itemData.getUsername());
        // Holders are reused, so the work button is hidden on every bind and only status "1" shows
        // it again.
        tvWork.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(itemData.getStatus())) {
            // Maps status "1" to 已支付, "2" to 工作中, "3" to 交易成功 and "4" to 已退款; any other value
            // leaves tvState with the text it already had.
            switch (itemData.getStatus()) {
                case "1":
                    tvState.setText("已支付");
                    tvWork.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    tvState.setText("工作中");
                    break;
                case "3":
                    tvState.setText("交易成功");
                    break;
                case "4":
                    tvState.setText("已退款");
                    break;
            }
        }
        // An empty or null auth is written back to the entity as "1", so such a record shows the
        // badge and keeps that value for later binds.
        if(TextUtils.isEmpty(itemData.getAuth())) {
            itemData .setAuth("1");
        }
        //0未认证1认证
        if(TextUtils.equals(itemData.getAuth(),"1")){
            ivRz.setVisibility(View.VISIBLE);
        }else{
            ivRz.setVisibility(View.GONE);
        }
        tvTime.setText(itemData.getCreated_at());
        // The price is appended as-is after the ¥ sign: "12.50" shows as 支付费用：¥12.50, and a null
        // price prints "null".
        ivMoney.setText("支付费用：¥" + itemData.getPrice());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_work:
                CustomDialogUtil.showBaseDialog(mContext, "确认开始工作？点击工作表明接受工作委托！", new CustomDialogUtil.OnResult() {
                    @Override
                    public void onResult(int type) {
                        // The working call is made only when the dialog reports type 0.
                        if (type == 0) {
                            MyFactory.working(mContext, buyRecordsEntity.getUuid(), new Api.Callback() {
                                @Override
                                public void onFinished() {

                                }

                                @Override
                                public void onSuccess(Object data) {
                                    // Only the views change here and the entity's status is left
                                    // as it was, so a later bind shows the row by that stored
                                    // status.
                                    tvWork.setVisibility(View.GONE);
                                    tvState.setText("工作中");
                                }
                            });
                        }
                    }
                });
                break;
        }
    }
}
