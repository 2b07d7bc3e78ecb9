/*
 * Binds the activity_re_bidding_cooperation layout to one ParamsMap. The constructor locates the
 * layout's views once; each rebind then reads twelve string entries from the map into option views
 * and passes the whole map to the radio-group and switch views. setData and invalidateAll set
 * dirty bits and request a rebind, and executeBindings consumes those bits under the object lock
 * before it updates the views. Data only flows from the map to the views; no listener here writes
 * back into it.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.utils.BindUtils;
import com.jalvania.tbfw.view.ItemOptionView;
import com.jalvania.tbfw.view.ItemRadioGroupView;
import com.jalvania.tbfw.view.ItemSwitchView;

public class ActivityReBiddingCooperationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 20 to 31 of the bindings array to views found only by id; slots 0 to 19 are
     * filled from tagged views, which the constructor then untags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ItemRadioGroupView appRe;
    public final ItemOptionView btnBmrs;
    public final RadioButton btnBys2;
    public final ItemOptionView btnJzsj;
    public final ItemOptionView btnQtyq;
    public final ItemOptionView btnRyyq;
    public final ItemOptionView btnXmlb;
    public final ItemOptionView btnXmmc;
    public final ItemOptionView btnXmms;
    public final ItemOptionView btnXmqy;
    public final ItemOptionView btnYjyq;
    public final ItemOptionView btnZz1;
    public final ItemOptionView btnZz2;
    public final ItemOptionView btnZz3;
    public final ItemRadioGroupView budgetRe;
    public final ItemRadioGroupView guarRe;
    public final ItemSwitchView isContacts;
    public final ItemSwitchView isPush;
    private final CoordinatorLayout mboundView0;
    public final ItemRadioGroupView qual;
    public final RadioButton rbBmyq1;
    public final RadioButton rbBmyq2;
    public final RadioButton rbBmyq3;
    public final RadioButton rbBys1;
    public final RadioButton rbBzj1;
    public final RadioButton rbBzj2;
    public final RadioButton rbFbsxq1;
    public final RadioButton rbFbsxq2;
    public final RadioButton rbZzyq1;
    public final RadioButton rbZzyq2;
    public final ItemRadioGroupView sealeRe;
    public final Button submit;
    /**
     * Read on each bind; it stays null until setData, and then every option view gets null
     * content.
     */
    private ParamsMap mData;
    /**
     * Bit 1 marks a new data map and bit 2 a full rebind; the initial -1 sets every bit until the
     * constructor's invalidateAll replaces it with 2. No code here tests bit 2 on its own, so it
     * only feeds the 0x3 check.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rb_zzyq1, 20);
        sViewsWithIds.put(R.id.rb_zzyq2, 21);
        sViewsWithIds.put(R.id.rb_bzj1, 22);
        sViewsWithIds.put(R.id.rb_bzj2, 23);
        sViewsWithIds.put(R.id.rb_bys1, 24);
        sViewsWithIds.put(R.id.btn_bys2, 25);
        sViewsWithIds.put(R.id.rb_fbsxq1, 26);
        sViewsWithIds.put(R.id.rb_fbsxq2, 27);
        sViewsWithIds.put(R.id.rb_bmyq1, 28);
        sViewsWithIds.put(R.id.rb_bmyq2, 29);
        sViewsWithIds.put(R.id.rb_bmyq3, 30);
        sViewsWithIds.put(R.id.submit, 31);
    }

    public ActivityReBiddingCooperationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 32 is the slot count, 0 through 31; each index read below must match how mapBindings
        // numbered the views for this layout.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.appRe = (ItemRadioGroupView) bindings[14];
        this.appRe.setTag(null);
        this.btnBmrs = (ItemOptionView) bindings[15];
        this.btnBmrs.setTag(null);
        this.btnBys2 = (RadioButton) bindings[25];
        this.btnJzsj = (ItemOptionView) bindings[16];
        this.btnJzsj.setTag(null);
        this.btnQtyq = (ItemOptionView) bindings[17];
        this.btnQtyq.setTag(null);
        this.btnRyyq = (ItemOptionView) bindings[10];
        this.btnRyyq.setTag(null);
        this.btnXmlb = (ItemOptionView) bindings[2];
        this.btnXmlb.setTag(null);
        this.btnXmmc = (ItemOptionView) bindings[1];
        this.btnXmmc.setTag(null);
        this.btnXmms = (ItemOptionView) bindings[4];
        this.btnXmms.setTag(null);
        this.btnXmqy = (ItemOptionView) bindings[3];
        this.btnXmqy.setTag(null);
        this.btnYjyq = (ItemOptionView) bindings[9];
        this.btnYjyq.setTag(null);
        this.btnZz1 = (ItemOptionView) bindings[6];
        this.btnZz1.setTag(null);
        this.btnZz2 = (ItemOptionView) bindings[7];
        this.btnZz2.setTag(null);
        this.btnZz3 = (ItemOptionView) bindings[8];
        this.btnZz3.setTag(null);
        this.budgetRe = (ItemRadioGroupView) bindings[12];
        this.budgetRe.setTag(null);
        this.guarRe = (ItemRadioGroupView) bindings[11];
        this.guarRe.setTag(null);
        this.isContacts = (ItemSwitchView) bindings[18];
        this.isContacts.setTag(null);
        this.isPush = (ItemSwitchView) bindings[19];
        this.isPush.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qual = (ItemRadioGroupView) bindings[5];
        this.qual.setTag(null);
        // The radio buttons and the submit button come only from the id table, so no value below
        // updates them and their tags are left alone.
        this.rbBmyq1 = (RadioButton) bindings[28];
        this.rbBmyq2 = (RadioButton) bindings[29];
        this.rbBmyq3 = (RadioButton) bindings[30];
        this.rbBys1 = (RadioButton) bindings[24];
        this.rbBzj1 = (RadioButton) bindings[22];
        this.rbBzj2 = (RadioButton) bindings[23];
        this.rbFbsxq1 = (RadioButton) bindings[26];
        this.rbFbsxq2 = (RadioButton) bindings[27];
        this.rbZzyq1 = (RadioButton) bindings[20];
        this.rbZzyq2 = (RadioButton) bindings[21];
        this.sealeRe = (ItemRadioGroupView) bindings[13];
        this.sealeRe.setTag(null);
        this.submit = (Button) bindings[31];
        setRootTag(root);
        // Requests the first full bind, so the views are set even before setData; with no map they
        // receive null.
        invalidateAll();
    }

    public static ActivityReBiddingCooperationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReBiddingCooperationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, which is cast to this type.
        return (ActivityReBiddingCooperationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_re_bidding_cooperation, root, attachToRoot, bindingComponent);
    }

    public static ActivityReBiddingCooperationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReBiddingCooperationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params apply, then validates the root
        // tag in bind.
        return bind(inflater.inflate(R.layout.activity_re_bidding_cooperation, null, false), bindingComponent);
    }

    public static ActivityReBiddingCooperationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReBiddingCooperationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root that carries this layout's tag; a view from another layout, or one
        // with no tag, throws a RuntimeException that includes the tag found.
        if ("layout/activity_re_bidding_cooperation_0".equals(view.getTag())) {
            return new ActivityReBiddingCooperationBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 is enough for a full rebind, since the value updates in executeBindings
            // are guarded by 0x3, which includes bit 2.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 maps to data and the value must be a ParamsMap for the cast; other ids return
        // false so the caller can tell the variable does not belong to this layout.
        switch (variableId) {
            case 1: {
                setData((ParamsMap) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setData(ParamsMap Data) {
        this.mData = Data;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change made during a bind is kept for the next pass.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ParamsMap getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so this always reports
        // no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock; bits set afterwards trigger a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataQualThreehint = null;
        java.lang.String dataEndTime = null;
        java.lang.String dataItemCategoryhint = null;
        java.lang.String dataPerRe = null;
        java.lang.String dataAppLimit = null;
        java.lang.String dataAreaStr = null;
        java.lang.String dataQualTwohint = null;
        java.lang.String dataTitle = null;
        java.lang.String dataQualOnehint = null;
        com.jalvania.tbfw.manager.http.ParamsMap data = mData;
        java.lang.String dataDescription = null;
        java.lang.String dataPersonnelRe = null;
        java.lang.String dataOtherRe = null;

        // Reached after setData (flags 1) or invalidateAll (flags 2), since both fall inside 0x3;
        // e.g. with flags 2, 2 & 3 = 2, which is non-zero, so every entry is re-read.
        if ((dirtyFlags & 0x3L) != 0) {



            // A null map skips every read, so each option view below gets null.
            if (data != null) {
                // read data.get("qual_threehint")
                dataQualThreehint = data.get("qual_threehint");
                // read data.get("end_time")
                dataEndTime = data.get("end_time");
                // read data.get("item_categoryhint")
                dataItemCategoryhint = data.get("item_categoryhint");
                // read data.get("per_re")
                dataPerRe = data.get("per_re");
                // read data.get("app_limit")
                dataAppLimit = data.get("app_limit");
                // read data.get("area_str")
                dataAreaStr = data.get("area_str");
                // read data.get("qual_twohint")
                dataQualTwohint = data.get("qual_twohint");
                // read data.get("title")
                dataTitle = data.get("title");
                // read data.get("qual_onehint")
                dataQualOnehint = data.get("qual_onehint");
                // read data.get("description")
                dataDescription = data.get("description");
                // read data.get("personnel_re")
                dataPersonnelRe = data.get("personnel_re");
                // read data.get("other_re")
                dataOtherRe = data.get("other_re");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The radio groups receive the whole map, possibly null, rather than individual
            // values.
            BindUtils.setItemRadioParamsMap(this.appRe, data);
            this.btnBmrs.setContent(dataAppLimit);
            this.btnJzsj.setContent(dataEndTime);
            this.btnQtyq.setContent(dataOtherRe);
            this.btnRyyq.setContent(dataPersonnelRe);
            this.btnXmlb.setContent(dataItemCategoryhint);
            this.btnXmmc.setContent(dataTitle);
            this.btnXmms.setContent(dataDescription);
            this.btnXmqy.setContent(dataAreaStr);
            this.btnYjyq.setContent(dataPerRe);
            this.btnZz1.setContent(dataQualOnehint);
            this.btnZz2.setContent(dataQualTwohint);
            this.btnZz3.setContent(dataQualThreehint);
            BindUtils.setItemRadioParamsMap(this.budgetRe, data);
            BindUtils.setItemRadioParamsMap(this.guarRe, data);
            // The two switch views also take the whole map, through their own setParamsMap.
            this.isContacts.setParamsMap(data);
            this.isPush.setParamsMap(data);
            BindUtils.setItemRadioParamsMap(this.qual, data);
            BindUtils.setItemRadioParamsMap(this.sealeRe, data);
        }
    }
}
