/*
 * Binds a MsgEntity onto three text views. setMsg stores the entity, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears both bits under the
 * lock and, when either is set, copies content, title and send_at into tvMsg, tvTitle and tvTitme.
 * The factories at the end create the binding only for a root tagged with this layout. The id-only
 * views ll, linActiveSystem and ivTitleMsg are exposed for the caller.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.MsgEntity;

public class ActivitySysMsgInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without binding expressions are found by id and fill slots 4 to 6, after the root
        // and the three tagged text views in slots 0 to 3.
        sViewsWithIds.put(R.id.ll, 4);
        sViewsWithIds.put(R.id.lin_active_system, 5);
        sViewsWithIds.put(R.id.iv_title_msg, 6);
    }
    // views
    public final SimpleDraweeView ivTitleMsg;
    public final LinearLayout linActiveSystem;
    public final LinearLayout ll;
    private final CoordinatorLayout mboundView0;
    public final TextView tvMsg;
    public final TextView tvTitle;
    public final TextView tvTitme;
    // variables
    private MsgEntity mMsg;

    public ActivitySysMsgInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots; the casts below rely on slot 1 being tvTitme, slot 2 tvTitle and slot 3
        // tvMsg, as tagged in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivTitleMsg = (SimpleDraweeView) bindings[6];
        this.linActiveSystem = (LinearLayout) bindings[5];
        this.ll = (LinearLayout) bindings[4];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Only tagged views get their binding tag cleared; ll, linActiveSystem and ivTitleMsg were
        // found by id and carry none.
        this.mboundView0.setTag(null);
        this.tvMsg = (TextView) bindings[3];
        this.tvMsg.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvTitme = (TextView) bindings[1];
        this.tvTitme.setTag(null);
        setRootTag(root);
        // Forces a first pass even when setMsg is never called, so the three text views are
        // written from a null message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which executeBindings catches through its 0x3 mask just
                // like a setMsg.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, so this is true until the first executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 5 matches the id setMsg passes to notifyPropertyChanged; an argument that is not
            // a MsgEntity throws ClassCastException.
            case 5 :
                setMsg((com.jalvania.tbfw.entity.MsgEntity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setMsg(MsgEntity Msg) {
        // A null message is allowed; the next pass then writes null to all three text views.
        this.mMsg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public MsgEntity getMsg() {
        return mMsg;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock lets a setMsg made during this pass set new bits
            // and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvania.tbfw.entity.MsgEntity msg = mMsg;
        java.lang.String msgContent = null;
        java.lang.String msgSendAt = null;
        java.lang.String msgTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // When msg is null, all three strings stay null and are still written below, since
                // the views are updated inside the dirty check rather than inside this null check.
                if (msg != null) {
                    // read msg.content
                    msgContent = msg.getContent();
                    // read msg.send_at
                    msgSendAt = msg.getSend_at();
                    // read msg.title
                    msgTitle = msg.getTitle();
                }

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg, msgContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, msgTitle);
            // The send_at string is shown in tvTitme exactly as given, with no date formatting
            // here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitme, msgSendAt);
        }
    }

    public static ActivitySysMsgInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySysMsgInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySysMsgInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_sys_msg_info, root, attachToRoot, bindingComponent);
    }
    public static ActivitySysMsgInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySysMsgInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the root tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.activity_sys_msg_info, null, false), bindingComponent);
    }
    public static ActivitySysMsgInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySysMsgInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag, which rejects a view
        // from any other layout.
        if (!"layout/activity_sys_msg_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySysMsgInfoBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msg
        flag 1 (0x2L): null
        flag mapping end*/
}
