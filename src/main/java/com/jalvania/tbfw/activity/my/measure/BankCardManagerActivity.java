/*
 * Lists the user's bank cards, which XRecyclerEntityView fetches by GET from user/bank/index and
 * parses as a list of BankCardManagerEntity. An empty result shows NoBankCardHolder, and a
 * non-empty one gets a one-row footer drawn by AddCardHolder. The list reloads on every onResume
 * and whenever an EventEntity of type "222" is posted on the bus.
 */
package com.jalvania.tbfw.activity.my.measure;

import android.os.Bundle;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.customInterface.GetDataFinishCallback;
import com.jalvania.tbfw.entity.BankCardManagerEntity;
import com.jalvania.tbfw.entity.EventEntity;
import com.jalvania.tbfw.holder.AddCardHolder;
import com.jalvania.tbfw.holder.BankCardManagerHolder;
import com.jalvania.tbfw.holder.NoBankCardHolder;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XNoDataTipsHolder;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//银行卡管理
public class BankCardManagerActivity extends BaseActivity {
    private XRecyclerEntityView xRecyclerEntityView;
    protected XRecyclerViewAdapter xRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank_card_manager);
        super.onCreate(savedInstanceState);

        initView();

        EventBus.getDefault().register(this);
    }

    private void initView() {
        this.xRecyclerEntityView = (XRecyclerEntityView) findViewById(R.id.mXRecyclerEntityView);
        this.xRecyclerEntityView.setTypeReference(new TypeReference<XResult<List<BankCardManagerEntity>>>() {
        });

        xRecyclerViewAdapter = this.xRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(BankCardManagerEntity.class, BankCardManagerHolder.class);
        xRecyclerEntityView.setUrl(ConstHost.getHostUrl() + "user/bank/index");
        xRecyclerEntityView.setMethod("GET");

        // With no-data display on, the XNoDataTipsHolder row type is drawn by NoBankCardHolder
        // instead of the default tips row.
        this.xRecyclerViewAdapter.setShowNOData(true);
        this.xRecyclerViewAdapter.bindHolder(String.class, AddCardHolder.class);
        this.xRecyclerViewAdapter.bindHolder(XNoDataTipsHolder.class, NoBankCardHolder.class);

        // The footer's single item is a String, so the String binding above picks AddCardHolder to
        // draw it.
        final List<String> list = new ArrayList<>();
        list.add("");

        xRecyclerEntityView.onFinish(new GetDataFinishCallback() {
            @Override
            public void onFinished(boolean isFinish) {
                // The footer is set only after a finished load that returned at least one card, so
                // an empty result shows only the no-card row.
                if (isFinish && xRecyclerViewAdapter.getData().size() > 0) {
                    xRecyclerViewAdapter.setFoot(list);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // No fetch starts in onCreate, so this call also makes the first load.
        this.xRecyclerEntityView.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity eventEntity) {
        // Only type "222" triggers a reload; other event types posted on the bus are ignored here.
        if (TextUtils.equals(eventEntity.type, "222"))
            this.xRecyclerEntityView.onRefresh();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This unregister pairs with the register in onCreate, so the bus stops delivering events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
