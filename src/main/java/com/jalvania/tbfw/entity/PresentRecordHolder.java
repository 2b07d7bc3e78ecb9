/*
 * Binds one record entity to a RecyclerView row inflated from item_present_record, showing a logo
 * image, bank name, creation time, status text and money. The status text turns gray when the
 * status is exactly "0" and green for any other value, including null. onClick only defers to the
 * superclass.
 */
package com.jalvania.tbfw.entity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class PresentRecordHolder extends XViewHolder<PresentRecordEntity> {

    protected SimpleDraweeView ivCard;
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvState;
    protected TextView tvMoney;

    /**
     * Looks up the five views once here, so each bind only sets values on these cached references.
     */
    public PresentRecordHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_present_record, adapter);
        ivCard = (SimpleDraweeView) itemView.findViewById(R.id.iv_card);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvState = (TextView) itemView.findViewById(R.id.tv_state);
        tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
    }

    /**
     * Calls super first, then fills every view. The color is set on both branches so that a reused
     * row never keeps the previous item's color.
     */
    @Override
    public void onBindViewHolder(PresentRecordEntity itemData) {
        super.onBindViewHolder(itemData);
        ivCard.setImageURI(itemData.getLogo());
        tvTitle.setText(itemData.getBank_name());
        tvTime.setText(itemData.getCreate_at());
        tvState.setText(itemData.getStatus_str());

        tvMoney.setText(itemData.getMoney());
        if (TextUtils.equals("0", itemData.getStatus())) {
            tvState.setTextColor(mContext.getResources().getColor(R.color.colorTextGray));
        } else {
            tvState.setTextColor(mContext.getResources().getColor(R.color.green));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

    }

}
