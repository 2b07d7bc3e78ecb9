/*
 * Shows one qualification result through data binding, and on click passes the whole entity to
 * QualiInfoActivity as a sticky EventBus event instead of an intent extra.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.category.QualiInfoActivity;
import com.jalvania.tbfw.databinding.HolderQualiResultsBinding;
import com.jalvania.tbfw.entity.quali.QualiListEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 资质结果
 */
public class QualiResultsHolder extends XViewHolder<QualiListEntity> {

    private final HolderQualiResultsBinding bind;
    private QualiListEntity itemData;

    public QualiResultsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_quali_results, adapter);
        bind = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(QualiListEntity itemData) {
        super.onBindViewHolder(itemData);
        // Kept so onClick posts the entity bound to this row.
        this.itemData = itemData;
        bind.setData(itemData);
    }

    @Override
    public void onClick(View v) {
        // Posted before the activity starts, and sticky, so the entity is still held when a
        // subscriber registers later. The superclass onClick is not called.
        EventBus.getDefault().postSticky(itemData);
        mContext.startActivity(new Intent(mContext, QualiInfoActivity.class));
    }
}
