/*
 * Holds references to the views of the activity_project_cooperation_list layout and binds no data.
 * The constructor places the root and five views found by id into fixed slots. The dirty mask,
 * invalidateAll and executeBindings only set and clear a single refresh bit, because no expression
 * writes to any view. Instances come from the static inflate and bind methods, which check the
 * root tag first.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvania.tbfw.R;

public class ActivityProjectCooperationListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views found by resource id; slot 0 is kept for the root, so these take 1 to
     * 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_area, 1);
        sViewsWithIds.put(R.id.tv_area, 2);
        sViewsWithIds.put(R.id.btn_type, 3);
        sViewsWithIds.put(R.id.tv_type, 4);
        sViewsWithIds.put(R.id.XRecyclerEntityView, 5);
    }
    public final com.jalvania.tbfw.view.XRecyclerEntityView XRecyclerEntityView;
    public final android.widget.FrameLayout btnArea;
    public final android.widget.FrameLayout btnType;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.TextView tvArea;
    public final android.widget.TextView tvType;

    public ActivityProjectCooperationListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five id-mapped views. Only the root's tag is cleared,
        // because it is the one view found through a binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.XRecyclerEntityView = (com.jalvania.tbfw.view.XRecyclerEntityView) bindings[5];
        this.btnArea = (android.widget.FrameLayout) bindings[1];
        this.btnType = (android.widget.FrameLayout) bindings[3];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvArea = (android.widget.TextView) bindings[2];
        this.tvType = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit, 0x1, stands for a full refresh. Setting it makes
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every variable id is rejected and the
        // method always returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the mask so that hasPendingBindings turns false; no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static ActivityProjectCooperationListBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProjectCooperationListBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityProjectCooperationListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.jalvania.tbfw.R.layout.activity_project_cooperation_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityProjectCooperationListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProjectCooperationListBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jalvania.tbfw.R.layout.activity_project_cooperation_list, null, false), bindingComponent);
    }
    public static ActivityProjectCooperationListBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProjectCooperationListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag ending in _0. Any other tag, including null,
        // throws a RuntimeException that shows the tag found.
        if (!"layout/activity_project_cooperation_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProjectCooperationListBinding(bindingComponent, view);
    }
}
