/*
 * Binds the activity_quali_type layout. At construction it looks up the root CoordinatorLayout and
 * four child views by id once and keeps them in final fields, so callers skip findViewById. The
 * inflate overloads build the view tree, and the bind overloads wrap a tree that already exists.
 * bind(View, DataBindingComponent) checks the root's layout tag before it calls the constructor.
 * The layout has no variables or observed fields, so the dirty flag only records that a rebind is
 * pending, and executeBindings writes nothing to the views.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;

public class ActivityQualiTypeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns, with slot 0 kept for
     * the root. For example, R.id.contact_dialog lands in slot 3 and becomes contactDialog.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.contact_member, 2);
        sViewsWithIds.put(R.id.contact_dialog, 3);
        sViewsWithIds.put(R.id.contact_sidebar, 4);
    }
    // views
    public final android.widget.TextView contactDialog;
    public final android.support.v7.widget.RecyclerView contactMember;
    public final com.jalvania.tbfw.view.SideBar contactSidebar;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.EditText title;

    public ActivityQualiTypeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 5 sizes the array: the root plus the four ids above. If an id is missing from the
        // inflated tree, its slot stays null, so the matching field is null too.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contactDialog = (android.widget.TextView) bindings[3];
        this.contactMember = (android.support.v7.widget.RecyclerView) bindings[2];
        this.contactSidebar = (com.jalvania.tbfw.view.SideBar) bindings[4];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's layout tag once the views are mapped; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.title = (android.widget.EditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks for a rebind. The same lock guards every read and write
     * of mDirtyFlags.
     */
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

    public static ActivityQualiTypeBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQualiTypeBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityQualiTypeBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_quali_type, root, attachToRoot, bindingComponent);
    }

    public static ActivityQualiTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQualiTypeBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_quali_type, null, false), bindingComponent);
    }

    public static ActivityQualiTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQualiTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag throws, including no tag at all, because equals on a null tag returns
        // false. This keeps a view from another layout from reaching the constructor and its
        // casts.
        if (!"layout/activity_quali_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQualiTypeBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
