/*
 * Shows the withdrawal record list. XRecyclerEntityView fetches user/with/index by GET and parses
 * the reply as a paged XPage of PresentRecordEntity. Each entry is drawn by PresentRecordHolder,
 * with a no-data row when the list is empty.
 */
package com.jalvania.tbfw.activity.my.measure;

import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.PresentRecordEntity;
import com.jalvania.tbfw.entity.PresentRecordHolder;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

//提现记录
public class PresentRecordActivity extends BaseActivity {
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
        this.mRecyclerView.setTypeReference(new TypeReference<XResult<XPage<PresentRecordEntity>>>() {
        });

        xRecyclerViewAdapter = this.mRecyclerView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.setShowNOData(true);
        xRecyclerViewAdapter.bindHolder(PresentRecordEntity.class, PresentRecordHolder.class);
        mRecyclerView.setUrl(ConstHost.getHostUrl() + "user/with/index");
        mRecyclerView.setMethod("GET");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the only fetch trigger: it makes the first load and reloads the records each
        // time the screen returns from another one.
        mRecyclerView.onRefresh();
    }
}
