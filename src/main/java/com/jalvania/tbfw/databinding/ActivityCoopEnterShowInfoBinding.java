/*
 * Ties the views of one screen layout to a single data object and copies seven of its string
 * properties onto them. The constructor finds the views through mapBindings, keeps typed
 * references, clears their binding tags and calls invalidateAll, so a first pass is queued before
 * any data arrives. setData stores the object, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the object's lock and writes six
 * ItemOptionView rows and one TextView. The static inflate and bind methods create instances, and
 * bind refuses a root whose tag does not name this layout.
 */
package com.jalvania.tbfw.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvania.tbfw.R;

public class ActivityCoopEnterShowInfoBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array.
     * Slots 8 to 13 come from here, while slots 0 to 7 are found through tags the layout puts on
     * bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.io_qyzz, 8);
        sViewsWithIds.put(R.id.iv_dianhua, 9);
        sViewsWithIds.put(R.id.iv_duanxin, 10);
        sViewsWithIds.put(R.id.bt_delete, 11);
        sViewsWithIds.put(R.id.bt_edit, 12);
        sViewsWithIds.put(R.id.bt_tell, 13);
    }
    // views
    @NonNull
    public final android.widget.Button btDelete;
    @NonNull
    public final android.widget.Button btEdit;
    @NonNull
    public final android.widget.Button btTell;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioBz;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioHzqk;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioLxr;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioQymc;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioQyzz;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioTxdz;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioZyry;
    @NonNull
    public final ImageView ivDianhua;
    @NonNull
    public final ImageView ivDuanxin;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final TextView tvLxdh;
    // variables
    private com.jalvania.tbfw.entity.info.CoopEnterShowInfoEntity mData;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Passes 0 as the count of observed local fields, so nothing here is watched for changes.
     * mapBindings walks the tree under root into a 14-slot array. Each index used below must match
     * the layout's tags or sViewsWithIds, or the cast throws ClassCastException.
     */
    public ActivityCoopEnterShowInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btDelete = (android.widget.Button) bindings[11];
        this.btEdit = (android.widget.Button) bindings[12];
        this.btTell = (android.widget.Button) bindings[13];
        this.ioBz = (com.jalvania.tbfw.view.ItemOptionView) bindings[7];
        // Clears the tag that mapBindings used to find this view. Views reached by id, such as the
        // buttons, the icons and ioQyzz, skip this step.
        this.ioBz.setTag(null);
        this.ioHzqk = (com.jalvania.tbfw.view.ItemOptionView) bindings[5];
        this.ioHzqk.setTag(null);
        this.ioLxr = (com.jalvania.tbfw.view.ItemOptionView) bindings[2];
        this.ioLxr.setTag(null);
        this.ioQymc = (com.jalvania.tbfw.view.ItemOptionView) bindings[1];
        this.ioQymc.setTag(null);
        this.ioQyzz = (com.jalvania.tbfw.view.ItemOptionView) bindings[8];
        this.ioTxdz = (com.jalvania.tbfw.view.ItemOptionView) bindings[4];
        this.ioTxdz.setTag(null);
        this.ioZyry = (com.jalvania.tbfw.view.ItemOptionView) bindings[6];
        this.ioZyry.setTag(null);
        this.ivDianhua = (ImageView) bindings[9];
        this.ivDuanxin = (ImageView) bindings[10];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLxdh = (TextView) bindings[3];
        this.tvLxdh.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it from
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, so any pending bits are replaced by 0x2. That bit still passes the
     * 0x3 test in executeBindings, so every bound view is rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. mDirtyFlags starts at -1L, so this already returns true
     * before the constructor reaches invalidateAll.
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
     * Only variable id 1 is accepted, and it is routed to setData. Any other id returns false and
     * changes nothing. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setData((com.jalvania.tbfw.entity.info.CoopEnterShowInfoEntity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Null is accepted and makes the next pass write null into every bound view. The reference is
     * stored before bit 0x1 is set, so the pass that sees the bit also sees the new object.
     * requestRebind only schedules executeBindings; it does not run it here.
     */
    public void setData(@Nullable com.jalvania.tbfw.entity.info.CoopEnterShowInfoEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.jalvania.tbfw.entity.info.CoopEnterShowInfoEntity getData() {
        return mData;
    }

    /**
     * Always false, because the constructor registered no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock before reading data. A setData that arrives
     * mid-pass therefore sets a fresh bit and causes another pass instead of being lost. Every
     * string starts as null, so with mData null all seven views receive null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String remarkData = null;
        java.lang.String cooperationData = null;
        java.lang.String mobileData = null;
        java.lang.String contactsData = null;
        java.lang.String person_mattersData = null;
        java.lang.String titleData = null;
        java.lang.String address_strData = null;
        com.jalvania.tbfw.entity.info.CoopEnterShowInfoEntity data = mData;

        // The mask covers both the data bit and the invalidate bit. After only setData, flags are
        // 0x1, and 0x1 & 0x3 is 1; after invalidateAll, flags are 0x2 and the test passes too.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.remark
                    remarkData = data.getRemark();
                    // read data.cooperation
                    cooperationData = data.getCooperation();
                    // read data.mobile
                    mobileData = data.getMobile();
                    // read data.contacts
                    contactsData = data.getContacts();
                    // read data.person_matters
                    person_mattersData = data.getPerson_matters();
                    // read data.title
                    titleData = data.getTitle();
                    // read data.address_str
                    address_strData = data.getAddress_str();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // ioQyzz, the three buttons and the two icons get no value from this method.
            this.ioBz.setContent(remarkData);
            this.ioHzqk.setContent(cooperationData);
            this.ioLxr.setContent(contactsData);
            this.ioQymc.setContent(titleData);
            this.ioTxdz.setContent(address_strData);
            this.ioZyry.setContent(person_mattersData);
            // TextViewBindingAdapter.setText leaves the TextView untouched when the new text
            // equals what it already shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLxdh, mobileData);
        }
    }
    @NonNull
    public static ActivityCoopEnterShowInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCoopEnterShowInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCoopEnterShowInfoBinding)android.databinding.DataBindingUtil.<ActivityCoopEnterShowInfoBinding>inflate(inflater, com.jalvania.tbfw.R.layout.activity_coop_enter_show_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCoopEnterShowInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then checks the root and builds the binding
     * through bind.
     */
    @NonNull
    public static ActivityCoopEnterShowInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jalvania.tbfw.R.layout.activity_coop_enter_show_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCoopEnterShowInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root's tag must equal "layout/activity_coop_enter_show_info_0". A view from another
     * layout, or one whose tag was already cleared, fails here with a RuntimeException naming the
     * tag found, before any cast is tried.
     */
    @NonNull
    public static ActivityCoopEnterShowInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_coop_enter_show_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCoopEnterShowInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
