/*
 * Placeholder row shown when there are no project records; tapping its add area opens
 * AddProjectActivity to create one.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.my.customer.AddProjectActivity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 没有项目纪录
 */
public class NoProjectRecordHolder extends XViewHolder {


    protected LinearLayout btAdd;

    public NoProjectRecordHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_no_project_record, adapter);
        btAdd = itemView.findViewById(R.id.bt_add);

        btAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the add area leads anywhere; a click on any other view gets just the superclass
        // handling.
        if (v.getId() == R.id.bt_add) {
            mContext.startActivity(new Intent(mContext, AddProjectActivity.class));
        }

    }
}
