/*
 * A single-line row that shows an entry's title. Tapping the name opens CoopEnterShowInfoActivity,
 * passing the entity's uuid under the "id" extra key.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.my.customer.CoopEnterShowInfoActivity;
import com.jalvania.tbfw.entity.CustomManagerEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class CustomManagerHolder extends XViewHolder<CustomManagerEntity> {
    protected TextView tvName;
    private CustomManagerEntity customManagerEntity;

    public CustomManagerHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        // Inflates item_manage itself with attachToRoot false and passes the View to the base
        // constructor, leaving the RecyclerView to attach it.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage, parent, false), adapter);
        tvName = itemView.findViewById(R.id.tv_name);
        // Only the name text is clickable, not the whole row.
        tvName.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(CustomManagerEntity itemData) {
        super.onBindViewHolder(itemData);
        customManagerEntity = itemData;
        tvName.setText(itemData.getTitle());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The receiving activity gets the uuid under the key "id", not "uuid" as in the other
        // holders.
        mContext.startActivity(new Intent(mContext, CoopEnterShowInfoActivity.class).putExtra("id", customManagerEntity.getUuid()));
    }
}
