/*
 * Binds a MsgEntity's title, send time and content onto three text views of a swipeable list item
 * whose root is a SwipeLayout, and exposes the row, image, badge and delete views for outside
 * handling. setMsg stores the entity, sets dirty bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits under the lock and writes all three texts in one pass. The constructor
 * maps eight views and calls invalidateAll, so the texts are set even before any message arrives.
 * The static inflate and bind helpers create instances after checking the root tag.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemSystemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 7 are found by resource id, while slots 1 to 3, the three bound text views,
        // and root slot 0 are found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalvania.tbfw.R.id.btn_item, 4);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.mSimpleDraweeView, 5);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_red, 6);
        sViewsWithIds.put(com.jalvania.tbfw.R.id.tv_delete, 7);
    }
    // views
    public final android.widget.LinearLayout btnItem;
    public final com.facebook.drawee.view.SimpleDraweeView mSimpleDraweeView;
    public final com.jalvania.tbfw.view.SwipeLayout mSwipeLayout;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvDelete;
    public final android.widget.TextView tvRed;
    // variables
    private com.jalvania.tbfw.entity.MsgEntity mMsg;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setMsg during this pass sets a new bit and
        // triggers its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String msgContent = null;
        java.lang.String msgSendAt = null;
        java.lang.String msgTitle = null;
        // The field is read once so all three getters see the same message even if setMsg replaces
        // it meanwhile.
        com.jalvania.tbfw.entity.MsgEntity msg = mMsg;

        // Either bit, from setMsg or invalidateAll, refreshes all three texts together.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null msg leaves all three locals null, so the title, time and content views
                // are bound with null.
                if (msg != null) {
                    // read msg.content
                    msgContent = msg.getContent();
                    // read msg.send_at
                    msgSendAt = msg.getSend_at();
                    // read msg.title
                    msgTitle = msg.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, msgContent);
            // The send_at string is shown exactly as the entity returns it, with no date
            // formatting here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, msgSendAt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, msgTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSystemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, indices 0 to 7; each cast throws if the view at that index has another
        // type.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnItem = (android.widget.LinearLayout) bindings[4];
        this.mSimpleDraweeView = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.mSwipeLayout = (com.jalvania.tbfw.view.SwipeLayout) bindings[0];
        // Tags are cleared on the root and the three bound text views only; the id-found views
        // keep theirs.
        this.mSwipeLayout.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[3];
        this.tvContent.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[2];
        this.tvTime.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvDelete = (android.widget.TextView) bindings[7];
        this.tvRed = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Schedules the first pass so the three texts are written even if setMsg is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1 bit, which is harmless because executeBindings
                // tests both bits with one mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 5 is handled; other ids return false, and a value that is not a
            // MsgEntity throws on the cast.
            if (5 == variableId) {
                setMsg((com.jalvania.tbfw.entity.MsgEntity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setMsg(com.jalvania.tbfw.entity.MsgEntity Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about property 5 before the rebind is requested, and getMsg returns the
        // reference just stored.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public com.jalvania.tbfw.entity.MsgEntity getMsg() {
        return mMsg;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero observable fields registered, no field change can cause a
        // rebind.
        return false;
    }

    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): msg
        flag 1 (0x2L): null
    flag mapping end*/
    public static ItemSystemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSystemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which attaches the view to root only when
        // attachToRoot is true.
        return (ItemSystemBinding)DataBindingUtil.<ItemSystemBinding>inflate(inflater,
                com.jalvania.tbfw.R.layout.item_system, root, attachToRoot, bindingComponent);
    }
    public static ItemSystemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSystemBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then sends the view through bind for the
        // tag check.
        return bind(inflater.inflate(com.jalvania.tbfw.R.layout.item_system, null, false), bindingComponent);
    }
    public static ItemSystemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSystemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must be this layout's; any other tag, or none, raises a RuntimeException
        // that reports what was found.
        if (!"layout/item_system_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSystemBinding(bindingComponent, view);
    }
}
