/*
 * Lists MessageListEntity rows from user/sign/applicant, each drawn by MessageListHolder. initView
 * sets how responses are parsed, binds the holder and sets the URL. It adds no parameters or
 * method and does not call a refresh itself.
 */
package com.jalvania.tbfw.activity.my.release;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.MessageListEntity;
import com.jalvania.tbfw.holder.MessageListHolder;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity {
    protected XRecyclerEntityView mRecyclerView;
    protected XRecyclerViewAdapter xRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_list);
        super.onCreate(savedInstanceState);
        initView();
    }
    private void initView() {
        mRecyclerView = (XRecyclerEntityView) findViewById(R.id.mRecyclerView);
        // Responses are parsed as an XResult wrapping an XPage of MessageListEntity.
        mRecyclerView.setTypeReference(new TypeReference<XResult<XPage<MessageListEntity>>>() {
        });
        xRecyclerViewAdapter = mRecyclerView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(MessageListEntity.class, MessageListHolder.class);
        mRecyclerView.setUrl(ConstHost.getHostUrl()+"user/sign/applicant");
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
