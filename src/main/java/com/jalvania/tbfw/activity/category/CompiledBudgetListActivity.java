/*
 * Shows a paged list of budget entries loaded by GET from "home/budget/index", filtered by area,
 * working years, qualification and specialty. The area popup writes its selection into the list's
 * "area" parameter and reloads when dismissed. The three parameter popups are each given the list
 * view, a label, a parameter name and a default title. onResume reloads the list whenever the
 * screen becomes visible, and the click handler leaves only the tapped filter popup open.
 */
package com.jalvania.tbfw.activity.category;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityCompiledBudgetListBinding;
import com.jalvania.tbfw.dialog.AreaPopupWindow;
import com.jalvania.tbfw.dialog.ParamPopupWindow;
import com.jalvania.tbfw.entity.list.BudgetEntity;
import com.jalvania.tbfw.holder.CompiledBudgetHolder;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

public class CompiledBudgetListActivity extends BaseActivity {
    private AreaPopupWindow areaPopupWindow;
    private ParamPopupWindow yearPopupWindow;
    private ParamPopupWindow qucaPopupWindow;
    private ParamPopupWindow goodAtPopupWindow;
    private ActivityCompiledBudgetListBinding binding;
    private XRecyclerViewAdapter xRecyclerViewAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compiled_budget_list);
        super.onCreate(savedInstanceState);
        // Responses are read as an XResult holding an XPage of BudgetEntity, and each BudgetEntity
        // row is drawn by CompiledBudgetHolder.
        binding.XRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<BudgetEntity>>>() {
        });
        xRecyclerViewAdapter = binding.XRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(BudgetEntity.class, CompiledBudgetHolder.class);

        binding.XRecyclerEntityView.setMethod("GET");
        binding.XRecyclerEntityView.setUrl("home/budget/index");

        areaPopupWindow = new AreaPopupWindow(this);
        // On dismiss the chosen areas and their display name are applied and the list refreshes
        // with the spinner. Closing the popup therefore always re-queries, even if nothing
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
        // The three parameter popups send their choices under "years", "quca" and "pro", and each
        // gets its own label view and default title.
        yearPopupWindow = new ParamPopupWindow(this, "budget", "work_years");
        yearPopupWindow.setComplete(binding.XRecyclerEntityView, binding.tvYear, "years", getString(R.string.yearSelect));

        qucaPopupWindow = new ParamPopupWindow(this, "budget", "quca");
        qucaPopupWindow.setComplete(binding.XRecyclerEntityView, binding.tvQuca, "quca", getString(R.string.quca));

        goodAtPopupWindow = new ParamPopupWindow(this, "budget", "good_at");
        goodAtPopupWindow.setComplete(binding.XRecyclerEntityView, binding.tvGoodAt, "pro", getString(R.string.goodAt));

        xRecyclerViewAdapter.setShowNOData(true);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each case shows the tapped popup under its button and dismisses the other three, so
        // filter panels never stack.
        switch (v.getId()) {
            case R.id.btn_area://区域
                areaPopupWindow.show(v);
                yearPopupWindow.dismiss();
                qucaPopupWindow.dismiss();
                goodAtPopupWindow.dismiss();
                break;
            case R.id.btn_year://从业年限
                yearPopupWindow.show(v);
                areaPopupWindow.dismiss();
                qucaPopupWindow.dismiss();
                goodAtPopupWindow.dismiss();
                break;
            case R.id.btn_quca://资质认证
                qucaPopupWindow.show(v);
                yearPopupWindow.dismiss();
                areaPopupWindow.dismiss();
                goodAtPopupWindow.dismiss();
                break;
            case R.id.btn_good_at://擅长项目
                goodAtPopupWindow.show(v);
                yearPopupWindow.dismiss();
                areaPopupWindow.dismiss();
                qucaPopupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the current filters on every resume, including the first one that follows
        // onCreate.
        binding.XRecyclerEntityView.autoRefresh();
    }

}
