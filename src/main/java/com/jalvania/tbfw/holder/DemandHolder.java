/*
 * Data-binding row for a demand entry. Binding stores the entity and hands it to the generated
 * binding, and a click opens BudgetBCRInfoActivity with that entity's uuid.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.category.BudgetBCRInfoActivity;
import com.jalvania.tbfw.databinding.HolderDemandBinding;
import com.jalvania.tbfw.entity.list.DemandEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class DemandHolder extends XViewHolder<DemandEntity> {
    private final HolderDemandBinding bind;
    /**
     * Kept alongside the binding so onClick can read the uuid directly; it is null until the first
     * bind.
     */
    private DemandEntity itemData;

    public DemandHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_demand, adapter);
        bind = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(DemandEntity itemData) {
        super.onBindViewHolder(itemData);
        this.itemData = itemData;
        bind.setData(itemData);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The detail screen receives the uuid under the "uuid" key, the same key used by the other
        // budget and demand screens.
        mContext.startActivity(new Intent(mContext, BudgetBCRInfoActivity.class).putExtra("uuid", itemData.getUuid()));
    }
}
