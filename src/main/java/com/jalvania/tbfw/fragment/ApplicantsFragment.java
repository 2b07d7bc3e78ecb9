/*
 * Shows a paged, pull-to-refresh list of applicants fetched by GET from the "user/sign/applicant"
 * endpoint, filtered by the status and id given to the constructor. initView wires an
 * ApplicantaAdapter into the XRecyclerEntityView, binds the entity and empty-list holders and sets
 * the request parameters. The list reloads on every resume and whenever an ApplicantEntity is
 * posted on the default EventBus. EventBus registration lasts from onCreate to onDestroy.
 */
package com.jalvania.tbfw.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.adapter.ApplicantaAdapter;
import com.jalvania.tbfw.entity.ApplicantEntity;
import com.jalvania.tbfw.holder.ApplicantHolder;
import com.jalvania.tbfw.holder.notData.NoApplicantsHolder;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XNoDataTipsHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class ApplicantsFragment extends Fragment{
    protected View rootView;
    protected XRecyclerEntityView mXRecyclerEntityView;
    protected ApplicantaAdapter xRecyclerViewAdapter;
    /**
     * Sent to the server as "status" and also handed to the adapter, so one value both filters the
     * request and drives how rows are shown.
     */
    private String type;
    /**
     * Sent to the server as the "s_id" query parameter.
     */
    private String id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it the onEvent subscriber would never
        // be called.
        EventBus.getDefault().register(this);
    }

    public ApplicantsFragment(String type, String id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_list, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        mXRecyclerEntityView = (XRecyclerEntityView) rootView.findViewById(R.id.mXRecyclerEntityView);
        xRecyclerViewAdapter = new ApplicantaAdapter();
        // Set before the adapter is attached, so the adapter already has the status when the first
        // rows are bound.
        xRecyclerViewAdapter.type = type;
        mXRecyclerEntityView.setmXRecyclerViewAdapter(xRecyclerViewAdapter);
        // Tells the view how to parse the response: an XResult wrapping a page of ApplicantEntity
        // items.
        mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<ApplicantEntity>>>() {
        });
        xRecyclerViewAdapter.bindHolder(ApplicantEntity.class, ApplicantHolder.class);
        // An empty result is drawn with NoApplicantsHolder in place of the generic no-data tips
        // row.
        xRecyclerViewAdapter.bindHolder(XNoDataTipsHolder.class, NoApplicantsHolder.class);
        mXRecyclerEntityView.setUrl(ConstHost.getHostUrl() + "user/sign/applicant");
        mXRecyclerEntityView.put("s_id", id);
        mXRecyclerEntityView.put("status", type);
        mXRecyclerEntityView.setMethod("GET");
        mXRecyclerEntityView.setxCallbackEntity(new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The no-data row is enabled both on success and on finish, so an empty page shows
                // the placeholder either way.
                xRecyclerViewAdapter.setShowNOData(true);
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                xRecyclerViewAdapter.setShowNOData(true);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment comes back into view.
        mXRecyclerEntityView.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplicantEntity entity) {
        mXRecyclerEntityView.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
