/*
 * Empty-list placeholder row, created by XRecyclerViewAdapter through its (ViewGroup, Adapter)
 * constructor; it reuses an existing layout, sets its message text and hides that layout's
 * tv_goHome view.
 */
package com.jalvania.tbfw.view.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;

/**
 * 列表没有数据时的提示；bindHolder(XNoDataTipsHolder.class, 其他Holder) 可换成别的提示
 */
public class XNoDataTipsHolder extends XViewHolder {

    public XNoDataTipsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        // This constructor signature must stay as it is, because the adapter looks it up by
        // reflection.
        super(parent, R.layout.no_collect_people, adapter);
        ((TextView) itemView.findViewById(R.id.tv_name)).setText("暂无数据");
        itemView.findViewById(R.id.tv_goHome).setVisibility(View.GONE);
    }
}
