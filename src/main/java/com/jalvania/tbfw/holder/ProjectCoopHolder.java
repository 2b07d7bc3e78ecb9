/*
 * Shows a project cooperation entry through data binding and opens its detail screen on click. The
 * bound project is both the display source and where the click reads its uuid.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.category.ProjectCoopInfoActivity;
import com.jalvania.tbfw.databinding.HolderProjectCoopBinding;
import com.jalvania.tbfw.entity.ProjectItemEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 项目合作
 */
public class ProjectCoopHolder extends XViewHolder<ProjectItemEntity> {


  private final HolderProjectCoopBinding binding;

  public ProjectCoopHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
    super(parent, R.layout.holder_project_coop, adapter);
    // The binding attaches to the already inflated itemView, so the layout must be a data-binding
    // layout.
    binding = DataBindingUtil.bind(itemView);
  }


  @Override
  public void onBindViewHolder(ProjectItemEntity itemData) {
    super.onBindViewHolder(itemData);
    binding.setProject(itemData);
  }

  @Override
  public void onClick(View v) {
    // Reads the uuid from the project last set on the binding, and does not call the superclass
    // onClick.
    mContext.startActivity(new Intent(mContext, ProjectCoopInfoActivity.class).putExtra("uuid", binding.getProject().getUuid()));
  }


}
