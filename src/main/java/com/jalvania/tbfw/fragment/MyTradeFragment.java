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
import com.jalvania.tbfw.entity.TradeEntity;
import com.jalvania.tbfw.holder.TradeHolder;
import com.jalvania.tbfw.holder.notData.NoDDHolder;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XNoDataTipsHolder;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

/**
 * Shows a paged list of the user's orders filtered by a type string given at construction,
 * reloaded on every resume. The type is stored in the arguments bundle and read back in onCreate
 * before initView passes it to the list view as the status parameter. The empty-list tip is
 * switched on only inside the success callback, so it is not shown before the first successful
 * load.
 */
@SuppressLint("ValidFragment")
public class MyTradeFragment extends Fragment {
    protected View rootView;
    protected XRecyclerEntityView mXRecyclerEntityView;
    protected XRecyclerViewAdapter xRecyclerViewAdapter;
    /**
     * Order filter sent as the "status" parameter; restored from the arguments in onCreate.
     */
    private String type;

    public MyTradeFragment() {
    }

    /**
     * Stores the type in the arguments so a system-recreated instance built with the no-argument
     * constructor keeps the same filter.
     */
    public MyTradeFragment(String type) {
        this.type = type;
        Bundle bundle = new Bundle();//系统重建时由此取回
        bundle.putString("type", type);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_list, null);
        initView();

        return rootView;
    }

    private void initView() {
        mXRecyclerEntityView = (XRecyclerEntityView) rootView.findViewById(R.id.mXRecyclerEntityView);
        // Parses each response as a result envelope holding a page of TradeEntity, matching the
        // TradeHolder binding below.
        mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<TradeEntity>>>() {
        });
        xRecyclerViewAdapter = mXRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(TradeEntity.class, TradeHolder.class);
        // NoDDHolder renders the empty tip, but it only appears once setShowNOData(true) runs in
        // onSuccess.
        xRecyclerViewAdapter.bindHolder(XNoDataTipsHolder.class, NoDDHolder.class);
        // GET request to user/order/list with status set to this fragment's type.
        mXRecyclerEntityView.setUrl(ConstHost.getHostUrl() + "user/order/list");
        mXRecyclerEntityView.put("status", type);
        mXRecyclerEntityView.setMethod("GET");

        // The callback's type reference is null, and onFinished does nothing; its only effect is
        // enabling the empty-list tip after a successful response.
        mXRecyclerEntityView.setxCallbackEntity(new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {

                xRecyclerViewAdapter.setShowNOData(true);
            }

            @Override
            public TypeReference getTypeReference() {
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
        // Refreshes on every resume, so the order list reflects changes made on other screens.
        mXRecyclerEntityView.onRefresh();

    }


}
