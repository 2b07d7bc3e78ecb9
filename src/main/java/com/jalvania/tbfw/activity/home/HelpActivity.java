/*
 * Shows a list of help entries fetched from the server. initView sets up the list view to GET the
 * host URL plus home/help, parse the reply as an XResult holding a list of HelpEntity, and draw
 * each entry with HelpHolder; onResume starts the load. The layout is set before super.onCreate,
 * and the views are looked up after it.
 */
package com.jalvania.tbfw.activity.home;

import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.HelpEntity;
import com.jalvania.tbfw.holder.HelpHolder;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.Toolbar;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.List;

public class HelpActivity extends BaseActivity {

    protected XRecyclerEntityView mXRecyclerEntityView;

    protected XRecyclerViewAdapter xRecyclerViewAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_base_list);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerEntityView = (XRecyclerEntityView) findViewById(R.id.mRecyclerView);
        mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<List<HelpEntity>>>() {
        });
        xRecyclerViewAdapter = mXRecyclerEntityView
                .getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(HelpEntity.class,
                HelpHolder.class);
        mXRecyclerEntityView.setUrl(ConstHost.getHostUrl()+"home/help");
        mXRecyclerEntityView.setMethod("GET");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list each time the screen returns to the
        // foreground, not only when it first opens.
        mXRecyclerEntityView.onRefresh();
    }


}
