/*
 * Binds one InfoEntity to the activity_project_cooperation_info layout, filling fourteen
 * DetailsItemView rows, two TextViews whose visibility comes from the entity, and a sign button.
 * The constructor maps the inflated view tree into fixed array slots. setData stores the entity
 * and marks a dirty bit, and executeBindings later reads the entity and pushes every value to the
 * views in one pass. A long bit mask guarded by synchronized(this) is the state shared between
 * setters and that pass: bit 0x1 means the data changed and bit 0x2 means a full refresh was
 * requested. Instances come from the static inflate and bind methods, which check the root tag
 * first.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvania.tbfw.R;

public class ActivityProjectCooperationInfoBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views located by resource id rather than by binding tag, each with its slot in the
     * bindings array; only the favorites button is found this way, at slot 18.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_addfavorites, 18);
    }
    /**
     * Exposed to callers; no expression in executeBindings writes to this view.
     */
    public final android.widget.FrameLayout btnAddfavorites;
    public final android.widget.TextView btnSign;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView1;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView10;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView11;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView12;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView13;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView14;
    private final android.widget.TextView mboundView15;
    private final android.widget.TextView mboundView16;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView2;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView3;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView4;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView5;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView6;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView7;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView8;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView9;
    /**
     * The bound entity. It may be null, in which case every view receives null, 0 or false on the
     * next pass.
     */
    private com.jalvania.tbfw.entity.info.InfoEntity mData;

    public ActivityProjectCooperationInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 19-slot array (indices 0 to 18) with the root, the tagged views and the
        // id-mapped view. Each cast below relies on the layout placing that exact view type in
        // that slot, otherwise a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnAddfavorites = (android.widget.FrameLayout) bindings[18];
        this.btnSign = (android.widget.TextView) bindings[17];
        // Clearing the tag removes the marker mapBindings used to find this view, leaving the tag
        // free afterwards.
        this.btnSign.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.jalvania.tbfw.view.DetailsItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.jalvania.tbfw.view.DetailsItemView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.jalvania.tbfw.view.DetailsItemView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.jalvania.tbfw.view.DetailsItemView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.jalvania.tbfw.view.DetailsItemView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.jalvania.tbfw.view.DetailsItemView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (com.jalvania.tbfw.view.DetailsItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.jalvania.tbfw.view.DetailsItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.jalvania.tbfw.view.DetailsItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.jalvania.tbfw.view.DetailsItemView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.jalvania.tbfw.view.DetailsItemView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.jalvania.tbfw.view.DetailsItemView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.jalvania.tbfw.view.DetailsItemView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.jalvania.tbfw.view.DetailsItemView) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding so the binding can be found again from its root.
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, which executes right after super returns. It
        // replaces the all-ones start value with 0x2 and schedules the first pass, so the views
        // show the initial, possibly null, data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x2. That value
                // still passes the 0x3 test in executeBindings, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll call until executeBindings has taken the mask.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the data variable. Any other id returns false, telling the caller this binding
        // does not hold that variable. A value of the wrong type fails on the cast with
        // ClassCastException.
        switch (variableId) {
            case 1 :
                setData((com.jalvania.tbfw.entity.info.InfoEntity) variable);

                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(com.jalvania.tbfw.entity.info.InfoEntity Data) {
        // Only the flag update below is locked; the field itself is written outside the lock.
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending refresh bit. For example, flags 0x2 followed by setData gives
            // 0x3, and both bits are cleared together in one pass.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same property id, 1, that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.jalvania.tbfw.entity.info.InfoEntity getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the constructor registers zero observable fields (the third super
        // argument), so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. A setter called while the views are being
        // written sets a new bit and triggers another pass, rather than being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAreaStr = null;
        java.lang.String dataEquipmentRe = null;
        java.lang.String dataDuration = null;
        java.lang.String dataPersonnelRe = null;
        java.lang.String dataAppRe = null;
        java.lang.String dataBidAmount = null;
        java.lang.String dataOtherRe = null;
        java.lang.String dataFundsManner = null;
        java.lang.String dataDescription = null;
        int dataIsCollectShow = 0;
        boolean dataIsSignNormal = false;
        int dataIsCollectHide = 0;
        java.lang.String dataTitle = null;
        java.lang.String dataItemCategory = null;
        com.jalvania.tbfw.entity.info.InfoEntity data = mData;
        java.lang.String dataEngPayTerms = null;
        java.lang.String dataIsSignMsg = null;
        com.jalvania.tbfw.entity.info.InfoEntity.StatusBean dataIsSign = null;
        java.lang.String dataAppLimit = null;
        java.lang.String dataEndTime = null;

        // 0x3 covers both the data bit and the refresh bit. After setData alone, 0x1 & 0x3 = 0x1;
        // after invalidateAll, 0x2 & 0x3 = 0x2; both take this path. With a mask of 0 nothing is
        // read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the defaults remain: null strings, 0 for both visibility ints,
                // and false for the sign flag.
                if (data != null) {
                    // read data.area_str
                    dataAreaStr = data.getArea_str();
                    // read data.equipment_re
                    dataEquipmentRe = data.getEquipment_re();
                    // read data.duration
                    dataDuration = data.getDuration();
                    // read data.personnel_re
                    dataPersonnelRe = data.getPersonnel_re();
                    // read data.app_re
                    dataAppRe = data.getApp_re();
                    // read data.bid_amount
                    dataBidAmount = data.getBid_amount();
                    // read data.other_re
                    dataOtherRe = data.getOther_re();
                    // read data.funds_manner
                    dataFundsManner = data.getFunds_manner();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.is_collectShow
                    dataIsCollectShow = data.is_collectShow();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.item_category
                    dataItemCategory = data.getItem_category();
                    // read data.eng_pay_terms
                    dataEngPayTerms = data.getEng_pay_terms();
                    // read data.is_sign
                    dataIsSign = data.getIs_sign();
                    // read data.is_collectHide
                    dataIsCollectHide = data.is_collectHide();
                    // read data.app_limit
                    dataAppLimit = data.getApp_limit();
                    // read data.end_time
                    dataEndTime = data.getEnd_time();
                }


                // The nested status object is checked separately. When it is null, the button gets
                // null text and is disabled even though the other fields were read.
                if (dataIsSign != null) {
                    // read data.is_sign.normal
                    dataIsSignNormal = dataIsSign.isNormal();
                    // read data.is_sign.msg
                    dataIsSignMsg = dataIsSign.getMsg();
                }
        }
        // Every view is written whenever either bit is set; individual fields are not compared
        // with their previous values.
        if ((dirtyFlags & 0x3L) != 0) {

            // The button is enabled only when the status reports normal, and it shows the status
            // message as its label.
            this.btnSign.setEnabled(dataIsSignNormal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSign, dataIsSignMsg);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView1, dataTitle);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView10, dataFundsManner);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView11, dataAppRe);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView12, dataAppLimit);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView13, dataEndTime);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView14, dataOtherRe);
            // Each int from the entity is passed straight to setVisibility. When data is null both
            // values stay 0, which is View.VISIBLE, so both TextViews show.
            this.mboundView15.setVisibility(dataIsCollectShow);
            this.mboundView16.setVisibility(dataIsCollectHide);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView2, dataItemCategory);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView3, dataAreaStr);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView4, dataDescription);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView5, dataBidAmount);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView6, dataDuration);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView7, dataPersonnelRe);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView8, dataEquipmentRe);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView9, dataEngPayTerms);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag mapping end*/
    public static ActivityProjectCooperationInfoBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProjectCooperationInfoBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by its id and builds the binding object. The cast
        // relies on that layout being mapped to this class.
        return (ActivityProjectCooperationInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.jalvania.tbfw.R.layout.activity_project_cooperation_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityProjectCooperationInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProjectCooperationInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied. The result then goes
        // through bind for the tag check.
        return bind(inflater.inflate(com.jalvania.tbfw.R.layout.activity_project_cooperation_info, null, false), bindingComponent);
    }
    public static ActivityProjectCooperationInfoBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProjectCooperationInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag ending in _0. Any other view, including one whose
        // tag is null, throws a RuntimeException that shows the tag actually found.
        if (!"layout/activity_project_cooperation_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProjectCooperationInfoBinding(bindingComponent, view);
    }
}
