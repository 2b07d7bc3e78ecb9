/*
 * Empty-state row shown when there are no purchase records. It reuses the no_collect_people layout
 * with its own message text, and it wires a go-home button that calls MyApp.toHome() when clicked.
 */
package com.jalvania.tbfw.holder.notData;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalvania.tbfw.MyApp;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 暂无购买记录
 */

public class NoBuyRecordHolder extends XViewHolder {
    private TextView tvName;
    Button tv_goHome;

    public NoBuyRecordHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.no_collect_people, adapter);
        tv_goHome = (Button) itemView.findViewById(R.id.tv_goHome);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvName.setText("暂时还没有人购买哦！");
        tv_goHome.setOnClickListener(this);
        // The button starts hidden; its listener only matters if the button is shown later.
        tv_goHome.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // XViewHolder's own onClick runs before the go-home check.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_goHome:
                MyApp.toHome();
                break;
        }

    }
}
