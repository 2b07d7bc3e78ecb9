/*
 * Lists a bank card for withdrawal: logo, bank name and card tail, with a check mark on the card
 * whose status is "1". A tap opens TiXianActivity with the bound CardEntity in the extras under
 * "card".
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.my.measure.TiXianActivity;
import com.jalvania.tbfw.entity.CardEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class CardHolder extends XViewHolder<CardEntity> {

    protected SimpleDraweeView ivCard;
    protected TextView tvTitle, tvNum;
    protected ImageView ivXz;
    private CardEntity cardEntity;

    public CardHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_card, adapter);
        ivCard = (SimpleDraweeView) itemView.findViewById(R.id.iv_card);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvNum = (TextView) itemView.findViewById(R.id.tv_num);
        ivXz = (ImageView) itemView.findViewById(R.id.iv_xz);
    }

    @Override
    public void onBindViewHolder(CardEntity itemData) {
        super.onBindViewHolder(itemData);
        // Kept so onClick can pass along the card from the last bind.
        cardEntity = itemData;
        ivCard.setImageURI(itemData.getLogo());
        tvTitle.setText(itemData.getBank_name());
        tvNum.setText(itemData.getTail());
        //1默认，0非默认
        if (TextUtils.equals("1", itemData.getStatus())) {
            // The check mark shows only for status "1"; null or any other value hides it, which
            // also clears a mark left from a reused row.
            ivXz.setVisibility(View.VISIBLE);
        } else {
            ivXz.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(mContext, TiXianActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable requires CardEntity to be Serializable, and the key "card" must match
        // the one the opened activity reads.
        bundle.putSerializable("card", cardEntity);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
