/*
 * Shows one collected entry in a swipeable RecyclerView row and handles its delete and open
 * actions. Binding chooses between two blocks by whether the entity's status is empty. A non-empty
 * status fills the service block with created time, title, category and a status badge. An empty
 * status fills the qualification block with an auth icon, the address id and three scores. The
 * bound entity is kept in a field, so onClick can send its id in the delete request or use its url
 * and uuid to choose and launch a detail activity, and both bind and click end with
 * SimulateScroll(1).
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.category.BiddingCoopInfoActivity;
import com.jalvania.tbfw.activity.category.BudgetBCRInfoActivity;
import com.jalvania.tbfw.activity.category.ProjectCoopInfoActivity;
import com.jalvania.tbfw.activity.my.release.CollectQualiInfoActivity;
import com.jalvania.tbfw.entity.CollectInfoEntity;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.utils.Callback;
import com.jalvania.tbfw.view.SwipeLayout;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class CollectInfoHolder extends XViewHolder<CollectInfoEntity> {
    protected TextView tvTime;
    protected TextView tvState;
    /**
     * Shown only in the qualification branch, where it carries the address id text and an optional
     * leading icon.
     */
    protected TextView tvStateZz;
    protected TextView tvProject;
    protected TextView tvProjectName;
    /**
     * linFuwu and linZizhi are mutually exclusive: each bind makes exactly one of them visible.
     */
    protected LinearLayout linFuwu;
    protected TextView tvJianzhu;
    protected TextView tvShuili;
    protected TextView tvYlimn;
    protected LinearLayout linZizhi;
    protected SwipeLayout mSwipeLayout;
    private TextView tvDelete;
    /**
     * The entity from the most recent bind; onClick reads its id, url and uuid, so a click must
     * come after the first bind.
     */
    private CollectInfoEntity collectInfoEntity;

    public CollectInfoHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_collect_info, adapter);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvState = itemView.findViewById(R.id.tv_state);
        tvStateZz = itemView.findViewById(R.id.tv_state_zz);
        tvProject = itemView.findViewById(R.id.tv_project);
        tvProjectName = itemView.findViewById(R.id.tv_project_name);
        linFuwu = itemView.findViewById(R.id.lin_fuwu);

        tvJianzhu = itemView.findViewById(R.id.tv_jianzhu);
        tvShuili = itemView.findViewById(R.id.tv_shuili);
        tvYlimn = itemView.findViewById(R.id.tv_ylimn);
        linZizhi = itemView.findViewById(R.id.lin_zizhi);
        mSwipeLayout = itemView.findViewById(R.id.mSwipeLayout);
        // Registered here and unregistered only in the delete success callback, so a row that is
        // never deleted stays registered.
        SwipeLayout.addSwipeView(mSwipeLayout);
        tvDelete = itemView.findViewById(R.id.tv_delete);
        // The row button and the delete text share this holder as listener; onClick tells them
        // apart by view id.
        itemView.findViewById(R.id.btn_item).setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(CollectInfoEntity itemData) {
        super.onBindViewHolder(itemData);
        collectInfoEntity = itemData;
        // TextUtils.isEmpty treats null and "" alike, so both lead to the qualification layout in
        // the else branch.
        if (!TextUtils.isEmpty(itemData.getStatus())) {
            linFuwu.setVisibility(View.VISIBLE);
            linZizhi.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            // tvTime holds the created time in this branch and the title in the other, so its text
            // colour is set on every bind to undo whatever the recycled view showed last.
            tvTime.setText("发布于" + itemData.getCreated_at());
            tvTime.setTextColor(mContext.getResources().getColor(R.color.color999999));
            tvProject.setText(itemData.getTitle());
            tvProjectName.setText(itemData.getItem_category());

            // Statuses "1" and "2" get the yellow frame and "3" the gray one; any other non-empty
            // value leaves tvState's text and background as the previous bind left them.
            switch (itemData.getStatus()) {
                case "1":
                    tvState.setText(itemData.getStatusName());
                    tvState.setBackgroundResource(R.drawable.bg_left_arrow_yellow_frame);
                    break;
                case "2":
                    tvState.setText(itemData.getStatusName());
                    tvState.setBackgroundResource(R.drawable.bg_left_arrow_yellow_frame);
                    break;
                case "3":
                    tvState.setText(itemData.getStatusName());
                    tvState.setBackgroundResource(R.drawable.bg_left_arrow_frame_gray);
                    break;
            }

            // Hidden here because the same recycled view may have shown it for a qualification
            // item.
            tvStateZz.setVisibility(View.GONE);
        } else {
            // Every block's visibility is set in both branches, so a recycled row never shows
            // parts of the other layout.
            tvStateZz.setVisibility(View.VISIBLE);
            linZizhi.setVisibility(View.VISIBLE);
            linFuwu.setVisibility(View.GONE);
            tvState.setVisibility(View.GONE);
            // Only auth "1" gets the icon; otherwise the drawable is cleared explicitly, since a
            // recycled view may still carry the icon.
            if (TextUtils.equals(itemData.getAuth(), "1")) {
                tvStateZz.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_qyv, 0, 0, 0);
            } else {
                tvStateZz.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            tvStateZz.setText(itemData.getAddress_id());
            tvTime.setText(itemData.getTitle());
            tvTime.setTextColor(mContext.getResources().getColor(R.color.colotTextCommon));
            tvJianzhu.setText("建筑:" + itemData.getBuilding_score());
            tvShuili.setText("水利:" + itemData.getWater_score());
            tvYlimn.setText("园林:" + itemData.getHighway_score());
        }

        // Called at the end of every bind, and again at the end of every click.
        mSwipeLayout.SimulateScroll(1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_delete) {
            // The delete request is keyed by the entity id; the callback reports an Integer result
            // code.
            MyFactory.deleteCollect(mContext, collectInfoEntity.getId(), new Callback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    // Only a result of 0 calls the base holder's remove() and unregisters the
                    // swipe view; any other code leaves the row in place.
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
            // A null url does nothing. The substring checks run in order and the first match wins,
            // so a url containing both "project" and "demand" opens BudgetBCRInfoActivity. A url
            // matching none of the four opens nothing, and every target receives the uuid under
            // the "uuid" key.
            if (collectInfoEntity.getUrl() != null) {
                if (collectInfoEntity.getUrl().contains("demand")) {
                    mContext.startActivity(new Intent(mContext, BudgetBCRInfoActivity.class).putExtra("uuid", collectInfoEntity.getUuid()));
                } else if (collectInfoEntity.getUrl().contains("tender")) {
                    mContext.startActivity(new Intent(mContext, BiddingCoopInfoActivity.class).putExtra("uuid", collectInfoEntity.getUuid()));
                } else if (collectInfoEntity.getUrl().contains("project")) {
                    mContext.startActivity(new Intent(mContext, ProjectCoopInfoActivity.class).putExtra("uuid", collectInfoEntity.getUuid()));
                } else if (collectInfoEntity.getUrl().contains("aptitude")) {
                    mContext.startActivity(new Intent(mContext, CollectQualiInfoActivity.class).putExtra("uuid", collectInfoEntity.getUuid()));
                }
            }
        }
        // Runs right after the asynchronous delete request is started, before its callback, as
        // well as after navigation.
        mSwipeLayout.SimulateScroll(1);
    }
}
