/*
 * Shows one DemandEntity on a card of five text views, one of which also takes a background picked
 * from the entity's end state. setData stores the entity, raises dirty bit 0x1 and requests a
 * rebind. invalidateAll, which the constructor calls, sets 0x2. executeBindings takes and clears
 * those bits under the object lock, derives the status label, the status frame and the prefixed
 * created_at text, and writes every view. Static inflate and bind methods create instances once
 * the root view's tag matches this layout.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.list.DemandEntity;

public class HolderDemandBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * May be null; tvName then shows 发布于null.
     */
    private DemandEntity mData;
    /**
     * 0x1 marks a data change and 0x2 a full refresh; -1 keeps every bit set until the first pass.
     */
    private long mDirtyFlags = -1L;

    public HolderDemandBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the card, 1 is tvName, and 2 to 5 are the other text views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.setRootTag(root);
        // Queues a first pass so the card is filled even before any setData call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 remains afterward, and it alone passes the 0x3 test, so every view is
            // refreshed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                // Accepts id 1 only. A value that is not a DemandEntity throws ClassCastException,
                // and unknown ids return false.
                setData((DemandEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(@Nullable DemandEntity Data) {
        this.mData = Data;
        synchronized (this) {
            // The OR preserves a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // mData is already stored, so listeners notified on the previous line see the new entity
        // through getData.
        super.requestRebind();
    }

    @Nullable
    public DemandEntity getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so this has nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a concurrent setData after the snapshot sets 0x1
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataD_type = null;
        java.lang.String dataCreated_at = null;
        android.graphics.drawable.Drawable dataEndAndroidDrawab = null;
        java.lang.String dataTitle = null;
        java.lang.String dataItem_category = null;
        com.jalvania.tbfw.entity.list.DemandEntity data = mData;
        // Stays false when data is null, which selects the not-ended label and the plain frame.
        boolean dataEnd = false;
        java.lang.String dataEndStringString = null;
        java.lang.String stringCreatedAtData = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if (data != null) {
                // read data.d_type
                dataD_type = data.getD_type();
                // read data.created_at
                dataCreated_at = data.getCreated_at();
                // read data.title
                dataTitle = data.getTitle();
                // read data.item_category
                dataItem_category = data.getItem_category();
                // read data.end
                dataEnd = data.isEnd();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4 to 0x20 are set only in the local copy and are never written back to
                // mDirtyFlags.
                if (dataEnd) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


            // read ("发布于") + (data.created_at)
            stringCreatedAtData = "发布于" + dataCreated_at;

            // read data.end ? @drawable/bg_left_arrow_frame_gray : @drawable/bg_left_arrow_frame
            dataEndAndroidDrawab = dataEnd ? DynamicUtil.getDrawableFromResource(mboundView3, R.drawable.bg_left_arrow_frame_gray) : DynamicUtil.getDrawableFromResource(mboundView3, R.drawable.bg_left_arrow_frame);
            // read data.end ? "已结束" : "进行中"
            dataEndStringString = dataEnd ? "已结束" : "进行中";
        }
        // Example: end true gives 已结束 on bg_left_arrow_frame_gray, and end false gives 进行中 on
        // bg_left_arrow_frame. created_at "x" gives 发布于x.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataD_type);
            // mboundView3 receives both the status frame, loaded through that view's context, and
            // the status label.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, dataEndAndroidDrawab);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataEndStringString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataItem_category);
            // tvName receives the prefixed created_at text, while the title goes to mboundView4.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, stringCreatedAtData);
        }
    }

    @NonNull
    public static HolderDemandBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDemandBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HolderDemandBinding>inflate(
                inflater, R.layout.holder_demand, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderDemandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDemandBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.holder_demand, null, false), bindingComponent);
    }

    @NonNull
    public static HolderDemandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDemandBinding bind(@NonNull View view,
                                           @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged for holder_demand, including an untagged one, makes this throw.
        if (!"layout/holder_demand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderDemandBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
