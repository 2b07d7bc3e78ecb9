/*
 * Binds the activity_qualification_results layout, holding its root CoordinatorLayout, a top
 * TextView and an XRecyclerEntityView found by id at construction. An inflate overload builds the
 * tree; a bind overload wraps a tree that is already inflated and first checks its layout tag. The
 * class exposes no variables, so after the constructor's invalidateAll the only binding work left
 * is clearing the dirty flag.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;

public class ActivityQualificationResultsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the two ids take slots 1 and 2, and mapBindings is asked for 3
     * entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_text_view, 1);
        sViewsWithIds.put(R.id.XRecyclerEntityView, 2);
    }
    // views
    public final com.jalvania.tbfw.view.XRecyclerEntityView XRecyclerEntityView;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.TextView topTextView;

    public ActivityQualificationResultsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.XRecyclerEntityView = (com.jalvania.tbfw.view.XRecyclerEntityView) bindings[2];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topTextView = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while mDirtyFlags is nonzero. That holds from invalidateAll until
     * executeBindings resets it to 0.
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
     * Returns false for every id because the layout declares no variables, so a caller setting one
     * gets no effect.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
         return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock. A rebind requested after this point sets the bit
     * again and leads to another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityQualificationResultsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQualificationResultsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityQualificationResultsBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_qualification_results, root, attachToRoot, bindingComponent);
    }

    public static ActivityQualificationResultsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root's layout parameters are not
     * resolved against any parent. The result is then checked and wrapped by bind.
     */
    public static ActivityQualificationResultsBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_qualification_results, null, false), bindingComponent);
    }

    public static ActivityQualificationResultsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQualificationResultsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_qualification_results_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQualificationResultsBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
