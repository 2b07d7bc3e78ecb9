/*
 * Grade option row inside ScoreGradeActivity. A row is drawn checked when its id equals the host's
 * mScoreEntity value. A click posts a new ChildBean carrying this row's id and name plus the host
 * entity's postion as a sticky EventBus event, then finishes the host.
 */
package com.jalvania.tbfw.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.other.ScoreGradeActivity;
import com.jalvania.tbfw.entity.release.ChildBean;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 诚信分等级：选中后带回诚信分列表
 */
public class HolderGrade extends XViewHolder<ChildBean> {
    protected TextView title;
    protected ImageView ivCheck;
    ChildBean data;
    /**
     * Casts the context during construction; any host other than ScoreGradeActivity throws
     * ClassCastException.
     */
    ScoreGradeActivity scoreGradeActivity = (ScoreGradeActivity) mContext;

    public HolderGrade(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_multi, adapter);
        title = (TextView) itemView.findViewById(R.id.title);
        ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
    }

    @Override
    public void onBindViewHolder(ChildBean itemData) {
        super.onBindViewHolder(itemData);
        data = itemData;
        title.setText(data.getName());
        // TextUtils.equals is null-safe and treats two nulls as equal, so when no value is set, a
        // row whose id is also null shows as checked.
        select(TextUtils.equals(scoreGradeActivity.mScoreEntity.getVal(), data.getId()));
    }

    private void select(boolean isCheck) {
        if (isCheck) {
            title.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
            title.setTextColor(mContext.getResources().getColor(R.color.colotTextCommon));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh bean leaves the list item itself unchanged.
        ChildBean childbean = new ChildBean();
        childbean.setId(data.getId());
        childbean.setName(data.getName());
        childbean.setPostion(scoreGradeActivity.mScoreEntity.getPostion());
        EventBus.getDefault().postSticky(childbean);
        scoreGradeActivity.finish();
    }
}
