/*
 * Binds an EnrollEntity's title and item category onto two text views of a list item and exposes
 * eight more views, found by id, for outside code to handle. setEnroll stores the entity, sets bit
 * 0x1 and requests a rebind. executeBindings then takes and clears the bits and writes both texts
 * together. The constructor maps eleven views and calls invalidateAll, so the first pass runs even
 * when no entity has been set. The static inflate and bind helpers create instances, and bind
 * checks the root tag first.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemEnrollBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These entries send each resource id to slots 3 to 10 of the bindings array, so
        // mapBindings fills those slots by id lookup, while slots 0 to 2 are found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_state, 3);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_biaoming, 4);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.iv_phone, 5);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_delete, 6);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_chehui, 7);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_pingjia, 8);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_gtwc, 9);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_finish, 10);
    }
    // views
    public final android.widget.ImageView ivPhone;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvBiaoming;
    public final android.widget.TextView tvChehui;
    public final android.widget.TextView tvDelete;
    public final android.widget.TextView tvFinish;
    public final android.widget.TextView tvGtwc;
    public final android.widget.TextView tvPingjia;
    public final android.widget.TextView tvProject;
    public final android.widget.TextView tvProjectName;
    public final android.widget.TextView tvState;
    // variables
    private com.jalvania.tbfw.entity.EnrollEntity mEnroll;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the lock keeps a concurrent setEnroll from
        // losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String enrollTitle = null;
        java.lang.String enrollItemCategory = null;
        // Read once so both getters see the same entity even if setEnroll replaces it during this
        // pass.
        com.jalvania.tbfw.entity.EnrollEntity enroll = mEnroll;

        // Either bit, 0x1 from setEnroll or 0x2 from invalidateAll, refreshes both texts, so there
        // is no per-field update.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null enroll leaves both locals null, so both text views are bound with null.
                if (enroll != null) {
                    // read enroll.title
                    enrollTitle = enroll.getTitle();
                    // read enroll.item_category
                    enrollItemCategory = enroll.getItem_category();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProject, enrollTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProjectName, enrollItemCategory);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemEnrollBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots, indices 0 to 10; the index used for each view must match either its
        // binding tag or its value in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Views resolved by id are only captured and keep their tags; only the root and the two
        // bound text views have their tags cleared.
        this.ivPhone = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBiaoming = (android.widget.TextView) bindings[4];
        this.tvChehui = (android.widget.TextView) bindings[7];
        this.tvDelete = (android.widget.TextView) bindings[6];
        this.tvFinish = (android.widget.TextView) bindings[10];
        this.tvGtwc = (android.widget.TextView) bindings[9];
        this.tvPingjia = (android.widget.TextView) bindings[8];
        this.tvProject = (android.widget.TextView) bindings[1];
        this.tvProject.setTag(null);
        this.tvProjectName = (android.widget.TextView) bindings[2];
        this.tvProjectName.setTag(null);
        this.tvState = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Schedules the first pass so the two texts are set even before setEnroll is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit is assigned, replacing any pending 0x1, which is harmless because
                // executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from any setter or invalidateAll call until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 2 is handled; other ids return false, and a value of another type
            // throws on the cast.
            if (2 == variableId) {
                setEnroll((com.jalvania.tbfw.entity.EnrollEntity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setEnroll(com.jalvania.tbfw.entity.EnrollEntity Enroll) {
        this.mEnroll = Enroll;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 2 is announced to listeners before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public com.jalvania.tbfw.entity.EnrollEntity getEnroll() {
        return mEnroll;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the superclass was told there are no observable fields to watch.
        return false;
    }

    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): enroll
        flag 1 (0x2L): null
    flag mapping end*/
    public static ItemEnrollBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEnrollBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation and attaches to root only when attachToRoot is true.
        return (ItemEnrollBinding)DataBindingUtil.<ItemEnrollBinding>inflate(inflater,
                com.jalvania.tbfw.R.layout.item_enroll, root, attachToRoot, bindingComponent);
    }
    public static ItemEnrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEnrollBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is detached, and then routes it through bind for
        // the tag check.
        return bind(inflater.inflate(com.jalvania.tbfw.R.layout.item_enroll, null, false), bindingComponent);
    }
    public static ItemEnrollBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEnrollBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's is rejected with a RuntimeException that reports
        // the tag found.
        if (!"layout/item_enroll_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEnrollBinding(bindingComponent, view);
    }
}
