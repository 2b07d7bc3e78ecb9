/*
 * Shows the paged list of collection detail entries from the "member/collect/details" endpoint.
 * initView sets the response type on the XRecyclerEntityView, takes the view's own adapter, binds
 * a row holder for CollectInfoEntity and an empty-list holder, and sets the URL. The list reloads
 * each time the fragment resumes.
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
import com.jalvania.tbfw.entity.CollectInfoEntity;
import com.jalvania.tbfw.holder.CollectInfoHolder;
import com.jalvania.tbfw.holder.NoCollectMsgHolder;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XNoDataTipsHolder;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

public class CollectionInfoFragment extends Fragment {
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
        // Response is parsed as an XResult wrapping a page of CollectInfoEntity, which matches the
        // holder bound below.
        mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<CollectInfoEntity>>>() {
        });
        // Uses the adapter the view already owns instead of creating one, so the holder bindings
        // go onto the adapter the view renders with.
        xRecyclerViewAdapter = mXRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(CollectInfoEntity.class, CollectInfoHolder.class);
        mXRecyclerEntityView.setUrl(ConstHost.getHostUrl() + "member/collect/details");
        // An empty result is drawn with NoCollectMsgHolder in place of the generic tips row.
        xRecyclerViewAdapter.bindHolder(XNoDataTipsHolder.class, NoCollectMsgHolder.class);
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
                // The no-data placeholder is enabled only after the first load finishes, so it
                // does not appear while data is still loading.
                xRecyclerViewAdapter.setShowNOData(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens show up when the user returns.
        mXRecyclerEntityView.onRefresh();
    }
}
