/*
 * Binds the activity_score_grade layout, keeping the root CoordinatorLayout and one XRecyclerView,
 * both found by id in the constructor. The inflate overloads create the views, and the bind
 * overloads wrap existing ones after checking the root's layout tag. With no variables or observed
 * fields, a rebind only clears the dirty flag.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;

public class ActivityScoreGradeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only one id is mapped. It takes slot 1 because slot 0 is the root, which is why mapBindings
     * gets 2 below.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mXRecyclerView, 1);
    }
    // views
    public final com.jalvania.tbfw.view.recyclerView.XRecyclerView mXRecyclerView;
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public ActivityScoreGradeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The trailing 0 passes no observable fields to the base class, matching onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mXRecyclerView = (com.jalvania.tbfw.view.recyclerView.XRecyclerView) bindings[1];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Removes the layout tag after mapping, so a later bind call on this same root fails the
        // tag check and throws.
        this.mboundView0.setTag(null);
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
     * This layout has no variable ids, so every call returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
         return false; }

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
    }

    public static ActivityScoreGradeBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards to DataBindingUtil.inflate with the given component. When attachToRoot is true, the
     * new root is added to the given parent.
     */
    public static ActivityScoreGradeBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityScoreGradeBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_score_grade, root, attachToRoot, bindingComponent);
    }

    public static ActivityScoreGradeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScoreGradeBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_score_grade, null, false), bindingComponent);
    }

    public static ActivityScoreGradeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A tag mismatch throws a RuntimeException whose message includes the tag found, or the word
     * null when the view has none.
     */
    public static ActivityScoreGradeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_score_grade_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityScoreGradeBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
