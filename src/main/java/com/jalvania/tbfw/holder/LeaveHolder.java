/*
 * Row for a message received on a published service. Binding fills the avatar, real name and
 * verified badge from the nested userinfo, the text from the nested content, and the creation
 * time. A click posts the whole entity as a sticky EventBus event, then opens LookMsgActivity.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.my.release.LookMsgActivity;
import com.jalvania.tbfw.entity.LeaveMsgEntity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 我发布的服务--收到的留言
 */
public class LeaveHolder extends XViewHolder<LeaveMsgEntity> {
    protected SimpleDraweeView ivHead;
    protected TextView tvName;
    protected ImageView ivRz;
    protected TextView tvTime;
    protected TextView tvContent;
    private LeaveMsgEntity itemData;

    public LeaveHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_leave, adapter);
        ivHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        ivRz = (ImageView) itemView.findViewById(R.id.iv_rz);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void onBindViewHolder(LeaveMsgEntity itemData) {
        super.onBindViewHolder(itemData);
        this.itemData = itemData;
        // Without userinfo, every user view is cleared, so a recycled row never keeps the previous
        // sender's avatar, name or badge.
        if (itemData.getUserinfo() != null) {
            ivHead.setImageURI(itemData.getUserinfo().getAvatar());
            tvName.setText(itemData.getUserinfo().getRealname());
            // The badge shows only when auth is exactly "1"; null or any other value hides it.
            if (TextUtils.equals(itemData.getUserinfo().getAuth(), "1")) {
                ivRz.setVisibility(View.VISIBLE);
            } else {
                ivRz.setVisibility(View.GONE);
            }
        } else {
            // The cast selects the String overload of setImageURI, which clears the image.
            ivHead.setImageURI((String) null);
            tvName.setText("");
            ivRz.setVisibility(View.GONE);
        }
        // A missing content object is cleared the same way.
        if (itemData.getContent() != null) {
            tvContent.setText(itemData.getContent().getContent());
        } else {
            tvContent.setText("");
        }
        tvTime.setText(itemData.getCreate_at());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Posted before startActivity, so the event is already in the bus when the new screen
        // subscribes.
        EventBus.getDefault().postSticky(itemData);
        mContext.startActivity(new Intent(mContext, LookMsgActivity.class));
    }
}
