/*
 * Lists sealed-bid services from home/seale/index using GET requests, with two filters: an area
 * popup and a work-years popup. Dismissing the area popup writes its areas into the request
 * params, updates the area label and refreshes the list. The years popup is given the recycler
 * view, its label, the param key "years" and a prompt, so it can update them itself. Opening
 * either popup dismisses the other.
 */
package com.jalvania.tbfw.activity.category;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivitySealedBidsListBinding;
import com.jalvania.tbfw.dialog.AreaPopupWindow;
import com.jalvania.tbfw.dialog.ParamPopupWindow;
import com.jalvania.tbfw.entity.list.SealedEntity;
import com.jalvania.tbfw.holder.SealedBidsHolder;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

public class SealedBidsListActivity extends BaseActivity {

    private ActivitySealedBidsListBinding binding;
    private XRecyclerViewAdapter xRecyclerViewAdapter;
    private AreaPopupWindow areaPopupWindow;
    private ParamPopupWindow paramPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sealed_bids_list);
        super.onCreate(savedInstanceState);
        // Tells the recycler view to parse each page response into SealedEntity rows drawn by
        // SealedBidsHolder.
        binding.XRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<SealedEntity>>>() {
        });
        xRecyclerViewAdapter = binding.XRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(SealedEntity.class, SealedBidsHolder.class);
        binding.XRecyclerEntityView.setMethod("GET");
        binding.XRecyclerEntityView.setUrl("home/seale/index");

        areaPopupWindow = new AreaPopupWindow(this);
        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, even when the selection did not change, so each close
                // triggers a reload with the current area.
                binding.XRecyclerEntityView.put("area", areaPopupWindow.getAreas());
                binding.tvArea.setText(areaPopupWindow.getName());
                // setRefreshing shows the refresh indicator, and onRefresh reloads the list with
                // the new "area" parameter.
                binding.XRecyclerEntityView.setRefreshing(true);
                binding.XRecyclerEntityView.onRefresh();
            }
        });

        paramPopupWindow = new ParamPopupWindow(this, "seale_bid", "work_years");
        paramPopupWindow.setComplete(binding.XRecyclerEntityView, binding.tvYear, "years", getString(R.string.yearSelect));
        xRecyclerViewAdapter.setShowNOData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns, keeping the current filter params.
        binding.XRecyclerEntityView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_area:
                areaPopupWindow.show(v);
                // The other popup is closed so that only one filter popup is open at a time.
                paramPopupWindow.dismiss();
                break;
            case R.id.btn_year:
                paramPopupWindow.show(v);
                areaPopupWindow.dismiss();
                break;
        }
    }
}
