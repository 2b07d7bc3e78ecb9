/*
 * Displays one bank card in a management list: bank name, type, logo, background image and a
 * masked card number, plus a default-card button. onBindViewHolder stores the entity so the
 * button's click can send that card's id to MyFactory.setDefultCard.
 */
package com.jalvania.tbfw.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.BankCardManagerEntity;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

public class BankCardManagerHolder extends XViewHolder<BankCardManagerEntity> {

    private SimpleDraweeView ivHead;
    private TextView tvCardNum, tvName, tvType;
    private BankCardManagerEntity mItemData;
    protected TextView tvSetDefault;
    protected SimpleDraweeView cardView;

    public BankCardManagerHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_back_card_manager, adapter);
        ivHead = (SimpleDraweeView) itemView.findViewById(R.id.imageView);
        tvCardNum = (TextView) itemView.findViewById(R.id.tv_card_number);
        tvName = (TextView) itemView.findViewById(R.id.tv_bank_name);
        tvType = (TextView) itemView.findViewById(R.id.tv_bank_type);
        tvSetDefault = (TextView) itemView.findViewById(R.id.tv_set_default);
        cardView = (SimpleDraweeView) itemView.findViewById(R.id.cardView);

        tvSetDefault.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BankCardManagerEntity itemData) {
        super.onBindViewHolder(itemData);
        mItemData = itemData;
        tvName.setText(itemData.getBank_name());
        tvType.setText(itemData.getBank_type());
        ivHead.setImageURI(itemData.getLogo());
        // The raw number is written first; hintCard then replaces it with the masked form whenever
        // the number is non-empty, so an empty or null number stays as given.
        tvCardNum.setText(itemData.getCard_number());
        hintCard(itemData.getCard_number());

        cardView.setImageURI(itemData.getBackground());
        // Status "1" labels the button "默认", and any other value, including null, labels it
        // "设为默认".
        if (TextUtils.equals("1", itemData.getStatus())) {
            tvSetDefault.setText("默认");
        } else {
            tvSetDefault.setText("设为默认");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_set_default:
                MyFactory.setDefultCard(mContext, mItemData.getId());
                break;
        }
    }

    /**
     * Replaces the characters at indices 0 through 11 with '*' and keeps the rest. Example:
     * "1234567890123456" becomes "************3456", a 19-character number keeps its last seven
     * characters, and a number of 12 characters or fewer becomes all stars.
     */
    private void hintCard(String pNumber) {
        if (!TextUtils.isEmpty(pNumber) && pNumber.length() < 17) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < pNumber.length(); i++) {
                char c = pNumber.charAt(i);
                if (i >= 0 && i <= 11) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            tvCardNum.setText(sb.toString());
        } else if (!TextUtils.isEmpty(pNumber) && pNumber.length() > 16) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < pNumber.length(); i++) {
                char c = pNumber.charAt(i);
                if (i >= 0 && i <= 11) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            tvCardNum.setText(sb.toString());
        }
    }
}
