/*
 * Shows the user's bank cards as a list and links to the screen for adding a card. The list view
 * is given a URL, a GET method and a response type, and it does the loading itself. Each
 * CardEntity in the result is drawn by CardHolder. The list reloads on every onResume, so a card
 * added on AddBankCardActivity shows up when the user comes back.
 */
package com.jalvania.tbfw.activity.my.measure;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.CardEntity;
import com.jalvania.tbfw.holder.CardHolder;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.List;

public class SelectCardActivity extends BaseActivity {
    protected XRecyclerViewAdapter xRecyclerViewAdapter;
    protected TextView btnRight;
    protected XRecyclerEntityView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_base_list);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("添加");
        // The add icon goes in the right-hand drawable slot, so it sits after the text.
        btnRight.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, R.mipmap.bnt_xinzeng), null);
        // The click goes to this activity's onClick, which acts only on btn_right.
        btnRight.setOnClickListener(this);
        mRecyclerView = (XRecyclerEntityView) findViewById(R.id.mRecyclerView);
        // The response is parsed as an XResult wrapping a list of CardEntity, and that type has to
        // agree with the holder bound below.
        mRecyclerView.setTypeReference(new TypeReference<XResult<List<CardEntity>>>() {
        });
        xRecyclerViewAdapter = mRecyclerView.getXRecyclerViewAdapter();
        // Each CardEntity row is rendered by CardHolder.
        xRecyclerViewAdapter.bindHolder(CardEntity.class, CardHolder.class);
        // The request URL is the host URL from ConstHost with the card-list path appended.
        mRecyclerView.setUrl(ConstHost.getHostUrl() + "user/with/getbank");
        mRecyclerView.setMethod("GET");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate on the first show and again after returning from
        // AddBankCardActivity, so the list is fetched in both cases.
        mRecyclerView.onRefresh();//刷新
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right://添加银行卡
                startActivity(new Intent(this, AddBankCardActivity.class));
                break;
        }
    }
}
