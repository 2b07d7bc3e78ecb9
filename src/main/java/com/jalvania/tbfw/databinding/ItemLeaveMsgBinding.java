/*
 * Holds references to the views of a swipeable message list item: a SwipeLayout root, a row
 * container, an image, and title, time, content, badge and delete text views. It writes no data
 * into them. executeBindings only clears the dirty bits, so a rebind leaves the screen as it is,
 * and callers fill the views themselves through the public fields. Instances come from the static
 * inflate and bind helpers, which check the root tag before constructing.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemLeaveMsgBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 are mapped to resource ids, so every view except the root in slot 0 is
        // found by id lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalvania.tbfw.R.id.btn_item, 1);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.mSimpleDraweeView, 2);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_red, 3);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_title, 4);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_time, 5);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_content, 6);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_delete, 7);
    }
    // views
    public final android.widget.LinearLayout btnItem;
    public final com.facebook.drawee.view.SimpleDraweeView mSimpleDraweeView;
    public final com.jalvania.tbfw.view.SwipeLayout mSwipeLayout;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvDelete;
    public final android.widget.TextView tvRed;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvTitle;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are cleared under the lock and nothing else happens, because no view in this
        // layout has a bound expression.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLeaveMsgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, indices 0 to 7; the root in slot 0 must be a SwipeLayout or the cast below
        // throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnItem = (android.widget.LinearLayout) bindings[1];
        this.mSimpleDraweeView = (com.facebook.drawee.view.SimpleDraweeView) bindings[2];
        this.mSwipeLayout = (com.jalvania.tbfw.view.SwipeLayout) bindings[0];
        // Only the root's tag is cleared; the id-found children keep whatever tags the layout gave
        // them.
        this.mSwipeLayout.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[6];
        this.tvDelete = (android.widget.TextView) bindings[7];
        this.tvRed = (android.widget.TextView) bindings[3];
        this.tvTime = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // The pass this schedules does nothing but clear the flags set here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 under the lock so hasPendingBindings reports true until the next
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the following executeBindings, since no setter
            // here sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // the leave variable is accepted but not bound to any view
        boolean variableSet = true;
            // The value is never read or cast, so any object passed with id 4 is accepted.
            if (4 != variableId) {
                variableSet = false;
            }
            return variableSet;
    }

    public void setLeave(com.jalvania.tbfw.entity.LeaveEntity Leave) {
    }
    public com.jalvania.tbfw.entity.LeaveEntity getLeave() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; the superclass was given zero observable fields.
        return false;
    }

    public static ItemLeaveMsgBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLeaveMsgBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root only if attachToRoot is
        // true.
        return (ItemLeaveMsgBinding)DataBindingUtil.<ItemLeaveMsgBinding>inflate(inflater,
                com.jalvania.tbfw.R.layout.item_leave_msg, root, attachToRoot, bindingComponent);
    }
    public static ItemLeaveMsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLeaveMsgBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then validates the root tag through bind.
        return bind(inflater.inflate(com.jalvania.tbfw.R.layout.item_leave_msg, null, false), bindingComponent);
    }
    public static ItemLeaveMsgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLeaveMsgBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view carrying another layout's tag, or none, is rejected with a RuntimeException that
        // shows the tag.
        if (!"layout/item_leave_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLeaveMsgBinding(bindingComponent, view);
    }
}
