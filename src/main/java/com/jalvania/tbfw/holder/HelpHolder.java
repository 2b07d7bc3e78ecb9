/*
 * Help-question row. Binding shows the entry's title and keeps the entity, and a click opens
 * WebActivity with that title and the entry's content.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.WebActivity;
import com.jalvania.tbfw.entity.HelpEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 帮助：点击问题查看解答
 */
public class HelpHolder extends XViewHolder<HelpEntity> {
    protected TextView tvName;
    /**
     * Kept from the last bind so onClick can read the title and content.
     */
    private HelpEntity itemData;

    public HelpHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_manage, adapter);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void onBindViewHolder(HelpEntity itemData) {
        super.onBindViewHolder(itemData);
        this.itemData = itemData;
        tvName.setText(itemData.getTitle());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The entry's content, not a separate link field, is what fills the url extra.
        mContext.startActivity(new Intent(mContext, WebActivity.class)
                .putExtra("title", itemData.getTitle())
                .putExtra("url", itemData.getContent()));
    }
}
