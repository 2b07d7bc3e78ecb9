/*
 * Shows one payment record as a row with remark, creation time and a signed, coloured amount. Only
 * the bind step has logic; the click handler just defers to the superclass.
 */
package com.jalvania.tbfw.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.PayRecordEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 付款记录
 */
public class PayRecordHolder extends XViewHolder<PayRecordEntity> {

    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvMoney;
    public PayRecordHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_pay_record, adapter);
        tvTitle=itemView.findViewById(R.id.tv_title);
        tvTime=itemView.findViewById(R.id.tv_time);
        tvMoney=itemView.findViewById(R.id.tv_money);
    }

    @Override
    public void onBindViewHolder(PayRecordEntity itemData) {
        super.onBindViewHolder(itemData);
        tvTitle.setText(itemData.getRemark());
        tvTime.setText(itemData.getCreated_at());
        // If the money is null or empty, this bind sets neither the money text nor its colour.
        if(!TextUtils.isEmpty(itemData.getMoney())){
            // Type "2" marks an outgoing amount: money "50" shows "-￥50" in colorAccent2. Any
            // other type, null included, shows "+￥50" in green.
            if(TextUtils.equals("2",itemData.getType())){
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.colorAccent2));
                tvMoney.setText("-￥"+itemData.getMoney());
            }else{
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.green));
                tvMoney.setText("+￥"+itemData.getMoney());
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
