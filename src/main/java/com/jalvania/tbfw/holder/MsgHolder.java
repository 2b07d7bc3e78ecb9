/*
 * System-message row in a SwipeLayout. Binding hands the MsgEntity to the layout and picks a
 * placeholder icon by category. The item button opens SysMsgInfoActivity with the id and with the
 * category as title. The delete button calls MyFactory.deletLeaveMsg with the message id and, on
 * success, removes the row and its swipe registration. SimulateScroll(1) ends every bind and
 * click.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.home.SysMsgInfoActivity;
import com.jalvania.tbfw.databinding.ItemSystemBinding;
import com.jalvania.tbfw.entity.MsgEntity;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.view.SwipeLayout;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 系统消息
 */
public class MsgHolder extends XViewHolder<MsgEntity> {

    private ItemSystemBinding binding;
    private MsgEntity itemData;

    public MsgHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_system, adapter);
        binding = DataBindingUtil.bind(itemView);
        // Added to SwipeLayout's static registry when the holder is built; removed only after a
        // successful delete.
        SwipeLayout.addSwipeView(binding.mSwipeLayout);
        binding.btnItem.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(MsgEntity itemData) {
        super.onBindViewHolder(itemData);
        this.itemData = itemData;
        binding.setMsg(itemData);
        // Every branch sets a placeholder, so a recycled row never keeps the icon from the
        // category it showed before.
        GenericDraweeHierarchy hierarchy = binding.mSimpleDraweeView.getHierarchy();
        // Exact string match on the category; null or any other text falls through to the system
        // icon.
        if (TextUtils.equals(itemData.getCategory(), "有新项目发布")) {
            hierarchy.setPlaceholderImage(R.mipmap.icon_xxm_yd);
        } else if (TextUtils.equals(itemData.getCategory(), "活动消息")) {
            hierarchy.setPlaceholderImage(R.mipmap.icon_hdxx_yd);
        } else {
            hierarchy.setPlaceholderImage(R.mipmap.icon_system_yd);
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
                    return null;
                }

                @Override
                public void onSuccess(int code, String msg, Object entity) {
                    // The row leaves the list only once the server reports success.
                    remove();
                    SwipeLayout.removeSwipeView(binding.mSwipeLayout);
                }

                @Override
                public void onFinished() {

                }
            });
        } else if (v.getId() == R.id.btn_item) {
            mContext.startActivity(new Intent(mContext, SysMsgInfoActivity.class)
                    .putExtra("id", itemData.getId())
                    .putExtra("title", itemData.getCategory()));
        }
        // Runs for both buttons immediately, not after the delete completes.
        binding.mSwipeLayout.SimulateScroll(1);
    }
}
