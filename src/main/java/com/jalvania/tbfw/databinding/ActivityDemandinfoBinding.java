/*
 * Binds a detail screen to one data object, formatting and copying its text fields into ten
 * DetailsItemView rows. The same object also drives a status label's enabled state and text, and
 * the visibility of two other labels. The constructor resolves 15 views, clears their tags and
 * queues a first pass. setData stores the object and schedules executeBindings, which clears the
 * dirty bits under the lock, reads every field once and writes all targets. The static inflate and
 * bind methods create instances after bind checks the root's layout tag.
 */
package com.jalvania.tbfw.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.jalvania.tbfw.R;

public class ActivityDemandinfoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the FrameLayout in slot 14 is found by id, and no value is ever bound to it. Slots
        // 0 to 13 come from layout tags.
        sViewsWithIds.put(R.id.btn_addfavorites, 14);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout btnAddfavorites;
    /**
     * Gets both its enabled state and its text from the is_sign status object, not from a plain
     * string field.
     */
    @NonNull
    public final TextView btnSign;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    /**
     * mboundView1 to mboundView10 are written only through BindUtils.bindContent. mboundView11 and
     * mboundView12 only receive a visibility value.
     */
    @NonNull
    private final com.jalvania.tbfw.view.DetailsItemView mboundView1;
    @NonNull
    private final com.jalvania.tbfw.view.DetailsItemView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final com.jalvania.tbfw.view.DetailsItemView mboundView2;
    @NonNull
    private final com.jalvania.tbfw.view.DetailsItemView mboundView3;
    @NonNull
    private final com.jalvania.tbfw.view.DetailsItemView mboundView4;
    @NonNull
    private final com.jalvania.tbfw.view.DetailsItemView mboundView5;
    @NonNull
    private final com.jalvania.tbfw.view.DetailsItemView mboundView6;
    @NonNull
    private final com.jalvania.tbfw.view.DetailsItemView mboundView7;
    @NonNull
    private final com.jalvania.tbfw.view.DetailsItemView mboundView8;
    @NonNull
    private final com.jalvania.tbfw.view.DetailsItemView mboundView9;
    // variables
    private com.jalvania.tbfw.entity.info.InfoEntity mData;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 15 slots. Slot 13 is read as a TextView, slots 11 and 12 as plain
     * TextViews and slots 1 to 10 as DetailsItemView; a mismatch with the layout fails with
     * ClassCastException.
     */
    public ActivityDemandinfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnAddfavorites = (android.widget.FrameLayout) bindings[14];
        this.btnSign =  (TextView)bindings[13];
        this.btnSign.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.jalvania.tbfw.view.DetailsItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.jalvania.tbfw.view.DetailsItemView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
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
        // Registers this binding on the root, then queues the first pass so views are written even
        // before setData.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2, which passes the 0x3 check, so all fifteen writes in
     * executeBindings run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings zeroes the flags, including right after construction, since the
     * flags start at -1L.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 goes to setData. Any other id is reported as not handled by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setData((com.jalvania.tbfw.entity.info.InfoEntity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the reference before marking bit 0x1, so the scheduled pass reads the new object.
     * Null is allowed and resets every target to its default.
     */
    public void setData(@Nullable com.jalvania.tbfw.entity.info.InfoEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.jalvania.tbfw.entity.info.InfoEntity getData() {
        return mData;
    }

    /**
     * The constructor observes no fields, so no change notification can reach here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock so a concurrent setData is not lost. Locals
     * start at null, false and 0, which are the values written when mData is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataBudget = null;
        boolean dataIsNormal = false;
        java.lang.String dataBudgetToStr = null;
        java.lang.String itemCategory = null;
        java.lang.String areaStr = null;
        java.lang.String otherRe = null;
        java.lang.String msgIsSign = null;
        java.lang.String appRe = null;
        int isCollectShow = 0;
        com.jalvania.tbfw.entity.info.InfoEntity.StatusBean isSign = null;
        java.lang.String endTime = null;
        int isCollectHide = 0;
        java.lang.String dType = null;
        java.lang.String title = null;
        java.lang.String description = null;
        com.jalvania.tbfw.entity.info.InfoEntity data = mData;
        java.lang.String appLimit = null;

        // Passes for either the data bit or the invalidate bit. Inside it, the budget string is
        // built even when data is null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.budget
                    dataBudget = data.getBudget();
                    // read data.d_type
                    dType = data.getD_type();
                    // read data.title
                    title = data.getTitle();
                    // read data.description
                    description = data.getDescription();
                    // read data.item_category
                    itemCategory = data.getItem_category();
                    // read data.area_str
                    areaStr = data.getArea_str();
                    // read data.other_re
                    otherRe = data.getOther_re();
                    // read data.app_re
                    appRe = data.getApp_re();
                    // read data.is_collectShow
                    isCollectShow = data.is_collectShow();
                    // read data.is_sign
                    isSign = data.getIs_sign();
                    // read data.end_time
                    endTime = data.getEnd_time();
                    // read data.is_collectHide
                    isCollectHide = data.is_collectHide();
                    // read data.app_limit
                    appLimit = data.getApp_limit();
                }


                // read ("¥")+(data.budget)
                dataBudgetToStr = new StringBuilder().append("¥").append(dataBudget).toString();
            // The status object is optional. When it is null, dataIsNormal stays false and
            // msgIsSign stays null.
            if (isSign != null) {
                // read data.is_sign.isNormal()
                dataIsNormal = isSign.isNormal();
                // read data.is_sign.msg
                msgIsSign = isSign.getMsg();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The status label is enabled only when is_sign exists and isNormal() returns true.
            // Otherwise it is disabled and its text is set to null.
            this.btnSign.setEnabled(dataIsNormal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSign, msgIsSign);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView1, dType);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView10, otherRe);
            // The two int getters are passed straight to setVisibility, so they must return View
            // visibility constants. With mData null both stay 0, which is View.VISIBLE, so both
            // labels show.
            this.mboundView11.setVisibility(isCollectShow);
            this.mboundView12.setVisibility(isCollectHide);
            // The budget is prefixed with "¥" through StringBuilder. A budget of "5000" shows
            // "¥5000", while a null budget or null data shows "¥null", because append(null) writes
            // the text "null".
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView2, dataBudgetToStr);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView3, title);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView4, itemCategory);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView5, areaStr);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView6, description);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView7, appRe);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView8, appLimit);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView9, endTime);
        }
    }
    @NonNull
    public static ActivityDemandinfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDemandinfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates activity_demandinfo through DataBindingUtil, which returns this binding for the
        // new root; attachToRoot keeps its LayoutInflater meaning.
        return (ActivityDemandinfoBinding)android.databinding.DataBindingUtil.<ActivityDemandinfoBinding>inflate(inflater, com.jalvania.tbfw.R.layout.activity_demandinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDemandinfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDemandinfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and hands the root to bind for the tag check.
        return bind(inflater.inflate(com.jalvania.tbfw.R.layout.activity_demandinfo, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDemandinfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root's tag must be "layout/activity_demandinfo_0". Any other tag, including null, throws
     * a RuntimeException before the constructor runs.
     */
    @NonNull
    public static ActivityDemandinfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_demandinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDemandinfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
