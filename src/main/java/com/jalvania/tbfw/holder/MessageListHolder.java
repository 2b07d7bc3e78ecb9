/*
 * Row that only inflates item_message_list; it binds nothing from MessageListEntity and adds no
 * click handling of its own.
 */
package com.jalvania.tbfw.holder;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.MessageListEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 消息列表项（MessageListEntity 没有字段，只占一行）
 */
public class MessageListHolder extends XViewHolder<MessageListEntity> {

    public MessageListHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_message_list, adapter);
    }
}
