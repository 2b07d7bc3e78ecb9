/*
 * Checkable contact row for the SMS screen. The check state lives on the BmContactsEntity itself:
 * binding repaints from isckeck, and a click flips that flag and repaints. Because the flag is
 * stored in the list's data, a recycled holder shows the right state on its next bind.
 */
package com.jalvania.tbfw.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.BmContactsEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 发送短信：可勾选的报名者
 */
public class HolderContact extends XViewHolder<BmContactsEntity> {
    protected TextView title;
    protected ImageView ivCheck;
    BmContactsEntity data;

    public HolderContact(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_multi, adapter);
        title = (TextView) itemView.findViewById(R.id.title);
        ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
    }

    @Override
    public void onBindViewHolder(BmContactsEntity itemData) {
        super.onBindViewHolder(itemData);
        data = itemData;
        // Name and mobile joined by two spaces.
        title.setText(data.getTitle() + "  " + data.getMobile());
        select(data.isckeck());
    }

    /**
     * Checked shows the tick and accent text; unchecked hides the tick (GONE) and restores the
     * colotTextCommon colour.
     */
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
        // Flips the flag in place and repaints this row only; the adapter is not notified.
        data.setIsckeck(!data.isckeck());
        select(data.isckeck());
    }
}
