/*
 * Binds one trade order into a list row and drives a single action button whose label and effect
 * depend on the order's status string. onBindViewHolder keeps the entity in tradeEntity, fills the
 * profile and price fields, and maps the status to a button label and order_type to a role label.
 * onClick switches on the same status, shows a dialog where needed, and calls MyFactory. Statuses
 * "1", "2" and "4" call the inherited remove() when the server result is 0. Status "3" opens a
 * rating dialog, and on success it marks the entity reviewed and hides the button.
 */
package com.jalvania.tbfw.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.TradeEntity;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.utils.Callback;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class TradeHolder extends XViewHolder<TradeEntity> {
    protected SimpleDraweeView ivHead;
    protected TextView tvName, tvPosition, tvAddress, ivPositionTime, tvYewu, tvPayState, tvPayMoney, tvPayOperation;
    protected ImageView ivRz;
    /**
     * Set on each bind and read by every click handler, so each action applies to the order
     * currently shown in this row.
     */
    private TradeEntity tradeEntity;

    public TradeHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade, parent, false), adapter);
        ivHead = itemView.findViewById(R.id.iv_head);
        tvName = itemView.findViewById(R.id.tv_name);
        ivRz = itemView.findViewById(R.id.iv_rz);
        tvPosition = itemView.findViewById(R.id.tv_position);
        tvAddress = itemView.findViewById(R.id.tv_address);
        ivPositionTime = itemView.findViewById(R.id.iv_position_time);
        tvYewu = itemView.findViewById(R.id.tv_yewu);
        tvPayState = itemView.findViewById(R.id.tv_pay_state);
        tvPayMoney = itemView.findViewById(R.id.tv_pay_money);
        tvPayOperation = itemView.findViewById(R.id.bt_pay_operation);
        tvPayOperation.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(TradeEntity itemData) {
        super.onBindViewHolder(itemData);
        tradeEntity = itemData;
        ivHead.setImageURI(itemData.getAvatar());
        tvName.setText(itemData.getRealname());
        tvAddress.setText(itemData.getArea());
        // Null or empty work years leaves the label blank, while "3" shows "从业3年".
        if (!TextUtils.isEmpty(itemData.getWork_years())) {
            ivPositionTime.setText("从业" + itemData.getWork_years() + "年");
        } else {
            ivPositionTime.setText("");
        }
        tvYewu.setText(itemData.getType_string());
        tvPayState.setText(itemData.getStatus_string());
        // The price is appended after a yuan sign by string concatenation, so 120 shows "¥120".
        tvPayMoney.setText("¥" + itemData.getPrice());
        // a recycled view may still have the button hidden from a reviewed order
        tvPayOperation.setVisibility(View.VISIBLE);
        // Status "3" shows the rating label only while is_review is 0 and hides the button once
        // the order is reviewed. A status outside "1" to "4" keeps whatever label this view
        // carried before.
        switch (itemData.getStatus()) {
            case "1":
                tvPayOperation.setText("退款");
                break;
            case "2":
                tvPayOperation.setText("确认完成");
                break;
            case "3":
                if (itemData.getIs_review() == 0) {
                    tvPayOperation.setText("评价");
                    tvPayOperation.setVisibility(View.VISIBLE);
                } else {
                    tvPayOperation.setVisibility(View.GONE);
                }
                break;
            case "4":
                tvPayOperation.setText("删除");
                break;
        }
        // Order types "1", "2" and "3" each pick a role label, and a null type clears it. Any
        // other non-null value leaves the previous text in place.
        if (itemData.getOrder_type() != null) {
            switch (itemData.getOrder_type()) {
                case "1":
                    tvPosition.setText("造价员");
                    break;
                case "2":
                    tvPosition.setText("封标书人士");
                    break;
                case "3":
                    tvPosition.setText("担保机构");
                    break;
            }
        } else {
            tvPosition.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_pay_operation) {
            // Each branch matches the label that onBindViewHolder chose for the same status.
            switch (tradeEntity.getStatus()) {
                case "1":
                    // A refund asks for confirmation first. A dialog result of 0 is the confirming
                    // choice and triggers the "user/order/refund" call.
                    CustomDialogUtil.showBaseDialog(mContext, mContext.getResources().getString(R.string.refund_info), new CustomDialogUtil.OnResult() {
                        @Override
                        public void onResult(int type) {
                            if (type == 0) {
                                MyFactory.optionTrade(mContext, tradeEntity.getUuid(), "user/order/refund", new Callback<Integer>() {
                                    @Override
                                    public void onSuccess(Integer data) {
                                        // A server result of 0 calls remove(). Any other result
                                        // leaves the row in place.
                                        if (data == 0) {
                                            remove();
                                        }
                                    }

                                    @Override
                                    public void onFinished() {
                                    }
                                });
                            }
                        }
                    });
                    break;
                case "2":
                    // Uses the same confirm-then-call flow as the refund branch, but posts to
                    // "user/order/work".
                    CustomDialogUtil.showBaseDialog(mContext, mContext.getResources().getString(R.string.working_info), new CustomDialogUtil.OnResult() {
                        @Override
                        public void onResult(int type) {
                            if (type == 0) {
                                MyFactory.optionTrade(mContext, tradeEntity.getUuid(), "user/order/work", new Callback<Integer>() {
                                    @Override
                                    public void onSuccess(Integer data) {
                                        if (data == 0) {
                                            remove();
                                        }
                                    }

                                    @Override
                                    public void onFinished() {
                                    }
                                });
                            }
                        }
                    });
                    break;
                case "3":
                    // The dialog returns the review text and star count, which are sent together
                    // with the order uuid.
                    CustomDialogUtil.showTradePingJiaDialog(mContext, new CustomDialogUtil.OnResultPj() {
                        @Override
                        public void onResult(String content, String stars) {
                            MyFactory.treadPingjia(mContext, content, stars, tradeEntity.getUuid(), new Callback<Integer>() {
                                @Override
                                public void onSuccess(Integer data) {
                                    if (data == 0) {
                                        // Marking the entity reviewed keeps the button hidden if
                                        // this order is rebound later, matching the is_review
                                        // check in onBindViewHolder.
                                        tradeEntity.setIs_review(1);
                                        tvPayOperation.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFinished() {
                                }
                            });
                        }
                    });
                    break;
                case "4":
                    // Delete is sent directly with no confirmation dialog and calls remove() when
                    // the result is 0.
                    MyFactory.optionTrade(mContext, tradeEntity.getUuid(), "user/order/del", new Callback<Integer>() {
                        @Override
                        public void onSuccess(Integer data) {
                            if (data == 0) {
                                remove();
                            }
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
                    break;
            }
        }
    }
}
