/*
 * Binds one screen's views to a ParamsMap and fills eight ItemOptionView rows with the strings
 * that the map returns for fixed keys. The constructor resolves the views, clears their tags and
 * queues an initial pass through invalidateAll. setData swaps the map and schedules
 * executeBindings. executeBindings clears the dirty bits under the lock, reads each key once and
 * pushes each value into its row. Instances come from the static inflate and bind methods, and
 * bind first checks the root's layout tag.
 */
package com.jalvania.tbfw.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvania.tbfw.R;

public class ActivityCustomerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the submit button is located by id, in slot 9. Slots 0 to 8 are views found through
        // the layout's binding tags.
        sViewsWithIds.put(R.id.btn_sumbit, 9);
    }
    // views
    @NonNull
    public final android.widget.Button btnSumbit;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioAddress;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioHzqk;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioOther;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioProject;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioQyzz;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioTell;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioTellName;
    @NonNull
    public final com.jalvania.tbfw.view.ItemOptionView ioZyqk;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    // variables
    private com.jalvania.tbfw.manager.http.ParamsMap mData;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * No observed fields are registered, and mapBindings fills a 10-slot array. Indices 1 to 8 are
     * the rows and index 0 is the root, and each cast assumes the layout declares exactly these
     * view types.
     */
    public ActivityCustomerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnSumbit = (android.widget.Button) bindings[9];
        this.ioAddress = (com.jalvania.tbfw.view.ItemOptionView) bindings[5];
        // Clears the binding tag once mapBindings has used it; the id-only submit button has none
        // to clear.
        this.ioAddress.setTag(null);
        this.ioHzqk = (com.jalvania.tbfw.view.ItemOptionView) bindings[6];
        this.ioHzqk.setTag(null);
        this.ioOther = (com.jalvania.tbfw.view.ItemOptionView) bindings[8];
        this.ioOther.setTag(null);
        this.ioProject = (com.jalvania.tbfw.view.ItemOptionView) bindings[1];
        this.ioProject.setTag(null);
        this.ioQyzz = (com.jalvania.tbfw.view.ItemOptionView) bindings[2];
        this.ioQyzz.setTag(null);
        this.ioTell = (com.jalvania.tbfw.view.ItemOptionView) bindings[4];
        this.ioTell.setTag(null);
        this.ioTellName = (com.jalvania.tbfw.view.ItemOptionView) bindings[3];
        this.ioTellName.setTag(null);
        this.ioZyqk = (com.jalvania.tbfw.view.ItemOptionView) bindings[7];
        this.ioZyqk.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites all pending bits with 0x2, which still matches the 0x3 mask, so the next pass
     * rewrites all eight rows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Starts true because mDirtyFlags begins as -1L, and stays true until executeBindings zeroes
     * the flags.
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
     * Id 1 is the only variable handled; other ids return false, and a non-ParamsMap value fails
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setData((com.jalvania.tbfw.manager.http.ParamsMap) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only setData and invalidateAll set dirty bits. Changing entries inside the same map
     * therefore schedules nothing, and the rows stay stale until setData or invalidateAll is
     * called again.
     */
    public void setData(@Nullable com.jalvania.tbfw.manager.http.ParamsMap Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.jalvania.tbfw.manager.http.ParamsMap getData() {
        return mData;
    }

    /**
     * No field was registered for observation, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and resets the flags inside the lock, so a setData racing with this pass leaves a new
     * bit and triggers one more pass. With a null map every local stays null, and every row is
     * cleared to null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataStringMobile = null;
        java.lang.String dataStringPersonMatt = null;
        java.lang.String dataStringAddressStr = null;
        java.lang.String dataStringTitle = null;
        com.jalvania.tbfw.manager.http.ParamsMap data = mData;
        java.lang.String dataStringQualOnehin = null;
        java.lang.String dataStringCooperatio = null;
        java.lang.String dataStringContacts = null;
        java.lang.String dataStringRemark = null;

        // Bit 0x1 (new map) and bit 0x2 (full invalidate) both pass this mask. For example, flags
        // 0x2 & 0x3 gives 2, so the keys are read again.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each value comes from get with a literal key. For a key absent from the map, that
            // row shows whatever get returns for it.
            if (data != null) {
                // read data["mobile"]
                dataStringMobile = data.get("mobile");
                // read data["person_matters"]
                dataStringPersonMatt = data.get("person_matters");
                // read data["address_str"]
                dataStringAddressStr = data.get("address_str");
                // read data["title"]
                dataStringTitle = data.get("title");
                // read data["qual_onehint"]
                dataStringQualOnehin = data.get("qual_onehint");
                // read data["cooperation"]
                dataStringCooperatio = data.get("cooperation");
                // read data["contacts"]
                dataStringContacts = data.get("contacts");
                // read data["remark"]
                dataStringRemark = data.get("remark");
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Keys do not follow view names: "title" goes to ioProject, "remark" goes to ioOther,
            // and "qual_onehint" goes to ioQyzz. The submit button is not touched.
            this.ioAddress.setContent(dataStringAddressStr);
            this.ioHzqk.setContent(dataStringCooperatio);
            this.ioOther.setContent(dataStringRemark);
            this.ioProject.setContent(dataStringTitle);
            this.ioQyzz.setContent(dataStringQualOnehin);
            this.ioTell.setContent(dataStringMobile);
            this.ioTellName.setContent(dataStringContacts);
            this.ioZyqk.setContent(dataStringPersonMatt);
        }
    }
    @NonNull
    public static ActivityCustomerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCustomerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCustomerBinding)android.databinding.DataBindingUtil.<ActivityCustomerBinding>inflate(inflater, com.jalvania.tbfw.R.layout.activity_customer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCustomerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCustomerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the result is detached, then runs the same tag check as
        // bind.
        return bind(inflater.inflate(com.jalvania.tbfw.R.layout.activity_customer, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCustomerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any root whose tag is not "layout/activity_customer_0", throwing a RuntimeException
     * that reports the tag actually found.
     */
    @NonNull
    public static ActivityCustomerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_customer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
