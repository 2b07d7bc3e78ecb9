/*
 * Lists the messages left on one published item, loaded from the host URL plus
 * "user/push/messign". The request uses optionid from the intent's "uuid" extra and typeid from
 * its "type" extra. Message entities are drawn by LeaveHolder, and the empty-list tip is drawn by
 * NoLiuyanHolder. The list is fetched in onResume, not in onCreate.
 */
package com.jalvania.tbfw.activity.my.release;

import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.LeaveMsgEntity;
import com.jalvania.tbfw.holder.LeaveHolder;
import com.jalvania.tbfw.holder.notData.NoLiuyanHolder;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XNoDataTipsHolder;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.List;

/**
 * 我发布的服务--查看留言界面
 */

public class ViewMessagesActivity extends BaseActivity {
    protected XRecyclerEntityView mRecyclerView;
    private XRecyclerViewAdapter xRecyclerViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the base class runs with the views already
        // inflated.
        setContentView(R.layout.activity_base_list);
        super.onCreate(savedInstanceState);
        initView();

    }
    private void initView() {
        mRecyclerView = (XRecyclerEntityView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setTypeReference(new TypeReference<XResult<List<LeaveMsgEntity>>>() {
        });
        xRecyclerViewAdapter = mRecyclerView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(LeaveMsgEntity.class, LeaveHolder.class);
        mRecyclerView.setUrl( ConstHost.getHostUrl()+"user/push/messign");
        mRecyclerView.put("optionid",getIntent().getStringExtra("uuid"));
        mRecyclerView.put("typeid",getIntent().getStringExtra("type"));
        // Maps the adapter's generic no-data tip type to this screen's own holder, so an empty
        // result shows the message-specific placeholder.
        xRecyclerViewAdapter.bindHolder(XNoDataTipsHolder.class,NoLiuyanHolder.class);


        // After a successful load the adapter is told to show the no-data tip, which then applies
        // when the result is empty. getTypeReference returns null; the list's own type reference
        // is the one set earlier in this method.
        mRecyclerView.setxCallbackEntity(new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                xRecyclerViewAdapter.setShowNOData(true);
            }
            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, which also covers the first load, so returning to the screen
        // shows current messages.
        mRecyclerView.onRefresh();
    }
}
