/*
 * Score category row. It shows either the picked grade's text or an arrow. A click records the
 * row's adapter position on the entity, posts the entity as a sticky EventBus event and opens
 * ScoreGradeActivity. HolderGrade copies that postion onto the grade it posts back, which ties the
 * pick to this row.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.other.ScoreGradeActivity;
import com.jalvania.tbfw.entity.ScoresEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 诚信分类别：点击进入等级选择
 */
public class HolderScore extends XViewHolder<ScoresEntity> {
    protected TextView tvName;
    protected TextView tvSelected;
    protected View righit;
    ScoresEntity data;

    public HolderScore(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_group, adapter);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvSelected = (TextView) itemView.findViewById(R.id.tv_selected);
        righit = itemView.findViewById(R.id.righit);
    }

    @Override
    public void onBindViewHolder(ScoresEntity itemData) {
        super.onBindViewHolder(itemData);
        data = itemData;
        tvName.setText(data.getName());
        // A null or empty hint means nothing is picked yet, so the arrow shows and the label
        // hides; otherwise the label shows the hint.
        if (TextUtils.isEmpty(data.getHint())) {
            righit.setVisibility(View.VISIBLE);
            tvSelected.setVisibility(View.GONE);
        } else {
            righit.setVisibility(View.GONE);
            tvSelected.setVisibility(View.VISIBLE);
            tvSelected.setText(data.getHint());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // getAdapterPosition returns NO_POSITION (-1) while the adapter has pending updates, and
        // that -1 would be stored.
        data.setPostion(getAdapterPosition());
        EventBus.getDefault().postSticky(data);
        mContext.startActivity(new Intent(mContext, ScoreGradeActivity.class));
    }
}
