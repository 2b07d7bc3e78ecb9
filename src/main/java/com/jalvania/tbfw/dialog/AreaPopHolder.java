/*
 * Binds one area row in a multi-select list and handles taps on it, keeping each AreaEntity's
 * selected flag in step with the row's check mark and title colour. A row whose area id is "-1"
 * acts as a catch-all: tapping it clears the flag of every data row. Tapping any other row toggles
 * that row and deselects the first header entry, which the owning popup puts at header index 0.
 * The view is repainted before the model flag is flipped, so both end in the new state.
 */
package com.jalvania.tbfw.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

import java.util.List;

public class AreaPopHolder extends XViewHolder<AreaEntity> {


    private final Context areaActivity;


    protected View rootView;
    protected TextView title;
    protected ImageView ivCheck;
    AreaEntity data;
    private final XRecyclerViewAdapter xRecyclerViewAdapter;

    public AreaPopHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_multi, adapter);
        areaActivity = mContext;
        initView(itemView);
        // Kept as an XRecyclerViewAdapter because the click handler reads both the data list and
        // the header list through it.
        xRecyclerViewAdapter = (XRecyclerViewAdapter) adapter;
    }

    @Override
    public void onBindViewHolder(AreaEntity data) {
        super.onBindViewHolder(data);
        this.data = data;

        title.setText(this.data.getArea_name());

        // Bound rows take their look from the model flag, so recycled views show the state of the
        // entity they now hold.
        select(data.isSelected());
    }

    /**
     * True shows the check icon with the accent title colour; false hides the icon with GONE so it
     * takes no space and restores the common colour.
     */
    private void select(boolean isCheck) {
        if (isCheck) {
            title.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
            title.setTextColor(mContext.getResources().getColor(R.color.colotTextCommon));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The "-1" id marks the catch-all header entry; a null id makes TextUtils.equals return
        // false, so such a row is treated as a normal one.
        if (TextUtils.equals(data.getArea_id(), "-1")) {

            List<AreaEntity> list = xRecyclerViewAdapter.getData();
            for (AreaEntity file : list) {
                file.setSelected(false);
            }
            notifyDataSetChanged();
        } else {

            // Paints the toggled state right away; the model flag catches up at the end of the
            // method.
            select(!data.isSelected());
            // Expects header index 0 to hold an AreaEntity, as the popup sets up; it is deselected
            // and rebound at adapter position 0.
            AreaEntity areaEntity = (AreaEntity) xRecyclerViewAdapter.getHeader().get(0);
            areaEntity.setSelected(false);
            xRecyclerViewAdapter.notifyItemChanged(0);
        }

        // Runs in both branches after the view work: a normal row ends with its flag matching what
        // select painted, and the catch-all row flips its own flag after all data rows were
        // cleared.
        data.setSelected(!data.isSelected());


    }


    private void initView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.title);
        ivCheck = (ImageView) rootView.findViewById(R.id.iv_check);

    }

}
