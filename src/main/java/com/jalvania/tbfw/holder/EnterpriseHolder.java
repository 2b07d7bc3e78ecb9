/*
 * Company-pick row. Binding hands the QualiListEntity to the data-binding layout and keeps it. A
 * click writes its id into the host EnterpriseListActivity's qyid field, then opens AreaActivity
 * titled 选择地区, so the chosen company stays on the host while the area screen runs.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.input.AreaActivity;
import com.jalvania.tbfw.activity.my.company.EnterpriseListActivity;
import com.jalvania.tbfw.databinding.HolderQualiResultsBinding;
import com.jalvania.tbfw.entity.quali.QualiListEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 选择企业：选中后再选择地区，回到列表页绑定企业
 */
public class EnterpriseHolder extends XViewHolder<QualiListEntity> {

    private final HolderQualiResultsBinding bind;
    private QualiListEntity itemData;
    /**
     * Field initializers run after the super constructor returns, so this casts whatever context
     * the base class holds by then. Hosting this holder in any other activity throws
     * ClassCastException.
     */
    EnterpriseListActivity enterpriseListActivity = (EnterpriseListActivity) mContext;

    public EnterpriseHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_quali_results, adapter);
        bind = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(QualiListEntity itemData) {
        super.onBindViewHolder(itemData);
        this.itemData = itemData;
        bind.setData(itemData);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Needs a prior bind; itemData is null until onBindViewHolder has run.
        enterpriseListActivity.qyid = itemData.getId();
        mContext.startActivity(new Intent(mContext, AreaActivity.class).putExtra("title", "选择地区"));
    }
}
