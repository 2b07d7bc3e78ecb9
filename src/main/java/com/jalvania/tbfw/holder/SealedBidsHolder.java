/*
 * Shows one sealed-bid list item through data binding and opens its detail screen when the row is
 * clicked. onBindViewHolder hands the item to the binding, and onClick reads the uuid back from
 * the binding's current data, so the binding is the only state the two methods share.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.category.SealedBidsInfoActivity;
import com.jalvania.tbfw.databinding.HolderSealedBidsBinding;
import com.jalvania.tbfw.entity.list.SealedEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class SealedBidsHolder extends XViewHolder<SealedEntity> {

    private final HolderSealedBidsBinding bind;

    public SealedBidsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_sealed_bids, adapter);
        bind = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onClick(View v) {
        // The uuid is read from the binding rather than from a field, so it matches the last item
        // set on the binding.
        mContext.startActivity(new Intent(mContext, SealedBidsInfoActivity.class).putExtra("uuid", bind.getData().getUuid()));
    }

    @Override
    public void onBindViewHolder(SealedEntity itemData) {
        super.onBindViewHolder(itemData);
        bind.setData(itemData);
    }
}
