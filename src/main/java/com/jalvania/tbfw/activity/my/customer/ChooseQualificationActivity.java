/*
 * Shows a qualification list in an XRecyclerEntityView with an add button that opens
 * AddQualificationActivity. The list is refreshed on every resume, so coming back from the add
 * screen reloads it.
 */
package com.jalvania.tbfw.activity.my.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

public class ChooseQualificationActivity extends BaseActivity {

    protected XRecyclerEntityView mXRecyclerEntityView;
    protected XRecyclerViewAdapter xRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_qualification);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mXRecyclerEntityView = (XRecyclerEntityView) findViewById(R.id.mXRecyclerEntityView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate also covers the first display, because onResume
        // follows onCreate.
        mXRecyclerEntityView.onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add:
                startActivity(new Intent(this, AddQualificationActivity.class));
                break;
        }
    }
}
