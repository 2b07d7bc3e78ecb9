/*
 * Shows one area name in a pick list inside AreaActivity, marking the entry whose id equals the
 * activity's selectedId. In multi mode a tap opens a nested AreaActivity for that area. Otherwise
 * a tap records the choice, posts the entity as a sticky EventBus event and closes the activity.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.input.AreaActivity;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

import org.greenrobot.eventbus.EventBus;

public class AreaHolder extends XViewHolder<AreaEntity> {
    protected View rootView;
    protected TextView title;
    protected ImageView ivCheck;
    AreaEntity data;
    /**
     * Field initializers run after the base constructor returns, and this cast requires the
     * holder's context to be an AreaActivity.
     */
    AreaActivity areaActivity = (AreaActivity) mContext;

    public AreaHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_multi, adapter);
        initView(itemView);
    }

    @Override
    public void onBindViewHolder(AreaEntity itemData) {
        super.onBindViewHolder(itemData);
        data = itemData;
        title.setText(data.getArea_name());
        // TextUtils.equals treats two nulls as equal, so while selectedId is null an area whose id
        // is null is also marked.
        select(TextUtils.equals(areaActivity.selectedId, itemData.getArea_id()));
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
        // In multi mode the tap drills down: a new AreaActivity starts with this area's id, and
        // title and isMulti are passed along from the current activity's intent.
        if (areaActivity.isMulti) {
            Intent intent = new Intent(areaActivity, AreaActivity.class);
            intent.putExtra("id", data.getArea_id());
            intent.putExtra("title", areaActivity.intent.getStringExtra("title"));
            intent.putExtra("isMulti", areaActivity.intent.getBooleanExtra("isMulti", false));
            areaActivity.startActivity(intent);
        } else {
            areaActivity.selectedId = data.getArea_id();
            // Sticky posting keeps this AreaEntity in EventBus, so a subscriber that registers
            // after this activity finishes still receives it.
            EventBus.getDefault().postSticky(data);
            areaActivity.finish();
        }
    }

    private void initView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.title);
        ivCheck = (ImageView) rootView.findViewById(R.id.iv_check);
    }
}
