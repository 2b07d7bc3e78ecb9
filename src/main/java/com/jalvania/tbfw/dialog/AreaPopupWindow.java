/*
 * Full-screen drop-down popup that loads areas from the "home/getarea" endpoint into a
 * multi-select list, with one catch-all entry (id "-1") fixed as the list header. AreaPopHolder
 * changes the selected flags on the entities as rows are tapped. getAreas then reads those flags
 * to build a comma-separated id string and a short display name, and the clear button resets every
 * flag. getName only returns what the last getAreas call computed, so getAreas has to run first.
 */
package com.jalvania.tbfw.dialog;

import android.content.Context;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaPopupWindow extends PopupWindow implements View.OnClickListener {

    private final Context mContext;
    private final View rootView;
    protected XRecyclerEntityView mXRecyclerEntityView;
    private final XRecyclerViewAdapter xRecyclerViewAdapter;
    AreaEntity areaEntity;
    /**
     * Label used when nothing is selected; getAreas resets name to this value each call before
     * rebuilding it.
     */
    String name = "地区选择";

    public AreaPopupWindow(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_area, null);
        setContentView(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        rootView.findViewById(R.id.btn_clear).setOnClickListener(this);
        rootView.findViewById(R.id.btn_bottom).setOnClickListener(this);
        mXRecyclerEntityView = (XRecyclerEntityView) rootView.findViewById(R.id.mXRecyclerEntityView);

        ((SimpleItemAnimator)mXRecyclerEntityView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        // The change animation is switched off just above, so toggling a row through
        // notifyItemChanged redraws it in place without a cross-fade.
        xRecyclerViewAdapter = mXRecyclerEntityView.getXRecyclerViewAdapter();
        // Rows of type AreaEntity are drawn by AreaPopHolder, which holds the tap-to-select logic.
        xRecyclerViewAdapter.bindHolder(AreaEntity.class, AreaPopHolder.class);
        mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<List<AreaEntity>>>() {
        });

        List<AreaEntity> list = new ArrayList<>();
         // Kept in a field so the clear button can reset this entry's flag directly; its id "-1"
         // is what AreaPopHolder tests for.
         areaEntity = new AreaEntity();
        areaEntity.setArea_id("-1");
        areaEntity.setArea_name("不限");
        list.add(areaEntity);

        // Placed as the header rather than in the data list, so getAreas and every loop over
        // getData never see it.
        xRecyclerViewAdapter.setHeader(list);

        mXRecyclerEntityView.setEnabled(false);
        mXRecyclerEntityView.setMethod("GET");
        mXRecyclerEntityView.setUrl("home/getarea");

        // Called only after the method, URL and type reference are set.
        mXRecyclerEntityView.onRefresh();
    }

    /**
     * Acts as a toggle: a call while the popup is showing closes it.
     */
    public void show(View v) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(v);
        }
    }

    /**
     * Scans only the data rows for selected entries, joining their ids with commas and building
     * the name from the first selected name plus one "..." when more follow. Example: selected ids
     * 3, 5, 7 named A, B, C: after A, ids is "3," and name "A"; B makes name "A..." because i was
     * 1; C adds no more dots since i is 2; cutting the trailing comma gives "3,5,7". With nothing
     * selected it returns "" and the default name.
     */
    public String getAreas() {
        String ids = "";
        name = "地区选择";
        int i=0;
        List<AreaEntity> list = xRecyclerViewAdapter.getData();
        for (AreaEntity file : list) {
            if (file.isSelected()) {

                if(TextUtils.isEmpty(ids)){
                    name = file.getArea_name();
                }else {
                    if (i<2){
                        name =name+"...";
                    }
                }
                i++;
                ids = ids + file.getArea_id() + ",";
            }
        }

        // Any non-empty result ends in a comma, so its last character is dropped.
        if (ids.length()>1){
            ids = ids.substring(0,ids.length()-1);
        }

        return ids;

    }


    /**
     * Returns the name from the most recent getAreas call, or the default before any call.
     */
    public String getName() {

        return name;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the header entry and every data row, then rebinds all rows so every check
            // mark disappears.
            case R.id.btn_clear:
                areaEntity.setSelected(false);

                List<AreaEntity> list = xRecyclerViewAdapter.getData();
                for (AreaEntity file : list) {
                    file.setSelected(false);
                }
                xRecyclerViewAdapter.notifyDataSetChanged();

                break;
            case R.id.btn_bottom:
                // Only closes the popup; reading the selection is left to whoever calls getAreas.
                dismiss();
				
                break;
        }
    }
}
