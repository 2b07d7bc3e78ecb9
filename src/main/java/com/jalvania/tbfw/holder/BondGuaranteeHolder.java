/*
 * Binds one guarantee entry to its data-binding layout and, on click, opens
 * BondGuaranteeInfoActivity with the entry's uuid.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.category.BondGuaranteeInfoActivity;
import com.jalvania.tbfw.databinding.HolderBondguaranteeBinding;
import com.jalvania.tbfw.entity.list.GuarEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class BondGuaranteeHolder extends XViewHolder<GuarEntity> {
    private GuarEntity data;
    /**
     * Initialized after the base constructor returns, so itemView already exists when the layout
     * binding is attached.
     */
    private final HolderBondguaranteeBinding bind = DataBindingUtil.bind(itemView);

    public BondGuaranteeHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_bondguarantee, adapter);
    }

    @Override
    public void onClick(View v) {
        // Uses the entity stored in onBindViewHolder, so the uuid sent matches the row on screen.
        mContext.startActivity(new Intent(mContext, BondGuaranteeInfoActivity.class).putExtra("uuid", data.getUuid()));
    }

    @Override
    public void onBindViewHolder(GuarEntity itemData) {
        super.onBindViewHolder(itemData);
        data = itemData;
        bind.setData(itemData);
    }
}
