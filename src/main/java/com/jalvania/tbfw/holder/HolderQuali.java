/*
 * Qualification grade row inside QualiGradeActivity. The row whose id matches the host's
 * mQualiTypeEntity value is drawn checked. A click sends back a new QualiTypeEntity with this
 * row's id and name and the host entity's postion, then closes the host.
 */
package com.jalvania.tbfw.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.category.QualiGradeActivity;
import com.jalvania.tbfw.entity.QualiTypeEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 资质等级：选中后带回类别列表
 */
public class HolderQuali extends XViewHolder<QualiTypeEntity> {
    protected TextView title;
    protected ImageView ivCheck;
    QualiTypeEntity data;
    /**
     * Set right after the super constructor; a host other than QualiGradeActivity fails the cast
     * with ClassCastException.
     */
    QualiGradeActivity qualiGradeActivity = (QualiGradeActivity) mContext;

    public HolderQuali(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_multi, adapter);
        title = (TextView) itemView.findViewById(R.id.title);
        ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
    }

    @Override
    public void onBindViewHolder(QualiTypeEntity itemData) {
        super.onBindViewHolder(itemData);
        data = itemData;
        title.setText(data.getName());
        // Null-safe match, so a null value and a null id count as a match.
        select(TextUtils.equals(qualiGradeActivity.mQualiTypeEntity.getVal(), data.getId()));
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
        QualiTypeEntity grade = new QualiTypeEntity();
        grade.setId(data.getId());
        grade.setName(data.getName());
        grade.setPostion(qualiGradeActivity.mQualiTypeEntity.getPostion());
        // Sticky, so the event stays in the bus and a subscriber that registers after the host
        // finishes still receives it.
        EventBus.getDefault().postSticky(grade);
        qualiGradeActivity.finish();
    }
}
