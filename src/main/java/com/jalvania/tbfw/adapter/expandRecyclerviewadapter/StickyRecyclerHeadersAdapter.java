package com.jalvania.tbfw.adapter.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Compose a RecyclerView.Adapter that implements this interface with a StickyRecyclerHeaders to add
 * sticky headers to that RecyclerView.
 * 吸附头
 *
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * 获取头部ID
     */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * The position is an item position. This adapter uses it to look up the item whose sort string
     * labels the header.
     */
    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
