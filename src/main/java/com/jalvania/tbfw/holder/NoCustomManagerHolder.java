/*
 * Placeholder row shown when there are no customers; tapping its add area opens
 * AddCustomerActivity.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.my.customer.AddCustomerActivity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 没有客户
 */
public class NoCustomManagerHolder extends XViewHolder {


  protected LinearLayout btAdd;

  public NoCustomManagerHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
    super(parent, R.layout.no_custom_manage, adapter);
    btAdd = itemView.findViewById(R.id.bt_add);

    btAdd.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);

    // The id check passes only for the add area; any other click gets just the superclass
    // handling.
    if (v.getId() == R.id.bt_add) {
      mContext.startActivity(new Intent(mContext, AddCustomerActivity.class));
    }


  }
}
