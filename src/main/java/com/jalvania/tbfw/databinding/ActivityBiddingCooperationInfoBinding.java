/*
 * Shows the fields of an InfoEntity in the activity_bidding_cooperation_info layout: detail rows,
 * three qualification text blocks that can be hidden, two views whose visibility the entity
 * decides, and a sign button. setData stores the entity, sets dirty bit 0x1 and asks for a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears those bits under the object
 * lock, reads every field at once and pushes them to the views. The static inflate and bind
 * factories check the root tag and then build the binding, whose constructor ends with a full
 * invalidate, so the first rebind fills the views.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;

public class ActivityBiddingCooperationInfoBinding extends android.databinding.ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings gets null here and finds only views that are
     * directly in this layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but have no expression, mapped to their slots in the bindings array;
     * slots 23 and 24 sit after the bound views at 0 to 22, so the array needs 25 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_zzyq, 23);
        sViewsWithIds.put(R.id.btn_addfavorites, 24);
    }
    // views
    public final android.widget.FrameLayout btnAddfavorites;
    public final android.widget.TextView btnSign;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView1;
    private final android.widget.TextView mboundView10;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView11;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView12;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView13;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView14;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView15;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView16;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView17;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView18;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView19;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView2;
    private final android.widget.TextView mboundView20;
    private final android.widget.TextView mboundView21;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView3;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.LinearLayout mboundView9;
    public final android.widget.TextView tvZzyq;
    // variables
    private com.jalvania.tbfw.entity.info.InfoEntity mData;

    /**
     * Called only from bind() once the root tag has been checked; the 0 passed to super means no
     * observable fields are tracked.
     */
    public ActivityBiddingCooperationInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 25-slot array: bound views come from their layout tags and id-only views come
        // from sViewsWithIds. Every cast below depends on this slot order matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.btnAddfavorites = (android.widget.FrameLayout) bindings[24];
        this.btnSign = (android.widget.TextView) bindings[22];
        // Clearing the tag on each bound view frees it for app use once it has been mapped; tvZzyq
        // and btnAddfavorites are id-only views, so their tags are left alone.
        this.btnSign.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.jalvania.tbfw.view.DetailsItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.jalvania.tbfw.view.DetailsItemView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.jalvania.tbfw.view.DetailsItemView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.jalvania.tbfw.view.DetailsItemView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.jalvania.tbfw.view.DetailsItemView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.jalvania.tbfw.view.DetailsItemView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.jalvania.tbfw.view.DetailsItemView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.jalvania.tbfw.view.DetailsItemView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.jalvania.tbfw.view.DetailsItemView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.jalvania.tbfw.view.DetailsItemView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.jalvania.tbfw.view.DetailsItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (com.jalvania.tbfw.view.DetailsItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.jalvania.tbfw.view.DetailsItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvZzyq = (android.widget.TextView) bindings[23];
        // Marks the root so the library can find this binding from the view again.
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings passes the 0x3 mask and writes every view,
        // even if setData is never called (all views then get null or default values).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 already covers every view, so any pending 0x1
                // bit adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is data; a value of another type throws ClassCastException at the cast.
        // Any other id returns false so the caller knows this layout lacks that variable.
        switch(variableId) {
            case 1 :
                setData((com.jalvania.tbfw.entity.info.InfoEntity) variable);
                return true;
        }
        return false;
    }

    public void setData(com.jalvania.tbfw.entity.info.InfoEntity Data) {
        // The field is written outside the lock and only the dirty bit is guarded, so a rebind
        // that is already running may see either the old or the new entity.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change listeners that variable 1 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.jalvania.tbfw.entity.info.InfoEntity getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside the entity is never noticed;
        // call setData again to refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setData that lands during this pass
        // sets a new bit and causes one more rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPer_re = null;
        java.lang.String dataQual_two = null;
        java.lang.String dataQual_three = null;
        java.lang.String dataIs_signMsg = null;
        java.lang.String dataArea_str = null;
        int BindUtilsIsEmptyDataQual_two = 0;
        int BindUtilsIsEmptyDataQual_threeIsEmptyHide = 0;
        int BindUtilsIsEmptyDataQual_one = 0;
        boolean dataIs_signNormal = false;
        java.lang.String dataPersonnel_re = null;
        java.lang.String dataGuar_re = null;
        java.lang.String dataApp_re = null;
        java.lang.String dataSeale_re = null;
        java.lang.String dataBudget_re = null;
        // Reads the entity once into a local, so the whole pass uses one entity even if setData
        // swaps mData meanwhile.
        com.jalvania.tbfw.entity.info.InfoEntity data = mData;
        java.lang.String dataOther_re = null;
        java.lang.String dataDescription = null;
        java.lang.String dataTitle = null;
        java.lang.String dataItem_category = null;
        java.lang.String dataQual_one = null;
        int dataIs_collectShowDataIs_collectHideIsEmptyDataIs_collectHideVISIBLEInt = 0;
        int dataIs_collectShowDataIs_collectHideIsEmptyDataIs_collectHideGONEInt = 0;
        com.jalvania.tbfw.entity.info.InfoEntity.StatusBean dataIs_signMsgIsEmptyDataIs_sign = null;
        java.lang.String dataEnd_time = null;
        java.lang.String dataApp_limit = null;

        // True when data changed (0x1) or after a full invalidate (0x2). For example, after
        // setData the flags are 0x1 and 0x1 & 0x3 = 1, so the block runs; with flags 0 it is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, every string stays null, both collect visibility ints stay 0
                // (View.VISIBLE), and is_sign stays null.
                if (data != null) {
                    // read data.per_re
                    dataPer_re = data.getPer_re();
                    // read data.qual_two
                    dataQual_two = data.getQual_two();
                    // read data.qual_three
                    dataQual_three = data.getQual_three();
                    // read data.area_str
                    dataArea_str = data.getArea_str();
                    // read data.personnel_re
                    dataPersonnel_re = data.getPersonnel_re();
                    // read data.guar_re
                    dataGuar_re = data.getGuar_re();
                    // read data.app_re
                    dataApp_re = data.getApp_re();
                    // read data.seale_re
                    dataSeale_re = data.getSeale_re();
                    // read data.budget_re
                    dataBudget_re = data.getBudget_re();
                    // read data.other_re
                    dataOther_re = data.getOther_re();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.item_category
                    dataItem_category = data.getItem_category();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.is_collectShow
                    dataIs_collectShowDataIs_collectHideIsEmptyDataIs_collectHideVISIBLEInt = data.is_collectShow();
                    // read data.is_collectHide
                    dataIs_collectShowDataIs_collectHideIsEmptyDataIs_collectHideGONEInt = data.is_collectHide();
                    // read data.end_time
                    dataEnd_time = data.getEnd_time();
                    // read data.app_limit
                    dataApp_limit = data.getApp_limit();
                    // read data.qual_one
                    dataQual_one = data.getQual_one();
                    // read data.is_sign
                    dataIs_signMsgIsEmptyDataIs_sign = data.getIs_sign();
                }


                // read BindUtils.isEmptyHide(data.qual_two)
                BindUtilsIsEmptyDataQual_two = com.jalvania.tbfw.utils.BindUtils.isEmptyHide(dataQual_two);
                // read BindUtils.isEmptyHide(data.qual_three)
                BindUtilsIsEmptyDataQual_threeIsEmptyHide = com.jalvania.tbfw.utils.BindUtils.isEmptyHide(dataQual_three);


                // read BindUtils.isEmptyHide(data.qual_one)
                BindUtilsIsEmptyDataQual_one = com.jalvania.tbfw.utils.BindUtils.isEmptyHide(dataQual_one);

                // With no sign status, the button ends up disabled (false) with null text.
                if (dataIs_signMsgIsEmptyDataIs_sign != null) {
                    // read data.is_sign.isNormal()
                    dataIs_signNormal = dataIs_signMsgIsEmptyDataIs_sign.isNormal();
                    // read data.is_sign.getMsg()
                    dataIs_signMsg = dataIs_signMsgIsEmptyDataIs_sign.getMsg();
                }
        }
        // Same mask as above, so the views are written in exactly the passes where the values were
        // read; the defaults from the null cases reach the views too.
        if ((dirtyFlags & 0x3L) != 0) {

            // Enabled state and label both come from the entity's sign status object.
            this.btnSign.setEnabled(dataIs_signNormal);
            TextViewBindingAdapter.setText(this.btnSign, dataIs_signMsg);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView1, dataTitle);
            TextViewBindingAdapter.setText(this.mboundView10, dataQual_three);

            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView11, dataPer_re);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView12, dataPersonnel_re);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView13, dataGuar_re);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView14, dataBudget_re);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView15, dataSeale_re);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView16, dataApp_re);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView17, dataApp_limit);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView18, dataEnd_time);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView19, dataOther_re);

            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView2, dataItem_category);
            // These two ints go straight to setVisibility, so the entity supplies View constants
            // for this pair.
            this.mboundView20.setVisibility(dataIs_collectShowDataIs_collectHideIsEmptyDataIs_collectHideVISIBLEInt);

            this.mboundView21.setVisibility(dataIs_collectShowDataIs_collectHideIsEmptyDataIs_collectHideGONEInt);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView3, dataArea_str);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView4, dataDescription);
            // Each qualification block has a container and a text view: the container's visibility
            // comes from BindUtils.isEmptyHide on the same string that is set as the inner text.
            this.mboundView5.setVisibility(BindUtilsIsEmptyDataQual_one);
            TextViewBindingAdapter.setText(this.mboundView6, dataQual_one);
            this.mboundView7.setVisibility(BindUtilsIsEmptyDataQual_two);
            TextViewBindingAdapter.setText(this.mboundView8, dataQual_two);
            this.mboundView9.setVisibility(BindUtilsIsEmptyDataQual_threeIsEmptyHide);
        }
    }

    public static ActivityBiddingCooperationInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBiddingCooperationInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding through the component; the
        // cast holds only if that layout maps to this class.
        return (ActivityBiddingCooperationInfoBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_bidding_cooperation_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityBiddingCooperationInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBiddingCooperationInfoBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates without a parent or attach, then goes through bind(), which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_bidding_cooperation_info, null, false), bindingComponent);
    }

    public static ActivityBiddingCooperationInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBiddingCooperationInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout's binding tag; any other view, or a null tag, throws
        // before the binding is built.
        if (!"layout/activity_bidding_cooperation_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBiddingCooperationInfoBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
