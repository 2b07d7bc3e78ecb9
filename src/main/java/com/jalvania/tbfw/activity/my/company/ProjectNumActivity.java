/*
 * Shows a list of ProjectNumEntity rows loaded from the host URL plus user/notes/ref, each drawn
 * by ProjectNumHolder. The response is parsed as an XResult holding a plain List, not a paged
 * result. The list is reloaded through onRefresh on every resume.
 */
package com.jalvania.tbfw.activity.my.company;

import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.ProjectNumEntity;
import com.jalvania.tbfw.holder.ProjectNumHolder;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.List;

public class ProjectNumActivity extends BaseActivity {

    protected XRecyclerEntityView mRecyclerView;
    protected XRecyclerViewAdapter xRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_list);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        this.mRecyclerView = (XRecyclerEntityView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setTypeReference(new TypeReference<XResult<List<ProjectNumEntity>>>() {
        });
        xRecyclerViewAdapter = mRecyclerView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(ProjectNumEntity.class, ProjectNumHolder.class);
        // The URL is given with the host prefix from ConstHost.
        mRecyclerView.setUrl(ConstHost.getHostUrl() + "user/notes/ref");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume reloads the list when the user returns from another screen,
        // not just on first open.
        mRecyclerView.onRefresh();
    }
}
