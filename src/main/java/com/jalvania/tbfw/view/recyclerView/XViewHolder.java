/*
 * Base row holder: inflates the given layout into the parent without attaching it, makes the whole
 * row its own click listener, and remembers the last bound item. remove() deletes the first
 * element equal to that item from an XRecyclerViewAdapter's data list and refreshes. Subclasses
 * override onBindViewHolder and onClick and must offer the (ViewGroup, RecyclerView.Adapter)
 * constructor the adapter calls.
 */
package com.jalvania.tbfw.view.recyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项的基类：整行可点击，由 XRecyclerViewAdapter 按数据类型创建
 */
public class XViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected Context mContext;
    protected RecyclerView.Adapter adapter;
    private T data;

    public XViewHolder(ViewGroup parent, int layoutId, RecyclerView.Adapter adapter) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), adapter);
    }

    public XViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }

    public void onBindViewHolder(T itemData) {
        // Subclasses should call super so remove() knows which item to delete.
        data = itemData;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 从列表中删除这一项
     */
    public void remove() {
        ((XRecyclerViewAdapter) adapter).getData().remove(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
    }
}
