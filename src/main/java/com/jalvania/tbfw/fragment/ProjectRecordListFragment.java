package com.jalvania.tbfw.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.my.customer.AddProjectActivity;
import com.jalvania.tbfw.customInterface.GetDataFinishCallback;
import com.jalvania.tbfw.entity.CustomManagerEntity;
import com.jalvania.tbfw.holder.NoProjectRecordHolder;
import com.jalvania.tbfw.holder.ProjectRecordHolder;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XNoDataTipsHolder;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

/**
 * Customer project-record list whose "add project" button is shown only when the list has records.
 * The list loads from user/notes and is refreshed on every resume. After each finished load a
 * callback sets the button's visibility from the adapter's item count, and a tap on it opens
 * AddProjectActivity.
 */
public class ProjectRecordListFragment extends Fragment implements View.OnClickListener {
    protected View rootView;
    protected XRecyclerEntityView mXRecyclerEntityView;
    protected XRecyclerViewAdapter xRecyclerViewAdapter;
    protected LinearLayout btAdd;
    protected TextView tvAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the customer-manager layout, which holds the list view and the add button.
        rootView = inflater.inflate(R.layout.fragment_customer_manager, null);

        initView();


        return rootView;
    }

    private void initView() {
        mXRecyclerEntityView = (XRecyclerEntityView) rootView.findViewById(R.id.mXRecyclerEntityView);
        btAdd = (LinearLayout) rootView.findViewById(R.id.bt_add);
        tvAdd = (TextView) rootView.findViewById(R.id.tv_add);
        // The layout's add label is renamed for project records.
        tvAdd.setText("添加项目");
        btAdd.setOnClickListener(this);
        // Responses are parsed as a page of CustomManagerEntity and rendered with
        // ProjectRecordHolder.
        mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<CustomManagerEntity>>>() {
        });
        xRecyclerViewAdapter = mXRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(CustomManagerEntity.class, ProjectRecordHolder.class);
        // No method or extra parameters are set here, so the request uses whatever the list view
        // does by default.
        mXRecyclerEntityView.setUrl(ConstHost.getHostUrl() + "user/notes");

        // Empty results show NoProjectRecordHolder instead of a blank list.
        xRecyclerViewAdapter.setShowNOData(true);
        xRecyclerViewAdapter.bindHolder(XNoDataTipsHolder.class, NoProjectRecordHolder.class);

        // Runs after each load; nothing changes when isFinish is false.
        mXRecyclerEntityView.onFinish(new GetDataFinishCallback() {
            @Override
            public void onFinished(boolean isFinish) {
                if (isFinish) {
                    // One or more items shows the add button; zero items hides it, for example an
                    // empty first page leaves it GONE.
                    if (xRecyclerViewAdapter.getData().size() > 0) {
                        btAdd.setVisibility(View.VISIBLE);
                    } else {
                        btAdd.setVisibility(View.GONE);
                    }
                }


            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume means a project added in AddProjectActivity appears when the user
        // comes back.
        mXRecyclerEntityView.onRefresh();

    }

    @Override
    public void onClick(View v) {
        // Only the add button uses this listener.
        switch (v.getId()) {
            case R.id.bt_add:
                startActivity(new Intent(getActivity(), AddProjectActivity.class));
                break;
        }
    }
}
