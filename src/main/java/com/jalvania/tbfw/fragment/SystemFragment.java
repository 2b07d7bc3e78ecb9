package com.jalvania.tbfw.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.MsgEntity;
import com.jalvania.tbfw.holder.MsgHolder;
import com.jalvania.tbfw.holder.notData.NoMsgHolder;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XNoDataTipsHolder;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

/**
 * System-message list fetched by POST from user/sysmsg, with paging that starts at page 0,
 * reloaded on every resume through autoRefresh. The empty-list tip is switched on only after the
 * first successful response, through the success callback.
 */
public class SystemFragment extends Fragment {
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
        // Sets the first page index to 0 for this endpoint before any request is made.
        mXRecyclerEntityView.firstPage = 0;
        mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<MsgEntity>>>() {
        });
        xRecyclerViewAdapter = mXRecyclerEntityView.getXRecyclerViewAdapter();
        // XNoDataTipsHolder is bound here and bound again below to NoMsgHolder; the NoMsgHolder
        // binding is the later one.
        xRecyclerViewAdapter.bindHolder(XNoDataTipsHolder.class, XNoDataTipsHolder.class);
        xRecyclerViewAdapter.bindHolder(MsgEntity.class, MsgHolder.class);
        mXRecyclerEntityView.setUrl(ConstHost.getHostUrl() + "user/sysmsg");
        // This list is requested with POST, unlike the other lists, which use GET.
        mXRecyclerEntityView.setMethod("POST");


        xRecyclerViewAdapter.bindHolder(XNoDataTipsHolder.class, NoMsgHolder.class);

        mXRecyclerEntityView.setxCallbackEntity(new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {

                // The empty-list tip is enabled only after a successful response, so an empty
                // screen is not shown before the first load.
                xRecyclerViewAdapter.setShowNOData(true);
            }

            @Override
            public TypeReference getTypeReference() {
                // This callback returns no type reference; parsing is set up by setTypeReference
                // above.
                return null;
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses autoRefresh on each resume, unlike the other list fragments, which call onRefresh.
        mXRecyclerEntityView.autoRefresh();

    }
}
