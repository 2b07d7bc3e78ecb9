/*
 * Lists one project as a selectable title; tapping it hands the chosen entity back as a sticky
 * EventBus event and closes the picking screen.
 */
package com.jalvania.tbfw.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.ProjectNumEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择项目信息
 */
public class ProjectNumHolder extends XViewHolder<ProjectNumEntity> {

  private TextView tvTitle;

  private ProjectNumEntity projectNumEntity;

  public ProjectNumHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
    super(parent, R.layout.item_project_item, adapter);
    tvTitle = itemView.findViewById(R.id.tv_title);
  }

  @Override
  public void onBindViewHolder(ProjectNumEntity itemData) {
    super.onBindViewHolder(itemData);
    // Kept so onClick posts the entity bound to this row.
    projectNumEntity = itemData;
    tvTitle.setText(itemData.getTitle());
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);

    // Sticky, so a subscriber that registers after this post still receives the entity. The
    // context must be an Activity for the finish() cast that follows.
    EventBus.getDefault().postSticky(projectNumEntity);
    ((Activity) mContext).finish();
  }
}
