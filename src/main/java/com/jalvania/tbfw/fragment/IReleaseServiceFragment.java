/*
 * Shows the user's released services in the same kind of recycler list as IReleaseInfoFragment,
 * loaded with GET from user/release/selist. The response here is decoded as XResult wrapping a
 * plain List of ReleaseServiceEntity instead of a page. ReleaseServiceHolder draws each item and
 * ReleaseNotDataHolder draws the empty tip. The list reloads on every resume.
 */
package com.jalvania.tbfw.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.ReleaseServiceEntity;
import com.jalvania.tbfw.holder.ReleaseNotDataHolder;
import com.jalvania.tbfw.holder.ReleaseServiceHolder;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XNoDataTipsHolder;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.List;

public class IReleaseServiceFragment extends Fragment {

    protected View rootView;
    protected XRecyclerEntityView mXRecyclerEntityView;
    protected XRecyclerViewAdapter xRecyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the inflater applies no layout_ attributes from the root of
        // fragment_base_list.
        rootView = inflater.inflate(R.layout.fragment_base_list, null);
        initView();
        return rootView;
    }

    private void initView() {
        mXRecyclerEntityView = (XRecyclerEntityView) rootView.findViewById(R.id.mXRecyclerEntityView);
        // Describes a bare list inside XResult, so the decoder expects no page wrapper from this
        // endpoint.
        mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<List<ReleaseServiceEntity>>>() {
        });

        xRecyclerViewAdapter = mXRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(ReleaseServiceEntity.class, ReleaseServiceHolder.class);
        // The no-data tip item is drawn with ReleaseNotDataHolder.
        xRecyclerViewAdapter.bindHolder(XNoDataTipsHolder.class, ReleaseNotDataHolder.class);
        mXRecyclerEntityView.setUrl(ConstHost.getHostUrl() + "user/release/selist");
        mXRecyclerEntityView.setMethod("GET");
        mXRecyclerEntityView.setxCallbackEntity(new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String msg, Object o) {

            }

            @Override
            public void onFinished() {
                // Enables the no-data tip when a request finishes rather than on success.
                xRecyclerViewAdapter.setShowNOData(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers the load on each resume, so returning to this screen shows the current service
        // list.
        mXRecyclerEntityView.onRefresh();
    }
}
