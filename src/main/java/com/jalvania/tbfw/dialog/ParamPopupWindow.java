/*
 * Full-screen drop-down popup with a multi-select list of options fetched from "home/getparam" for
 * the given modelname and fieldname, headed by a catch-all "-1" entry. ParamPopHolder toggles the
 * entities' selected flags as rows are tapped. On dismissal the popup turns the selection into an
 * id string, stores it under key in another list view's request parameters, shows the summary name
 * in a TextView and reloads that list. setComplete supplies that list, TextView, key and
 * empty-state title. It must be called before the popup is first dismissed, because the dismiss
 * listener uses all four.
 */
package com.jalvania.tbfw.dialog;

import android.content.Context;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.release.ItemEntitiy;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ParamPopupWindow extends PopupWindow implements View.OnClickListener {

    private final Context mContext;
    private final View rootView;
    protected XRecyclerEntityView mXRecyclerEntityView;
    private final XRecyclerViewAdapter xRecyclerViewAdapter;
    ItemEntitiy itemEntity;
    String name; //显示选择项的值
    String title;//未选择时显示的名字
    private XRecyclerEntityView pRecyclerView;
    private TextView pTextVview;
    private String key;//post中字段的名字
    protected String fieldnamekey;


    public ParamPopupWindow(Context context, String modelname,String fieldname) {
        mContext = context;
        fieldnamekey = fieldname;
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_area, null);
        setContentView(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        rootView.findViewById(R.id.btn_clear).setOnClickListener(this);
        rootView.findViewById(R.id.btn_bottom).setOnClickListener(this);
        mXRecyclerEntityView = (XRecyclerEntityView) rootView.findViewById(R.id.mXRecyclerEntityView);

        ((SimpleItemAnimator)mXRecyclerEntityView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        xRecyclerViewAdapter = mXRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(ItemEntitiy.class, ParamPopHolder.class);
        mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<List<ItemEntitiy>>>() {
        });

        List<ItemEntitiy> list = new ArrayList<>();
        // Kept in a field so the clear button can reset its flag; ParamPopHolder recognises it by
        // the "-1" id.
        itemEntity = new ItemEntitiy();
        itemEntity.setId("-1");
        itemEntity.setTitle("不限");
        list.add(itemEntity);

        // Held as the header, so loops over getData, including getParams, never include it.
        xRecyclerViewAdapter.setHeader(list);

        mXRecyclerEntityView.setEnabled(false);
        mXRecyclerEntityView.setMethod("GET");
        mXRecyclerEntityView.setUrl("home/getparam");
        // Both names are added to the request parameters before the first load, which starts only
        // once URL, method and parameters are set.
        mXRecyclerEntityView.put("modelname",modelname);
        mXRecyclerEntityView.put("fieldname",fieldname);

        mXRecyclerEntityView.onRefresh();

        // Runs on every dismissal, whether from the bottom button or from a second show call.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

                // getParams has to run before setText because it recomputes name. The target list
                // is then put into its refreshing state and reloaded with the new filter.
                pRecyclerView.put(key,getParams());
                pTextVview.setText(name);
                pRecyclerView.setRefreshing(true);
                pRecyclerView.onRefresh();
            }
        });


    }

    /**
     * Acts as a toggle: a call while the popup is showing dismisses it, which also fires the
     * dismiss listener.
     */
    public void show(View v) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(v);
        }
    }

    /**
     * Joins the ids of selected data rows, with a separator chosen by key: "|" when key is
     * "years", otherwise ",". Example with key "years" and selected ids 1 and 4 titled P and Q:
     * vid grows to "1|4|", name goes from P to "P...", and cutting the trailing separator gives
     * "1|4". With nothing selected it returns "" and name falls back to title.
     */
    public String getParams() {
        String vid = "";
        name =title;
        int i=0;

        List<ItemEntitiy> list = xRecyclerViewAdapter.getData();
        for (ItemEntitiy file : list) {
            if (file.isSelected()) {

                if(TextUtils.isEmpty(vid)){
                    name = file.getTitle();
                }else {
                    // Only the second selection appends "...", so the label never carries more
                    // than one set of dots.
                    if (i<2){
                        name =name+"...";
                    }
                }
                i++;
                if (TextUtils.equals(key,"years")){
                    vid = vid + file.getId() + "|";
                }else {
                    vid = vid + file.getId() + ",";
                }

            }
        }

        // Every non-empty result ends in a single separator character, removed here.
        if (vid.length()>1){
            vid = vid.substring(0,vid.length()-1);
        }

        return vid;

    }
    /**
     * Returns the name from the last getParams call, which the dismiss listener triggers.
     */
    public String getName() {

        return name;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Clears the header entry and every data row, then rebinds all rows so the check
                // marks disappear.
                itemEntity.setSelected(false);
                List<ItemEntitiy> list = xRecyclerViewAdapter.getData();
                for (ItemEntitiy file : list) {
                    file.setSelected(false);
                }
                xRecyclerViewAdapter.notifyDataSetChanged();

                break;
            case R.id.btn_bottom:
                // Dismissing fires the listener set in the constructor, which pushes the selection
                // to the target list.
                dismiss();


                break;
        }
    }

    /**
     * Stores what getParams and the dismiss listener use; a new title only shows after the next
     * getParams call.
     */
    public void setComplete(XRecyclerEntityView xRecyclerEntityView, TextView tvArea, String key, String title) {
        this.pRecyclerView = xRecyclerEntityView;
        this.pTextVview = tvArea;
        this.title = title;
        this.key =key;
    }
}
