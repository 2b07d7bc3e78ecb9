/*
 * Binds one bidding-cooperation entry to its data-binding layout and, on click, opens
 * BiddingCoopInfoActivity with the entry's uuid.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.category.BiddingCoopInfoActivity;
import com.jalvania.tbfw.databinding.HolderBiddingCoopBinding;
import com.jalvania.tbfw.entity.list.BiddingCoopEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class BiddingCoopHolder extends XViewHolder<BiddingCoopEntity> {
    /**
     * As a field initializer, this runs after the base constructor returns, when itemView is
     * already set, so the binding attaches to the inflated row.
     */
    private final HolderBiddingCoopBinding bind = DataBindingUtil.bind(itemView);
    private BiddingCoopEntity itemData;

    public BiddingCoopHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_bidding_coop, adapter);
    }

    @Override
    public void onClick(View v) {
        // Reads the itemData saved by the last bind; a click before any bind would dereference
        // null.
        mContext.startActivity(new Intent(mContext, BiddingCoopInfoActivity.class).putExtra("uuid", itemData.getUuid()));
    }

    @Override
    public void onBindViewHolder(BiddingCoopEntity itemData) {
        super.onBindViewHolder(itemData);
        this.itemData = itemData;
        bind.setData(itemData);
    }
}
