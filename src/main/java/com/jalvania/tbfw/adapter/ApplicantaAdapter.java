/*
 * Adds a public type string to XRecyclerViewAdapter for callers to set.
 */
package com.jalvania.tbfw.adapter;

import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

public class ApplicantaAdapter extends XRecyclerViewAdapter {
    public String type;
}
