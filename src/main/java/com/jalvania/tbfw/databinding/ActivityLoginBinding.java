/*
 * Gives typed access to the views of an inflated activity_login tree: two EditTexts, a Button and
 * two TextViews under a CoordinatorLayout root. All factory methods end in the constructor, which
 * has mapBindings collect views into slots by the ids in sViewsWithIds and then casts each one
 * into its field. The layout has no variables or observed fields, so the dirty-flag cycle marks
 * and clears pending work without touching the inputs, and any text handling falls to the code
 * that holds the binding.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;

public class ActivityLoginBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The five ids take slots 1 to 5 after the root at 0, which is why the constructor requests 6
     * slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_mobile, 1);
        sViewsWithIds.put(R.id.et_pwd, 2);
        sViewsWithIds.put(R.id.btn_login, 3);
        sViewsWithIds.put(R.id.btn_register, 4);
        sViewsWithIds.put(R.id.btn_forget, 5);
    }
    // views
    public final android.widget.TextView btnForget;
    /**
     * Only this field is a Button; btnForget and btnRegister are TextViews.
     */
    public final android.widget.Button btnLogin;
    public final android.widget.TextView btnRegister;
    /**
     * Nothing in this class reads or writes the text of either EditText.
     */
    public final android.widget.EditText etMobile;
    public final android.widget.EditText etPwd;
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    /**
     * Slots are cast by index, e.g. R.id.et_pwd maps to 2, so bindings[2] becomes etPwd; a view of
     * a different type under an id throws ClassCastException, and an id absent from the layout
     * leaves its field null.
     */
    public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnForget = (android.widget.TextView) bindings[5];
        this.btnLogin = (android.widget.Button) bindings[3];
        this.btnRegister = (android.widget.TextView) bindings[4];
        this.etMobile = (android.widget.EditText) bindings[1];
        this.etPwd = (android.widget.EditText) bindings[2];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // With the root's layout tag cleared, a later bind on the same root fails its tag check.
        this.mboundView0.setTag(null);
        // Stores the binding on the root view, then invalidateAll requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Under the binding's lock, sets the single flag bit, then schedules executeBindings through
     * requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports a pass as due while any flag bit is set; that is true from construction until
     * executeBindings runs.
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
     * There are no layout variables, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
         return false; }

    /**
     * No observed fields exist, so there is never a reason to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock so the binding no longer reports pending work; the views are
     * not written.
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
     * Same as the four-argument form, with the default component.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate builds the view tree, attaching it to root only when attachToRoot is
     * true, and returns its binding cast to this class.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as the two-argument form, with the default component.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attachment, so the root keeps no container layout params,
     * then hands the view to bind.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    /**
     * Same as the two-argument bind, with the default component.
     */
    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view without the exact layout tag throws RuntimeException; this covers child views, roots
     * of other layouts, and roots that are already bound.
     */
    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
