/*
 * Holds a company row with no bound data; any click on it opens QualiInfoActivity with no extras.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.category.QualiInfoActivity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * Extends XViewHolder without a type argument and overrides no bind method, so the row only shows
 * its static layout.
 */
public class ChoiceCompanyHolder extends XViewHolder {

    public ChoiceCompanyHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_choice_company, adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        mContext.startActivity(new Intent(mContext, QualiInfoActivity.class));
    }
}
