/*
 * Empty-state row shown when there are no messages left by users. It inflates no_collect_people,
 * sets its message text, and hooks a go-home button to MyApp.toHome().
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
 * 暂无留言
 */

public class NoLiuyanHolder extends XViewHolder {
    private TextView tvName;
    Button tv_goHome;

    public NoLiuyanHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.no_collect_people, adapter);
        tv_goHome = (Button) itemView.findViewById(R.id.tv_goHome);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvName.setText("暂无留言信息！");
        tv_goHome.setOnClickListener(this);
        // The button is hidden once its click listener is attached; it can only be clicked if
        // something later makes it visible.
        tv_goHome.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The base holder handles the click before the id is checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_goHome:
                MyApp.toHome();
                break;
        }

    }
}
