/*
 * Lists bidding cooperation items in a refreshable, paged recycler view loaded with GET from
 * "home/tender/index". An area popup, a category popup and a checkbox each put one filter
 * parameter on the recycler view and then force a refresh. Each row is decoded as a
 * BiddingCoopEntity and drawn by BiddingCoopHolder, and the list reloads every time the activity
 * resumes.
 */
package com.jalvania.tbfw.activity.category;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityBiddingCooperationListBinding;
import com.jalvania.tbfw.dialog.AreaPopupWindow;
import com.jalvania.tbfw.dialog.ParamPopupWindow;
import com.jalvania.tbfw.entity.list.BiddingCoopEntity;
import com.jalvania.tbfw.factory.HomeFactory;
import com.jalvania.tbfw.holder.BiddingCoopHolder;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.Callback;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

public class BiddingCoopListActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private ActivityBiddingCooperationListBinding binding;
    AreaPopupWindow areaPopupWindow;
    private ParamPopupWindow categoryPopupWindow;
    private XRecyclerViewAdapter xRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bidding_cooperation_list);
        super.onCreate(savedInstanceState);
        // The type reference tells the view how to decode each response: an XResult wrapping an
        // XPage of BiddingCoopEntity rows.
        binding.XRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<BiddingCoopEntity>>>() {
        });
        xRecyclerViewAdapter = binding.XRecyclerEntityView.getXRecyclerViewAdapter();
        // Maps the entity class to its row holder, so decoded rows are drawn with
        // BiddingCoopHolder.
        xRecyclerViewAdapter.bindHolder(BiddingCoopEntity.class, BiddingCoopHolder.class);
        binding.XRecyclerEntityView.setUrl("home/tender/index");
        binding.XRecyclerEntityView.setMethod("GET");
        binding.mCheckBox.setOnCheckedChangeListener(this);
        areaPopupWindow = new AreaPopupWindow(this);
        // The area filter is applied only when the popup closes. The chosen areas go into the
        // "area" request parameter, the label shows the chosen name, and the list refreshes from
        // the start.
        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.XRecyclerEntityView.put("area", areaPopupWindow.getAreas());
                binding.tvArea.setText(areaPopupWindow.getName());
                binding.XRecyclerEntityView.setRefreshing(true);
                binding.XRecyclerEntityView.onRefresh();
            }
        });
        // The category popup is built from the "tender" / "item_category" arguments. setComplete
        // lets it write its choice to the "cate" parameter and the tvType label, with the given
        // text as the label title.
        categoryPopupWindow = new ParamPopupWindow(this, "tender", "item_category");
        categoryPopupWindow.setComplete(binding.XRecyclerEntityView, binding.tvType, "cate", "工程类型");
        xRecyclerViewAdapter.setShowNOData(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_area:
                // Opening one popup dismisses the other, so at most one filter popup is open at a
                // time.
                areaPopupWindow.show(v);
                categoryPopupWindow.dismiss();
                break;
            case R.id.btn_type:
                categoryPopupWindow.show(v);
                areaPopupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list with the current filters on every resume, including the first one after
        // onCreate.
        binding.XRecyclerEntityView.autoRefresh();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends suitable=1 and unchecked sends suitable=2, so the parameter is always
        // present once the box has been toggled.
        binding.XRecyclerEntityView.put("suitable", isChecked ? "1" : "2");
        binding.XRecyclerEntityView.setRefreshing(true);
        binding.XRecyclerEntityView.onRefresh();
        if (isChecked) {
            // The assistant request is made only when the box becomes checked. Its result and
            // completion callbacks are empty, so nothing on screen depends on it.
            HomeFactory.getAssistant(this, new Callback() {
                @Override
                public void onSuccess(Object result) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
