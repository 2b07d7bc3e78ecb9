/*
 * Shows one customer's project record as its project title; tapping the title opens
 * ProjectRecordInfoActivity for that record.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.my.customer.ProjectRecordInfoActivity;
import com.jalvania.tbfw.entity.CustomManagerEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 项目纪录
 */
public class ProjectRecordHolder extends XViewHolder<CustomManagerEntity> {

  protected TextView tvName;

  private CustomManagerEntity customManagerEntity;

  public ProjectRecordHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
    // Inflated with a null parent, so the root's layout_ attributes are not resolved against the
    // RecyclerView.
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage, null), adapter);
    tvName = itemView.findViewById(R.id.tv_name);
    // Only the name text gets a click listener here, so taps elsewhere in the row do not open the
    // record.
    tvName.setOnClickListener(this);
  }

  @Override
  public void onBindViewHolder(CustomManagerEntity itemData) {
    super.onBindViewHolder(itemData);
    customManagerEntity = itemData;
    tvName.setText(itemData.getPro_title());
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // The extra is keyed "id" but carries the entity's uuid.
    mContext.startActivity(new Intent(mContext, ProjectRecordInfoActivity.class).putExtra("id", customManagerEntity.getUuid()));
  }
}
