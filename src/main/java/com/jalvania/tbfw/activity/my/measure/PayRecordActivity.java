/*
 * Shows the payment record list. XRecyclerEntityView fetches user/rae/index by GET and parses the
 * reply as an XPage of PayRecordEntity. The adapter draws each entry with PayRecordHolder, or a
 * no-data row when the list is empty. The fetch runs in onResume, so the list reloads whenever the
 * screen comes back to the front.
 */
package com.jalvania.tbfw.activity.my.measure;

import android.os.Bundle;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.PayRecordEntity;
import com.jalvania.tbfw.holder.PayRecordHolder;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

//付款管理 - 付款记录
public class PayRecordActivity extends BaseActivity {
    protected XRecyclerEntityView mRecyclerView;
    protected XRecyclerViewAdapter xRecyclerViewAdapter;
    protected TextView btnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_list);
        super.onCreate(savedInstanceState);

        initView();

    }

    private void initView() {
        this.mRecyclerView = (XRecyclerEntityView) findViewById(R.id.mRecyclerView);
        // XPage in the type reference marks a paged reply, unlike the plain list that
        // BankCardManagerActivity parses.
        this.mRecyclerView.setTypeReference(new TypeReference<XResult<XPage<PayRecordEntity>>>() {
        });

        xRecyclerViewAdapter = this.mRecyclerView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.setShowNOData(true);
        xRecyclerViewAdapter.bindHolder(PayRecordEntity.class, PayRecordHolder.class);
        mRecyclerView.setUrl(ConstHost.getHostUrl() + "user/rae/index");
        mRecyclerView.setMethod("GET");

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This is the only fetch trigger, and it also makes the first load.
        mRecyclerView.onRefresh();
    }
}
