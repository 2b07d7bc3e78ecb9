/*
 * Fills a message detail layout one way from a LeaveMsgInfoEntity. executeBindings copies the
 * entity's realname, create_at and the nested content's text into three TextViews. setMsginfo sets
 * dirty bit 0x1 and invalidateAll sets bit 0x2. Either bit makes the next executeBindings pass
 * take and clear the flags under the object lock and reload all three texts. The static inflate
 * and bind methods lead to the constructor, which maps ten views and forces the first bind.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.LeaveMsgInfoEntity;
import com.jalvania.tbfw.view.ItemAudioView;

public class ActivityMsgInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-only views take slots 4 to 9, after the root at 0 and the bound TextViews at 1 to 3.
        sViewsWithIds.put(R.id.ll, 4);
        sViewsWithIds.put(R.id.lin_leave_msg, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.tv, 7);
        sViewsWithIds.put(R.id.iv_call, 8);
        sViewsWithIds.put(R.id.mItemAudioView, 9);
    }
    // views
    @NonNull
    public final ImageView ivCall;
    @NonNull
    public final SimpleDraweeView ivHead;
    @NonNull
    public final LinearLayout linLeaveMsg;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final ItemAudioView mItemAudioView;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final TextView tv;
    @NonNull
    public final TextView tvLeave;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTitme;
    // variables
    @Nullable
    private LeaveMsgInfoEntity mMsginfo;

    /**
     * Bit 0x1 marks msginfo changed and bit 0x2 a full rebind, and every access after construction
     * is under synchronized(this).
     */
    private long mDirtyFlags = -1;
    public ActivityMsgInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots are mapped, and each cast below relies on its slot holding that view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivCall = (ImageView) bindings[8];
        this.ivHead = (SimpleDraweeView) bindings[6];
        this.linLeaveMsg = (LinearLayout) bindings[5];
        this.ll = (LinearLayout) bindings[4];
        this.mItemAudioView = (ItemAudioView) bindings[9];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tv = (TextView) bindings[7];
        this.tvLeave = (TextView) bindings[3];
        this.tvLeave.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvTitme = (TextView) bindings[1];
        this.tvTitme.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is no watcher block here, so 0x2 and 0x1 both lead to the same reload of
                // all three texts.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
        
            // 6 is the id for msginfo, and any other id returns false. A non-null value of another
            // type fails the cast.
            case 6 :
                setMsginfo((LeaveMsgInfoEntity) variable);
        
                variableSet= true;
                    break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setMsginfo(@Nullable LeaveMsgInfoEntity Msginfo) {
        // The entity is kept by reference.
        this.mMsginfo = Msginfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public LeaveMsgInfoEntity getMsginfo() {
        return mMsginfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so later changes inside the entity show only after
        // setMsginfo or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock makes a setMsginfo that arrives mid-pass set a new bit and
            // trigger another pass.
            mDirtyFlags = 0;
        }
        com.jalvania.tbfw.entity.LeaveMsgInfoEntity.ContentBean msginfoContent = null;
        java.lang.String msginfoContentContent = null;
        java.lang.String msginfoRealname = null;
        java.lang.String msginfoCreateAt = null;
        com.jalvania.tbfw.entity.LeaveMsgInfoEntity msginfo = mMsginfo;

        // Example: setMsginfo(m) leaves the flags at 0x1. Since 0x1 & 0x3 is nonzero, the three
        // getters run on m.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (msginfo != null) {
                        // read msginfo.content
                        msginfoContent = msginfo.getContent();
                        // read msginfo.create_at
                        msginfoCreateAt = msginfo.getCreate_at();
                        // read msginfo.realname
                        msginfoRealname = msginfo.getRealname();
                    }


                    // content can be null even when msginfo is not. Either null leaves tvLeave's
                    // value null instead of throwing.
                    if (msginfoContent != null) {
                        // read msginfo.content.content
                        msginfoContentContent = msginfoContent.getContent();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are set on each pass, with null for any value that could not be
            // read.
            TextViewBindingAdapter.setText(this.tvLeave, msginfoContentContent);
            TextViewBindingAdapter.setText(this.tvName, msginfoRealname);
            TextViewBindingAdapter.setText(this.tvTitme, msginfoCreateAt);
        }
    }
    @NonNull
    public static ActivityMsgInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMsgInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMsgInfoBinding)DataBindingUtil.<ActivityMsgInfoBinding>inflate(inflater, R.layout.activity_msg_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMsgInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMsgInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and checked by bind.
        return bind(inflater.inflate(R.layout.activity_msg_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMsgInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMsgInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag is rejected with a RuntimeException that shows the tag
        // it had.
        if (!"layout/activity_msg_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMsgInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): msginfo
        flag 1 (0x2L): null
    flag mapping end*/
}
