/*
 * Shows the paged list of collected people from the "member/collect/index" endpoint. initView sets
 * the response type, takes the XRecyclerEntityView's own adapter, binds a CollectPeopleEntity row
 * holder and an empty-list holder, then sets the URL. The list reloads on every resume.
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
import com.jalvania.tbfw.entity.CollectPeopleEntity;
import com.jalvania.tbfw.holder.CollectPeopleHolder;
import com.jalvania.tbfw.holder.NoCollectPeopleHolder;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XNoDataTipsHolder;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

public class CollectionPersonnelFragment extends Fragment {
    protected View rootView;
    protected XRecyclerEntityView mXRecyclerEntityView;
    protected XRecyclerViewAdapter xRecyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_list, null);
        initView();
        return rootView;
    }

    private void initView() {
        mXRecyclerEntityView = (XRecyclerEntityView) rootView.findViewById(R.id.mXRecyclerEntityView);
        // Response is parsed as an XResult wrapping a page of CollectPeopleEntity; this must match
        // the holder bound two lines below.
        mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<CollectPeopleEntity>>>() {
        });
        // Holders are bound on the adapter the view already uses, so no adapter needs to be set on
        // the view.
        xRecyclerViewAdapter = mXRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(CollectPeopleEntity.class, CollectPeopleHolder.class);
        mXRecyclerEntityView.setUrl(ConstHost.getHostUrl() + "member/collect/index");
        // When the page has no rows, NoCollectPeopleHolder is shown in place of the generic tips
        // row.
        xRecyclerViewAdapter.bindHolder(XNoDataTipsHolder.class, NoCollectPeopleHolder.class);
        mXRecyclerEntityView.setxCallbackEntity(new XCallback.XCallbackEntity() {

            @Override
            public void onSuccess(int code, String msg, Object data) {
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                // The placeholder is enabled only once loading finishes, so an empty list is not
                // flagged before any response has arrived.
                xRecyclerViewAdapter.setShowNOData(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the fragment becomes visible, including the first time.
        mXRecyclerEntityView.onRefresh();
    }
}
