/*
 * Empty-state row for saved people. The constructor sets the fixed message and routes the button's
 * taps to onClick, which returns to the home screen through MyApp.toHome.
 */
package com.jalvania.tbfw.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalvania.tbfw.MyApp;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 收藏人员：暂无收藏
 */
public class NoCollectPeopleHolder extends XViewHolder {
    private TextView tvName;
    Button tv_goHome;

    public NoCollectPeopleHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.no_collect_people, adapter);
        tv_goHome = (Button) itemView.findViewById(R.id.tv_goHome);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        // Set once in the constructor, since this text never changes per bind.
        tvName.setText("您还没有收藏任何人员哦！");
        tv_goHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_goHome) {
            MyApp.toHome();
        }
    }
}
