/*
 * Shows a paged list of purchase records for one item, identified by the "id" extra, fetched by
 * GET from user/order/purch with that id sent as s_id. onCreate sets the layout and configures the
 * list view once through initView. onResume calls autoRefresh, so the list reloads each time the
 * screen returns to the foreground. BuyRecordsHolder draws each row, and NoBuyRecordHolder draws
 * the empty state.
 */
package com.jalvania.tbfw.activity.my.release;

import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.BuyRecordsEntity;
import com.jalvania.tbfw.holder.BuyRecordsHolder;
import com.jalvania.tbfw.holder.notData.NoBuyRecordHolder;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XNoDataTipsHolder;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

/**
 * @desc:购买记录
 */
public class BuyRecordsActivity extends BaseActivity {

    protected XRecyclerEntityView mRecyclerView;
    protected XRecyclerViewAdapter xRecyclerViewAdapter;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_list);
        super.onCreate(savedInstanceState);
        // A missing extra leaves id null, and that null is passed on as s_id unchanged.
        id = getIntent().getStringExtra("id");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh relies on initView having already set the URL, the parameters and the
        // method; onCreate always runs before onResume, so this holds.
        mRecyclerView.autoRefresh();
    }

    private void initView() {
        mRecyclerView = (XRecyclerEntityView) findViewById(R.id.mRecyclerView);
        // Tells the view to parse each response as an XResult wrapping an XPage of
        // BuyRecordsEntity.
        mRecyclerView.setTypeReference(new TypeReference<XResult<XPage<BuyRecordsEntity>>>() {
        });
        xRecyclerViewAdapter = mRecyclerView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(BuyRecordsEntity.class, BuyRecordsHolder.class);
        // Maps the generic no-data placeholder type to this screen's own empty-state holder.
        xRecyclerViewAdapter.bindHolder(XNoDataTipsHolder.class, NoBuyRecordHolder.class);
        mRecyclerView.setUrl(ConstHost.getHostUrl() + "user/order/purch");
        // id is read only in onCreate, so every refresh sends the same s_id.
        mRecyclerView.put("s_id", id);
        mRecyclerView.setMethod("GET");
        mRecyclerView.setxCallbackEntity(new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Turns on the no-data placeholder once a response has succeeded; nothing here
                // turns it off again.
                xRecyclerViewAdapter.setShowNOData(true);

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
