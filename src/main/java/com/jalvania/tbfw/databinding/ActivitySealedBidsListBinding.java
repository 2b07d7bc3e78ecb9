/*
 * Holds direct references to the views of this list layout and binds no data: setVariable refuses
 * every id and executeBindings only clears the dirty flags. The caller builds it through the
 * inflate or bind factories and then works with the public fields btnArea, btnYear, tvArea, tvYear
 * and XRecyclerEntityView itself.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.view.XRecyclerEntityView;

public class ActivitySealedBidsListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * None of these views has a binding expression, so all five are located by id into slots 1 to
     * 5, with the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_area, 1);
        sViewsWithIds.put(R.id.tv_area, 2);
        sViewsWithIds.put(R.id.btn_year, 3);
        sViewsWithIds.put(R.id.tv_year, 4);
        sViewsWithIds.put(R.id.XRecyclerEntityView, 5);
    }
    // views
    public final XRecyclerEntityView XRecyclerEntityView;
    public final FrameLayout btnArea;
    public final FrameLayout btnYear;
    private final CoordinatorLayout mboundView0;
    public final TextView tvArea;
    public final TextView tvYear;

    public ActivitySealedBidsListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five mapped ids. Only the root has its binding tag cleared,
        // since it is the only tagged view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.XRecyclerEntityView = (XRecyclerEntityView) bindings[5];
        this.btnArea = (FrameLayout) bindings[1];
        this.btnYear = (FrameLayout) bindings[3];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvArea = (TextView) bindings[2];
        this.tvYear = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This binding has a single flag bit, so invalidating sets 0x1. The field starts
                // at all ones, so hasPendingBindings is true until the first executeBindings.
                mDirtyFlags = 0x1L;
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
        // There are no layout variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flags; there are no expressions, so the views keep whatever the
        // caller sets on them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySealedBidsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySealedBidsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding, honouring root and
        // attachToRoot.
        return (ActivitySealedBidsListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_sealed_bids_list, root, attachToRoot, bindingComponent);
    }
    public static ActivitySealedBidsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySealedBidsListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the same root tag check applies.
        return bind(inflater.inflate(R.layout.activity_sealed_bids_list, null, false), bindingComponent);
    }
    public static ActivitySealedBidsListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySealedBidsListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag, which rejects a view
        // inflated from some other layout.
        if (!"layout/activity_sealed_bids_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySealedBidsListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
