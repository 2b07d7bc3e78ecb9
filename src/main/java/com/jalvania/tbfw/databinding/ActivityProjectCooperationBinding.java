/*
 * Shows a ParamsMap of form values on a project cooperation layout. executeBindings reads thirteen
 * string keys into thirteen ItemOptionViews. It also passes the whole map to one
 * ItemRadioGroupView through BindUtils and to two ItemSwitchViews. Nothing here writes back into
 * the map. setData sets dirty bit 0x1 and invalidateAll sets bit 0x2, and the next executeBindings
 * pass takes and clears both under the object lock. The static inflate and bind methods lead to
 * the constructor, which maps twenty-one views and forces a first bind.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class ActivityProjectCooperationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Three radio buttons and the submit button have ids but no binding expression. They take
        // slots 17 to 20, after the root at 0 and the sixteen bound views at 1 to 16.
        sViewsWithIds.put(R.id.rb_bx, 17);
        sViewsWithIds.put(R.id.rb_bdqy, 18);
        sViewsWithIds.put(R.id.rb_wdqy, 19);
        sViewsWithIds.put(R.id.submit, 20);
    }
    // views
    @NonNull
    public final ItemRadioGroupView appRe;
    @NonNull
    public final ItemOptionView btnBmrs;
    @NonNull
    public final ItemOptionView btnDwfs;
    @NonNull
    public final ItemOptionView btnFkfs;
    @NonNull
    public final ItemOptionView btnGq;
    @NonNull
    public final ItemOptionView btnJzsj;
    @NonNull
    public final ItemOptionView btnQtyq;
    @NonNull
    public final ItemOptionView btnRyyq;
    @NonNull
    public final ItemOptionView btnSbyq;
    @NonNull
    public final ItemOptionView btnXmlb;
    @NonNull
    public final ItemOptionView btnXmmc;
    @NonNull
    public final ItemOptionView btnXmms;
    @NonNull
    public final ItemOptionView btnXmqy;
    @NonNull
    public final ItemOptionView btnZbje;
    @NonNull
    public final ItemSwitchView isContacts;
    @NonNull
    public final ItemSwitchView isPush;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final RadioButton rbBdqy;
    @NonNull
    public final RadioButton rbBx;
    @NonNull
    public final RadioButton rbWdqy;
    @NonNull
    public final Button submit;
    // variables
    @Nullable
    private ParamsMap mData;

    /**
     * Bit 0x1 marks data changed and bit 0x2 a full rebind, and every access after construction is
     * under synchronized(this).
     */
    private long mDirtyFlags = -1;
    public ActivityProjectCooperationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below depends on its slot holding the view type named, and a mismatch throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.appRe = (ItemRadioGroupView) bindings[11];
        this.appRe.setTag(null);
        this.btnBmrs = (ItemOptionView) bindings[12];
        this.btnBmrs.setTag(null);
        this.btnDwfs = (ItemOptionView) bindings[10];
        this.btnDwfs.setTag(null);
        this.btnFkfs = (ItemOptionView) bindings[9];
        this.btnFkfs.setTag(null);
        this.btnGq = (ItemOptionView) bindings[6];
        this.btnGq.setTag(null);
        this.btnJzsj = (ItemOptionView) bindings[13];
        this.btnJzsj.setTag(null);
        this.btnQtyq = (ItemOptionView) bindings[14];
        this.btnQtyq.setTag(null);
        this.btnRyyq = (ItemOptionView) bindings[7];
        this.btnRyyq.setTag(null);
        this.btnSbyq = (ItemOptionView) bindings[8];
        this.btnSbyq.setTag(null);
        this.btnXmlb = (ItemOptionView) bindings[2];
        this.btnXmlb.setTag(null);
        this.btnXmmc = (ItemOptionView) bindings[1];
        this.btnXmmc.setTag(null);
        this.btnXmms = (ItemOptionView) bindings[4];
        this.btnXmms.setTag(null);
        this.btnXmqy = (ItemOptionView) bindings[3];
        this.btnXmqy.setTag(null);
        this.btnZbje = (ItemOptionView) bindings[5];
        this.btnZbje.setTag(null);
        this.isContacts = (ItemSwitchView) bindings[15];
        this.isContacts.setTag(null);
        this.isPush = (ItemSwitchView) bindings[16];
        this.isPush.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These four id-only views were never tagged for binding, so unlike slots 0 to 16 they get
        // no setTag(null).
        this.rbBdqy = (RadioButton) bindings[18];
        this.rbBx = (RadioButton) bindings[17];
        this.rbWdqy = (RadioButton) bindings[19];
        this.submit = (Button) bindings[20];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both bits fall in the same 0x3 mask, so a full rebind reloads every view just as
                // setData does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
        
            // 1 is the id for data, and any other id returns false. A non-null value of another
            // type fails the cast.
            case 1 :
                setData((ParamsMap) variable);
        
                variableSet= true;
                    break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable ParamsMap Data) {
        // The map is kept by reference. Edits to its entries show only after setData or
        // invalidateAll, since onFieldChange reports no changes.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ParamsMap getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observable fields, so nothing inside the map is watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing in the same locked step means a setData arriving mid-pass sets a new bit and
            // gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataFundsManne = null;
        java.lang.String dataDuration = null;
        java.lang.String dataEndTime = null;
        java.lang.String dataItemCategoryhint = null;
        java.lang.String dataAppLimit = null;
        java.lang.String dataEngPayTerms = null;
        java.lang.String dataBidAmount = null;
        java.lang.String dataAreaStr = null;
        java.lang.String dataEquipmentRe = null;
        java.lang.String dataTitle = null;
        // data is read into a local once, so every key and view in this pass see the same map even
        // if setData replaces it meanwhile.
        com.jalvania.tbfw.manager.http.ParamsMap data = mData;
        java.lang.String dataDescription = null;
        java.lang.String dataPersonnelRe = null;
        java.lang.String dataOtherRe = null;

        // Example: after setData(m) the flags are 0x1. Since 0x1 & 0x3 is nonzero, the thirteen
        // keys are read from m.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null map every string stays null. The map itself, null included, is still
                // passed to appRe, isContacts and isPush below.
                if (data != null) {
                    // read data["funds_manner"]
                    dataFundsManne = data.get("funds_manner");
                    // read data["duration"]
                    dataDuration = data.get("duration");
                    // read data["end_time"]
                    dataEndTime = data.get("end_time");
                    // read data["item_categoryhint"]
                    dataItemCategoryhint = data.get("item_categoryhint");
                    // read data["app_limit"]
                    dataAppLimit = data.get("app_limit");
                    // read data["eng_pay_terms"]
                    dataEngPayTerms = data.get("eng_pay_terms");
                    // read data["bid_amount"]
                    dataBidAmount = data.get("bid_amount");
                    // read data["area_str"]
                    dataAreaStr = data.get("area_str");
                    // read data["equipment_re"]
                    dataEquipmentRe = data.get("equipment_re");
                    // read data["title"]
                    dataTitle = data.get("title");
                    // read data["description"]
                    dataDescription = data.get("description");
                    // read data["personnel_re"]
                    dataPersonnelRe = data.get("personnel_re");
                    // read data["other_re"]
                    dataOtherRe = data.get("other_re");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // appRe, isContacts and isPush receive the whole map instead of a single value read
            // here.
            BindUtils.setItemRadioParamsMap(this.appRe, data);
            // Each key feeds one view: for example, "title" goes to btnXmmc and "bid_amount" to
            // btnZbje. A key renamed in the map must also be renamed in the reads above.
            this.btnBmrs.setContent(dataAppLimit);
            this.btnDwfs.setContent(dataFundsManne);
            this.btnFkfs.setContent(dataEngPayTerms);
            this.btnGq.setContent(dataDuration);
            this.btnJzsj.setContent(dataEndTime);
            this.btnQtyq.setContent(dataOtherRe);
            this.btnRyyq.setContent(dataPersonnelRe);
            this.btnSbyq.setContent(dataEquipmentRe);
            this.btnXmlb.setContent(dataItemCategoryhint);
            this.btnXmmc.setContent(dataTitle);
            this.btnXmms.setContent(dataDescription);
            this.btnXmqy.setContent(dataAreaStr);
            this.btnZbje.setContent(dataBidAmount);
            this.isContacts.setParamsMap(data);
            this.isPush.setParamsMap(data);
        }
    }
    @NonNull
    public static ActivityProjectCooperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProjectCooperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityProjectCooperationBinding)DataBindingUtil.<ActivityProjectCooperationBinding>inflate(inflater, R.layout.activity_project_cooperation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProjectCooperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProjectCooperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_project_cooperation, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityProjectCooperationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProjectCooperationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, including an untagged one, is rejected with a
        // RuntimeException naming the tag found.
        if (!"layout/activity_project_cooperation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProjectCooperationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
