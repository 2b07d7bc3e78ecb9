/*
 * Footer row of the bank card list. It inflates the add-card layout, sends taps on its add-card
 * area to onClick, and onClick opens AddBankCardActivity from the holder's context.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.my.measure.AddBankCardActivity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 银行卡列表底部：添加银行卡
 */
public class AddCardHolder extends XViewHolder<String> {

    protected LinearLayout llAddCard;

    public AddCardHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.no_bank_card_data, adapter);
        llAddCard = itemView.findViewById(R.id.ll_add_card);

        // The holder itself is the listener, so the tap reaches onClick below.
        llAddCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only this id starts the screen; any other click stops after the base handler.
        if (v.getId() == R.id.ll_add_card) {
            mContext.startActivity(new Intent(mContext, AddBankCardActivity.class));
        }
    }
}
