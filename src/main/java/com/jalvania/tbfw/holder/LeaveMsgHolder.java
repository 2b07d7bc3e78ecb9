/*
 * My-messages row in a SwipeLayout with a delete button behind it. Binding fills the avatar, name,
 * time, text and an unread dot. Tapping the item opens MsgInfoActivity with the message id.
 * Tapping delete calls MyFactory.deletLeaveMsg, whose success callback removes the row and
 * unregisters its swipe layout. SimulateScroll(1) runs at the end of every bind and every click.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.home.MsgInfoActivity;
import com.jalvania.tbfw.databinding.ItemLeaveMsgBinding;
import com.jalvania.tbfw.entity.LeaveEntity;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.view.SwipeLayout;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 我的留言
 */
public class LeaveMsgHolder extends XViewHolder<LeaveEntity> {

    private ItemLeaveMsgBinding binding;
    private LeaveEntity itemData;

    public LeaveMsgHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_leave_msg, adapter);
        binding = DataBindingUtil.bind(itemView);
        // Registered in SwipeLayout's static list once per holder; only a successful delete
        // removes it again.
        SwipeLayout.addSwipeView(binding.mSwipeLayout);
        binding.btnItem.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(LeaveEntity itemData) {
        super.onBindViewHolder(itemData);
        this.itemData = itemData;
        binding.mSimpleDraweeView.setImageURI(itemData.getAvatar());
        binding.tvTitle.setText(itemData.getRealname());
        binding.tvTime.setText(itemData.getCreate_at());
        binding.tvContent.setText(itemData.getContent());
        // The unread dot shows only when is_read is exactly "0"; null or any other value hides it.
        if (TextUtils.equals(itemData.getIs_read(), "0")) {
            binding.tvRed.setVisibility(View.VISIBLE);
        } else {
            binding.tvRed.setVisibility(View.GONE);
        }
        binding.mSwipeLayout.SimulateScroll(1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_delete) {
            MyFactory.deletLeaveMsg(mContext, itemData.getId(), new XCallback.XCallbackEntity() {
                @Override
                public TypeReference getTypeReference() {
                    // No response type is given; onSuccess ignores code, msg and entity.
                    return null;
                }

                @Override
                public void onSuccess(int code, String msg, Object entity) {
                    // The row and its swipe registration go only here, after the server call
                    // succeeds; otherwise the row stays.
                    remove();
                    SwipeLayout.removeSwipeView(binding.mSwipeLayout);
                }

                @Override
                public void onFinished() {

                }
            });
        } else if (v.getId() == R.id.btn_item) {
            mContext.startActivity(new Intent(mContext, MsgInfoActivity.class).putExtra("id", itemData.getId()));
        }
        // Runs right away for both buttons, before any delete response arrives.
        binding.mSwipeLayout.SimulateScroll(1);
    }
}
