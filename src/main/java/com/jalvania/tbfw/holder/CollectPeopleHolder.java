/*
 * Renders one collected person in a swipeable row: avatar, name, area, type text, working years,
 * the getQuca value and a verification badge. The bound entity is stored, so onClick can send its
 * id to deleteCollect or choose a detail activity from its type string. A delete result of 0 calls
 * the base holder's remove() and unregisters the swipe view, and both bind and click end with
 * SimulateScroll(1).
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
import com.jalvania.tbfw.activity.category.BondGuaranteeInfoActivity;
import com.jalvania.tbfw.activity.category.CompiledBudgetInfoActivity;
import com.jalvania.tbfw.activity.category.SealedBidsInfoActivity;
import com.jalvania.tbfw.activity.my.CollectionActivity;
import com.jalvania.tbfw.entity.CollectPeopleEntity;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.utils.Callback;
import com.jalvania.tbfw.view.SwipeLayout;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class CollectPeopleHolder extends XViewHolder<CollectPeopleEntity> {
    /**
     * Cast from mContext in the constructor, so this holder can only be built in a
     * CollectionActivity context; any other context throws ClassCastException.
     */
    private CollectionActivity collectionActivity;

    protected SimpleDraweeView imageView;
    protected TextView tvName;
    protected ImageView ivV;
    protected TextView tvJob;
    protected TextView tvTime;
    protected TextView tvArea;
    protected TextView tvJonName;
    protected SwipeLayout mSwipeLayout;
    /**
     * Last bound entity; onClick reads its id, type string and uuid.
     */
    private CollectPeopleEntity itemData;

    public CollectPeopleHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_collect_people, adapter);
        collectionActivity = (CollectionActivity) mContext;
        imageView = itemView.findViewById(R.id.imageView);
        tvName = itemView.findViewById(R.id.tv_name);
        ivV = itemView.findViewById(R.id.iv_v);
        tvJob = itemView.findViewById(R.id.tv_job);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvArea = itemView.findViewById(R.id.tv_area);
        tvJonName = itemView.findViewById(R.id.tv_jon_name);
        mSwipeLayout = itemView.findViewById(R.id.mSwipeLayout);
        // Paired with removeSwipeView in the delete success callback.
        SwipeLayout.addSwipeView(mSwipeLayout);
        itemView.findViewById(R.id.tv_delete).setOnClickListener(this);
        itemView.findViewById(R.id.btn_item).setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(CollectPeopleEntity itemData) {
        super.onBindViewHolder(itemData);
        this.itemData = itemData;
        imageView.setImageURI(itemData.getAvatar());
        tvName.setText(itemData.getRealname());
        tvArea.setText(itemData.getArea_str());
        tvJonName.setText(itemData.getType_str());
        // An empty or null value sets blank text, so a recycled row never keeps the previous
        // person's years; for "5" the label is the fixed prefix, then 5, then the fixed suffix.
        if (!TextUtils.isEmpty(itemData.getWork_years())) {
            tvTime.setText("从业" + itemData.getWork_years() + "年");
        } else {
            tvTime.setText("");
        }
        tvJob.setText(itemData.getQuca());
        // Only auth "1" shows the badge; any other value, including null, hides it.
        if (TextUtils.equals(itemData.getAuth(), "1")) {
            ivV.setVisibility(View.VISIBLE);
            ivV.setImageResource(R.mipmap.icon_rz);
        } else {
            ivV.setVisibility(View.GONE);
        }
        mSwipeLayout.SimulateScroll(1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only a delete result of 0 removes the row; any other code leaves it.
        if (v.getId() == R.id.tv_delete) {
            MyFactory.deleteCollect(mContext, itemData.getId(), new Callback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    if (integer == 0) {
                        remove();
                        SwipeLayout.removeSwipeView(mSwipeLayout);
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else if (v.getId() == R.id.btn_item) {
            // Matches the same type string shown in tvJonName. The checks run in order, the first
            // match wins, and a type string matching none of the three opens nothing.
            if (itemData.getType_str() != null) {
                if (itemData.getType_str().contains("保证金保函服务")) {
                    mContext.startActivity(new Intent(mContext, BondGuaranteeInfoActivity.class).putExtra("uuid", itemData.getUuid()));
                } else if (itemData.getType_str().contains("编预算")) {
                    mContext.startActivity(new Intent(mContext, CompiledBudgetInfoActivity.class).putExtra("uuid", itemData.getUuid()));
                } else if (itemData.getType_str().contains("封标书")) {
                    mContext.startActivity(new Intent(mContext, SealedBidsInfoActivity.class).putExtra("uuid", itemData.getUuid()));
                }
            }
        }
        // Runs after both the delete request and navigation, before any delete callback arrives.
        mSwipeLayout.SimulateScroll(1);
    }
}
