/*
 * Shows a paged list of demand entries loaded by GET from "home/demand/index", which the user
 * narrows with an area popup, two parameter popups and a checkbox. Each filter stores a value in
 * the list view's query parameters and then triggers a refresh, so the next load carries every
 * filter chosen so far. The list view is set up in onCreate before any load, and onResume reloads
 * it each time the screen returns. Tapping a filter button opens its popup and dismisses the other
 * two.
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
import com.jalvania.tbfw.databinding.ActivityBudgetBcrlistBinding;
import com.jalvania.tbfw.dialog.AreaPopupWindow;
import com.jalvania.tbfw.dialog.ParamPopupWindow;
import com.jalvania.tbfw.entity.list.DemandEntity;
import com.jalvania.tbfw.factory.HomeFactory;
import com.jalvania.tbfw.holder.DemandHolder;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.Callback;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

public class BudgetBCRListActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private AreaPopupWindow areaPopupWindow;
    private ParamPopupWindow dTypePopupWindow;
    private ParamPopupWindow categoryPopupWindow;
    private ActivityBudgetBcrlistBinding binding;
    private XRecyclerViewAdapter xRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_budget_bcrlist);
        super.onCreate(savedInstanceState);

        binding.mCheckBox.setOnCheckedChangeListener(this);

        // Responses are parsed as an XResult wrapping an XPage of DemandEntity, and each
        // DemandEntity row is drawn by DemandHolder.
        binding.XRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<DemandEntity>>>() {
        });
        xRecyclerViewAdapter = binding.XRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(DemandEntity.class, DemandHolder.class);
        binding.XRecyclerEntityView.setUrl("home/demand/index");
        binding.XRecyclerEntityView.setMethod("GET");

        areaPopupWindow = new AreaPopupWindow(this);
        // When the area popup closes, its selected areas go into the "area" parameter and its name
        // onto the label. The list then reloads with the spinner shown, even if nothing was
        // changed.
        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.XRecyclerEntityView.put("area", areaPopupWindow.getAreas());
                binding.tvArea.setText(areaPopupWindow.getName());
                binding.XRecyclerEntityView.setRefreshing(true);
                binding.XRecyclerEntityView.onRefresh();
            }
        });

        // The category and demand-type popups are tied to the list under the parameter names
        // "cate" and "dc". Each gets its own label view and default title.
        categoryPopupWindow = new ParamPopupWindow(this, "demand", "item_category");
        categoryPopupWindow.setComplete(binding.XRecyclerEntityView, binding.tvGclx, "cate", getString(R.string.category));

        dTypePopupWindow = new ParamPopupWindow(this, "demand", "d_type");
        dTypePopupWindow.setComplete(binding.XRecyclerEntityView, binding.tvXqlx, "dc", getString(R.string.dType));

        xRecyclerViewAdapter.setShowNOData(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.XRecyclerEntityView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Each button shows its popup anchored to itself and dismisses the other two, so only the
        // chosen filter panel stays open.
        switch (v.getId()) {

            case R.id.btn_area://区域
                areaPopupWindow.show(v);
                categoryPopupWindow.dismiss();
                dTypePopupWindow.dismiss();
                break;
            case R.id.btn_gclx://工程类型
                categoryPopupWindow.show(v);
                areaPopupWindow.dismiss();
                dTypePopupWindow.dismiss();
                break;
            case R.id.btn_xqlx://需求类型
                dTypePopupWindow.show(v);
                areaPopupWindow.dismiss();
                categoryPopupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends "suitable"=1 and unchecked sends 2, and the list reloads at once either
        // way. The assistant request below runs only when the box becomes checked.
        binding.XRecyclerEntityView.put("suitable", isChecked ? "1" : "2");
        binding.XRecyclerEntityView.setRefreshing(true);
        binding.XRecyclerEntityView.onRefresh();
        if (isChecked) {
            HomeFactory.getAssistant(this, new Callback() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onFinished() {

                }
            });
        }

    }
}
