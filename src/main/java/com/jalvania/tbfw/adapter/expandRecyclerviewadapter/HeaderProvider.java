package com.jalvania.tbfw.adapter.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Methods to show header
 */
public interface HeaderProvider {
    /**
     * get header view
     */
    View getHeader(RecyclerView recyclerView, int position);
    /**
     * invalidate header view
     */
    void invalidate();
}
