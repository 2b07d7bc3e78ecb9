/*
 * Binds one published-service record into a list row and turns its four buttons into actions. The
 * constructor inflates the row and registers the holder as click listener for btYicang, btEdit,
 * btLiuyan and btBuy. onBindViewHolder stores the bound entity in serviceEntity and fills the text
 * and image views, and onClick reads that same field to pick an action. The edit and message
 * actions choose their target by substring matches on the type name. A successful
 * MyFactory.releaseYinCang call sets the entity status to "3", which is the same value
 * onBindViewHolder uses to hide btYicang.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.my.release.BuyRecordsActivity;
import com.jalvania.tbfw.activity.my.release.ViewMessagesActivity;
import com.jalvania.tbfw.activity.release.ReBondGuaranteeActivity;
import com.jalvania.tbfw.activity.release.ReBudgetServiceActivity;
import com.jalvania.tbfw.activity.release.ReSealedBidServiceActivity;
import com.jalvania.tbfw.entity.ReleaseServiceEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class ReleaseServiceHolder extends XViewHolder<ReleaseServiceEntity> {

    protected SimpleDraweeView ivHead;
    protected TextView tvName, tvPosition, tvAddress, ivPositionTime, tvYewu, btYicang, btEdit, btLiuyan, btBuy;
    protected ImageView ivRz;
    /**
     * Set on each bind and read by onClick, so clicks depend on a bind having happened first and
     * act on the item currently shown.
     */
    private ReleaseServiceEntity serviceEntity;

    public ReleaseServiceHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_service, null), adapter);
        ivHead = itemView.findViewById(R.id.iv_head);
        tvName = itemView.findViewById(R.id.tv_name);
        ivRz = itemView.findViewById(R.id.iv_rz);
        tvPosition = itemView.findViewById(R.id.tv_position);
        tvAddress = itemView.findViewById(R.id.tv_address);
        ivPositionTime = itemView.findViewById(R.id.iv_position_time);
        tvYewu = itemView.findViewById(R.id.tv_yewu);
        btYicang = itemView.findViewById(R.id.bt_yicang);
        btYicang.setOnClickListener(this);
        btEdit = itemView.findViewById(R.id.bt_edit);
        btEdit.setOnClickListener(this);
        btLiuyan = itemView.findViewById(R.id.bt_liuyan);
        btLiuyan.setOnClickListener(this);
        btBuy = itemView.findViewById(R.id.bt_buy);
        btBuy.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(ReleaseServiceEntity itemData) {
        super.onBindViewHolder(itemData);
        // A recycled holder is rebound to other items, so the entity is replaced here each time
        // rather than in the constructor.
        serviceEntity = itemData;
        ivHead.setImageURI(itemData.getAvatar());
        tvName.setText(itemData.getRealname());
        tvPosition.setText(itemData.getCate_string());
        tvAddress.setText(itemData.getArea_str());
        // Null or empty work years shows a zero count. For example, null gives "从业0年" and "5"
        // gives "从业5年".
        if (TextUtils.isEmpty(itemData.getWork_years())) {
            ivPositionTime.setText("从业0年");
        } else {
            ivPositionTime.setText("从业" + itemData.getWork_years() + "年");
        }
        tvYewu.setText(itemData.getType_name());
        // Status "3" hides btYicang. Any other status, including null, makes it visible again,
        // which also resets a row that was hidden before recycling.
        if (TextUtils.equals(itemData.getStatus(), "3")) {
            btYicang.setVisibility(View.GONE);
        } else {
            btYicang.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.bt_yicang) {
            // On success the button hides and the in-memory status becomes "3", so a later rebind
            // of the same entity keeps it hidden without a reload. onFinished does nothing.
            MyFactory.releaseYinCang(mContext, serviceEntity.getUuid(), serviceEntity.getType(), new Api.Callback() {
                @Override
                public void onSuccess(Object data) {
                    btYicang.setVisibility(View.GONE);
                    serviceEntity.setStatus("3");
                }

                @Override
                public void onFinished() {

                }
            });
        } else if (view.getId() == R.id.bt_edit) {
            // Only three type-name substrings open an editor, and a null or unmatched name does
            // nothing. The checks run in order, so a name containing more than one substring goes
            // to the first match.
            if (serviceEntity.getType_name() != null) {
                if (serviceEntity.getType_name().contains("编预算服务")) {
                    mContext.startActivity(new Intent(mContext, ReBudgetServiceActivity.class).putExtra("uuid", serviceEntity.getUuid()));
                } else if (serviceEntity.getType_name().contains("封标书")) {
                    mContext.startActivity(new Intent(mContext, ReSealedBidServiceActivity.class).putExtra("uuid", serviceEntity.getUuid()));
                } else if (serviceEntity.getType_name().contains("保函")) {
                    mContext.startActivity(new Intent(mContext, ReBondGuaranteeActivity.class).putExtra("uuid", serviceEntity.getUuid()));
                }
            }
        } else if (view.getId() == R.id.bt_liuyan) {
            // type stays null when no substring matches, yet the message screen still opens with
            // that null "type" extra. For example, a name containing "封标书" sends "4".
            String type = null;
            if (serviceEntity.getType_name() != null) {
                if (serviceEntity.getType_name().contains("编预算服务")) {
                    type = "3";
                } else if (serviceEntity.getType_name().contains("封标书")) {
                    type = "4";
                } else if (serviceEntity.getType_name().contains("保函")) {
                    type = "2";
                }
            }
            mContext.startActivity(new Intent(mContext, ViewMessagesActivity.class).putExtra("uuid", serviceEntity.getUuid()).putExtra("type", type));
        } else if (view.getId() == R.id.bt_buy) {
            // The id is converted to a string by concatenation before it is passed as the "id"
            // extra.
            mContext.startActivity(new Intent(mContext, BuyRecordsActivity.class).putExtra("id", "" + serviceEntity.getId()));
        }
    }
}
