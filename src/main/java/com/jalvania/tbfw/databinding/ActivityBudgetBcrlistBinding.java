/*
 * Holds typed references to the views of an inflated activity_budget_bcrlist tree: three
 * FrameLayout/TextView pairs, a CheckBox and an XRecyclerEntityView, all inside a
 * CoordinatorLayout root. The inflate and bind factories all reach the constructor. The
 * constructor has mapBindings gather views into slots by the ids in sViewsWithIds, then casts each
 * slot into its public field. With no variables or observed fields, the dirty-flag methods only
 * track whether a rebind was requested, and executeBindings clears that state without changing any
 * view.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;

public class ActivityBudgetBcrlistBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 0 of the mapped array is the root, so the eight ids take 1 to 8 and the constructor
     * requests 9 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_area, 1);
        sViewsWithIds.put(R.id.tv_area, 2);
        sViewsWithIds.put(R.id.btn_gclx, 3);
        sViewsWithIds.put(R.id.tv_gclx, 4);
        sViewsWithIds.put(R.id.btn_xqlx, 5);
        sViewsWithIds.put(R.id.tv_xqlx, 6);
        sViewsWithIds.put(R.id.mCheckBox, 7);
        sViewsWithIds.put(R.id.XRecyclerEntityView, 8);
    }
    // views
    public final com.jalvania.tbfw.view.XRecyclerEntityView XRecyclerEntityView;
    public final android.widget.FrameLayout btnArea;
    public final android.widget.FrameLayout btnGclx;
    public final android.widget.FrameLayout btnXqlx;
    public final android.widget.CheckBox mCheckBox;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.TextView tvArea;
    public final android.widget.TextView tvGclx;
    public final android.widget.TextView tvXqlx;

    /**
     * Slots are cast by index, e.g. R.id.btn_gclx maps to 3, so bindings[3] becomes btnGclx; a
     * different view type under an id throws ClassCastException, and an id absent from the layout
     * leaves its field null.
     */
    public ActivityBudgetBcrlistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.XRecyclerEntityView = (com.jalvania.tbfw.view.XRecyclerEntityView) bindings[8];
        this.btnArea = (android.widget.FrameLayout) bindings[1];
        this.btnGclx = (android.widget.FrameLayout) bindings[3];
        this.btnXqlx = (android.widget.FrameLayout) bindings[5];
        // Nothing in this class reads or sets the box's checked state.
        this.mCheckBox = (android.widget.CheckBox) bindings[7];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Drops the layout tag from the root after mapping; because bind requires that tag,
        // binding the same root a second time throws.
        this.mboundView0.setTag(null);
        this.tvArea = (android.widget.TextView) bindings[2];
        this.tvGclx = (android.widget.TextView) bindings[4];
        this.tvXqlx = (android.widget.TextView) bindings[6];
        // Stores this binding on the root view before invalidateAll requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit while holding the binding's lock, then requests a rebind, which later
     * runs executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any flag bit is set, which is the case from construction until
     * the first executeBindings.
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
     * No variables exist in this layout, so any variable id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
         return false; }

    /**
     * Nothing is observed, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags atomically under the lock; no expressions follow, so the views
     * stay as the layout defined them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Delegates with the default component.
     */
    public static ActivityBudgetBcrlistBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate does the inflation, optionally attaching to root, and returns this
     * layout's binding, cast to this class.
     */
    public static ActivityBudgetBcrlistBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBudgetBcrlistBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_budget_bcrlist, root, attachToRoot, bindingComponent);
    }

    /**
     * Delegates with the default component.
     */
    public static ActivityBudgetBcrlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent or attachment, then validates the root through bind.
     */
    public static ActivityBudgetBcrlistBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_budget_bcrlist, null, false), bindingComponent);
    }

    /**
     * Delegates with the default component.
     */
    public static ActivityBudgetBcrlistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout tag must match exactly; a child view, a root of another layout, or a root already
     * bound fails with RuntimeException.
     */
    public static ActivityBudgetBcrlistBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_budget_bcrlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBudgetBcrlistBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
