/*
 * Binds one row of a multi-choice list: it shows the item's title and marks it selected with the
 * accent colour and a visible check icon. Selection state lives in the MultiEntitiy owned by the
 * hosting ReMultiChoiceListActivity, which every row shares. onBindViewHolder reads that state,
 * and onClick changes it through MultiEntitiy.select and restyles the row from the returned flag.
 */
package com.jalvania.tbfw.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.input.ReMultiChoiceListActivity;
import com.jalvania.tbfw.entity.release.ItemEntitiy;
import com.jalvania.tbfw.entity.release.MultiEntitiy;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class MultiHolder extends XViewHolder<ItemEntitiy> {
    protected TextView title;
    protected View rootView;
    protected ImageView ivCheck;
    /**
     * A field initializer runs right after the superclass constructor, so mContext must already be
     * set there, and the context must be a ReMultiChoiceListActivity or the cast throws.
     */
    ReMultiChoiceListActivity reMultiChoiceListActivity = (ReMultiChoiceListActivity) mContext;
    ItemEntitiy data;

    public MultiHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_multi, adapter);
        initView(itemView);
    }

    /**
     * Declared after reMultiChoiceListActivity, so that field is set before this one reads it.
     */
    private final MultiEntitiy multiEntitiy = reMultiChoiceListActivity.multiEntitiy;

    @Override
    public void onBindViewHolder(ItemEntitiy itemData) {
        super.onBindViewHolder(itemData);
        data = itemData;
        title.setText(data.getTitle());
        select(multiEntitiy.checkSelected(data.getId()));
    }

    private void select(boolean check) {
        if (check) {
            title.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
            title.setTextColor(mContext.getResources().getColor(R.color.colotTextCommon));
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // When max is 1 or less, selecting this row can change other rows too, so every row is
        // redrawn rather than only this one.
        int max = multiEntitiy.getMaxCount();
        select(multiEntitiy.select(mContext, data.getId(), data.getTitle()));
        if (max <= 1) {
            notifyDataSetChanged();
        }
    }

    private void initView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.title);
        ivCheck = (ImageView) rootView.findViewById(R.id.iv_check);
    }
}
