/*
 * Binds a ParamsMap to the activity_bond_guarantee form. Two option views get the map's "area_str"
 * and "description" strings, and two radio-group views and two switch views each get the whole
 * map. setData stores the map, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock and, when either bit is set, reads the
 * map once and pushes the values to the six bound views. The radio buttons and submit button are
 * id-only fields for callers to use.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;

public class ActivityBondGuaranteeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Radio buttons and submit have ids but no expressions; they take slots 7 to 12 after the root
     * (0) and the six bound views (1 to 6), so the array holds 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bzj, 7);
        sViewsWithIds.put(R.id.bh, 8);
        sViewsWithIds.put(R.id.xz1, 9);
        sViewsWithIds.put(R.id.xz2, 10);
        sViewsWithIds.put(R.id.xz3, 11);
        sViewsWithIds.put(R.id.submit, 12);
    }
    // views
    public final android.widget.RadioButton bh;
    public final com.jalvania.tbfw.view.ItemOptionView btnXmqy;
    public final com.jalvania.tbfw.view.ItemOptionView btnZwjs;
    public final com.jalvania.tbfw.view.ItemRadioGroupView busType;
    public final com.jalvania.tbfw.view.ItemSwitchView buyOnline;
    public final android.widget.RadioButton bzj;
    public final com.jalvania.tbfw.view.ItemSwitchView isPush;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final com.jalvania.tbfw.view.ItemRadioGroupView nature;
    public final android.widget.Button submit;
    public final android.widget.RadioButton xz1;
    public final android.widget.RadioButton xz2;
    public final android.widget.RadioButton xz3;
    // variables
    private com.jalvania.tbfw.manager.http.ParamsMap mData;

    public ActivityBondGuaranteeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts below rely on this 13-slot order matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bh = (android.widget.RadioButton) bindings[8];
        this.btnXmqy = (com.jalvania.tbfw.view.ItemOptionView) bindings[3];
        this.btnXmqy.setTag(null);
        this.btnZwjs = (com.jalvania.tbfw.view.ItemOptionView) bindings[4];
        this.btnZwjs.setTag(null);
        this.busType = (com.jalvania.tbfw.view.ItemRadioGroupView) bindings[1];
        this.busType.setTag(null);
        this.buyOnline = (com.jalvania.tbfw.view.ItemSwitchView) bindings[5];
        this.buyOnline.setTag(null);
        this.bzj = (android.widget.RadioButton) bindings[7];
        // Bound views have their binding tag cleared after mapping; the id-only radio buttons and
        // submit keep theirs.
        this.isPush = (com.jalvania.tbfw.view.ItemSwitchView) bindings[6];
        this.isPush.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nature = (com.jalvania.tbfw.view.ItemRadioGroupView) bindings[2];
        this.nature.setTag(null);
        this.submit = (android.widget.Button) bindings[12];
        this.xz1 = (android.widget.RadioButton) bindings[9];
        this.xz2 = (android.widget.RadioButton) bindings[10];
        this.xz3 = (android.widget.RadioButton) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass, so the first executeBindings writes all six bound
                // views even before setData.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is data and must be a ParamsMap or the cast throws; other ids return
        // false.
        switch(variableId) {
            case 1 :
                setData((com.jalvania.tbfw.manager.http.ParamsMap) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the map and marks bit 0x1; the field is written outside the lock, which only guards
     * the flags.
     */
    public void setData(com.jalvania.tbfw.manager.http.ParamsMap Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.jalvania.tbfw.manager.http.ParamsMap getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The map is read once into a local, so one pass uses one map even if setData runs at the
        // same time.
        com.jalvania.tbfw.manager.http.ParamsMap data = mData;
        java.lang.String dataGetArea_str = null;
        java.lang.String dataGetDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null map, both strings stay null, and null is still passed to every view
                // below.
                if (data != null) {
                    // read data.get("area_str")
                    dataGetArea_str = data.get("area_str");
                    // read data.get("description")
                    dataGetDescription = data.get("description");
                }
        }
        // Runs after setData (0x1) or a full invalidate (0x2); for example, flags 0x2 & 0x3 = 2,
        // which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            // The option views get plain strings looked up by key, while the radio groups and
            // switches below get the whole map.
            this.btnXmqy.setContent(dataGetArea_str);
            this.btnZwjs.setContent(dataGetDescription);
            // The same map object goes to all four views, so they all work on one shared instance.
            com.jalvania.tbfw.utils.BindUtils.setItemRadioParamsMap(this.busType, data);
            this.buyOnline.setParamsMap(data);
            this.isPush.setParamsMap(data);
            com.jalvania.tbfw.utils.BindUtils.setItemRadioParamsMap(this.nature, data);
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component.
     */
    public static ActivityBondGuaranteeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBondGuaranteeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityBondGuaranteeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bond_guarantee, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityBondGuaranteeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBondGuaranteeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root tag through bind().
        return bind(inflater.inflate(R.layout.activity_bond_guarantee, null, false), bindingComponent);
    }

    public static ActivityBondGuaranteeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBondGuaranteeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's binding tag, throwing with the tag it
        // found.
        if (!"layout/activity_bond_guarantee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBondGuaranteeBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
