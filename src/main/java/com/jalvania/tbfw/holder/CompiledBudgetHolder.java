/*
 * Data-binding row for a budget entry. Binding hands the entity to the generated binding class,
 * and a click opens CompiledBudgetInfoActivity with the uuid of whatever entity the binding
 * currently holds.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.category.CompiledBudgetInfoActivity;
import com.jalvania.tbfw.databinding.HolderCompiledBudgetBinding;
import com.jalvania.tbfw.entity.list.BudgetEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class CompiledBudgetHolder extends XViewHolder<BudgetEntity> {
    private final HolderCompiledBudgetBinding bind;

    public CompiledBudgetHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_compiled_budget, adapter);
        // Attaches the generated binding to the view the base constructor inflated from
        // holder_compiled_budget.
        bind = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onClick(View v) {
        // The uuid is read back from the binding rather than a field, so a click must follow a
        // bind. Unlike the other holders here, this does not call super.onClick.
        mContext.startActivity(new Intent(mContext, CompiledBudgetInfoActivity.class).putExtra("uuid", bind.getData().getUuid()));
    }

    @Override
    public void onBindViewHolder(BudgetEntity itemData) {
        super.onBindViewHolder(itemData);
        bind.setData(itemData);
    }
}
