/*
 * Lists companies matching the "name" extra. An XRecyclerEntityView requests
 * "user/company/search", parses the reply as a list of MenuEntity and shows each one with
 * ChoiceCompanyHolder. onCreate only configures the view; the refresh is triggered from onResume,
 * which runs after onCreate, so the URL and parameters are set before it and the list reloads on
 * each return.
 */
package com.jalvania.tbfw.activity.my.customer;

import android.os.Bundle;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.MenuEntity;
import com.jalvania.tbfw.holder.ChoiceCompanyHolder;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.Toolbar;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.List;

public class ChoiceCompanyActivity extends BaseActivity {

    private String name;
    protected TextView btnRight;
    protected XRecyclerEntityView mRecyclerView;
    protected XRecyclerViewAdapter xRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_choice_company);
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; it is passed on unchanged as "company_name".
        name = getIntent().getStringExtra("name");
        initView();
        load();
    }

    private void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (XRecyclerEntityView) findViewById(R.id.mRecyclerView);
    }

    private void load() {
        mRecyclerView.setTypeReference(new TypeReference<XResult<List<MenuEntity>>>() {
        });

        xRecyclerViewAdapter = mRecyclerView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(MenuEntity.class, ChoiceCompanyHolder.class);
        // The full URL is built from the configured host plus the search path.
        mRecyclerView.setUrl(ConstHost.getHostUrl() + "user/company/search");

        mRecyclerView.put("company_name", name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRecyclerView.onRefresh();
    }
}
