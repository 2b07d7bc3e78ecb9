/*
 * Reports a RecyclerView's layout orientation and whether its layout is reversed.
 */
package com.jalvania.tbfw.adapter.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;

public interface OrientationProvider {

    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);

}
