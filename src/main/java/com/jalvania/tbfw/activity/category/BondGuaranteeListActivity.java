/*
 * Lists bond guarantee services in a paged recycler view loaded with GET from "home/guar/index".
 * Rows are decoded as GuarEntity and drawn by BondGuaranteeHolder. An area popup and a category
 * popup each set a request parameter and refresh the list. The list also reloads on every resume.
 */
package com.jalvania.tbfw.activity.category;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityBondGuaranteeListBinding;
import com.jalvania.tbfw.dialog.AreaPopupWindow;
import com.jalvania.tbfw.dialog.ParamPopupWindow;
import com.jalvania.tbfw.entity.list.GuarEntity;
import com.jalvania.tbfw.holder.BondGuaranteeHolder;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

public class BondGuaranteeListActivity extends BaseActivity {
    private ActivityBondGuaranteeListBinding binding;
    private AreaPopupWindow areaPopupWindow;
    private ParamPopupWindow categoryPopupWindow;
    private XRecyclerViewAdapter xRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bond_guarantee_list);
        super.onCreate(savedInstanceState);
        // Each response is decoded as an XResult holding an XPage of GuarEntity, which is the
        // class the holder binding below expects.
        binding.XRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<GuarEntity>>>() {
        });
        xRecyclerViewAdapter = binding.XRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(GuarEntity.class, BondGuaranteeHolder.class);
        binding.XRecyclerEntityView.setMethod("GET");
        binding.XRecyclerEntityView.setUrl("home/guar/index");
        areaPopupWindow = new AreaPopupWindow(this);
        // The area choice is applied when the popup is dismissed: it stores the areas under
        // "area", updates the label and refreshes from the top.
        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.XRecyclerEntityView.put("area", areaPopupWindow.getAreas());
                binding.tvArea.setText(areaPopupWindow.getName());
                binding.XRecyclerEntityView.setRefreshing(true);
                binding.XRecyclerEntityView.onRefresh();
            }
        });
        // This category popup is built from the "guar" / "bus_type" arguments and writes its
        // selection to the "cate" parameter and the tvType label.
        categoryPopupWindow = new ParamPopupWindow(this, "guar", "bus_type");
        categoryPopupWindow.setComplete(binding.XRecyclerEntityView, binding.tvType, "cate", "类型选择");
        xRecyclerViewAdapter.setShowNOData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes with the current parameters each time the screen returns to the foreground.
        binding.XRecyclerEntityView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_area:
                // Each button opens its own popup and closes the other one, so the two filters
                // never overlap on screen.
                areaPopupWindow.show(v);
                categoryPopupWindow.dismiss();
                break;
            case R.id.btn_type:
                categoryPopupWindow.show(v);
                areaPopupWindow.dismiss();
                break;
        }
    }
}
