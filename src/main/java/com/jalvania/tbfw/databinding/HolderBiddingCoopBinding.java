/*
 * Fills one card of the holder_bidding_coop layout from a BiddingCoopEntity. The static bind and
 * inflate methods create the binding, and setData or setVariable(1, …) stores the entity and
 * raises a dirty bit. executeBindings then reads created_at, isEnd, Item_category and Title and
 * writes the derived text and background to four TextViews. The dirty flags are read and written
 * only inside synchronized (this), so a setter and a pending rebinding pass do not race.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.list.BiddingCoopEntity;

public class HolderBiddingCoopBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Is null because every mapped view has a bound expression, so all five slots are found
     * through binding tags rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // variables
    private BiddingCoopEntity mData;

    /**
     * -1L marks the binding as pending until the constructor's invalidateAll sets it to 0x2. Bit
     * 0x1 marks new data.
     */
    private long mDirtyFlags = -1L;
    // views
    private final CardView cardView;
    public final TextView tvName;
    private final TextView tvTitle;
    private final TextView tvEnd;
    private final TextView tvItemCategory;

    public HolderBiddingCoopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the card at 0 and the four text views at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        // Clears the tag used to locate this view during mapping; the same is done for each mapped
        // view below.
        this.cardView.setTag(null);
        this.tvEnd = (TextView) bindings[2];
        this.tvEnd.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvItemCategory = (TextView) bindings[4];
        this.tvItemCategory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static HolderBiddingCoopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HolderBiddingCoopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root view whose tag is not this layout's tag, so that fields are never cast
        // from a different layout.
        if (!"layout/holder_bidding_coop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderBiddingCoopBinding(bindingComponent, view);
    }

    public static HolderBiddingCoopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HolderBiddingCoopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.holder_bidding_coop, null, false), bindingComponent);
    }

    public static HolderBiddingCoopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HolderBiddingCoopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HolderBiddingCoopBinding) DataBindingUtil.<HolderBiddingCoopBinding>inflate(inflater, R.layout.holder_bidding_coop, root, attachToRoot, bindingComponent);
    }

    public BiddingCoopEntity getData() {
        return mData;
    }

    /**
     * Raises 0x1 after storing the entity, so the scheduled pass sees the new value. null is
     * accepted and produces the "not ended" display.
     */
    public void setData(BiddingCoopEntity Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 is the variable id that setVariable routes here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1. Either bit causes the same full read, so no update is
            // lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is handled; any other id returns false.
        switch (variableId) {
            case 1:
                setData((BiddingCoopEntity) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under one lock, so changes made after this point schedule
        // a fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable tvEndJavaLangObjectNullTvEndAndroidDrawableBgLeftArrowFrameGrayTvEndAndroidDrawableBgLeftArrowFrame = null;
        java.lang.String dataIsEndEndItIsEnd带结束 = null;
        java.lang.String ItemCategory = null;
        java.lang.String ItemTitle = null;
        boolean dataIsEnd = false;
        java.lang.String dataJavaLangObjectNullDataCreatedAt1 = null;
        com.jalvania.tbfw.entity.list.BiddingCoopEntity data = mData;
        java.lang.String CreatedAt = null;

        // With null data, isEnd stays false and the three strings stay null. The date text then
        // becomes the prefix literal followed by "null", because Java string concatenation turns a
        // null reference into that word.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.created_at
                CreatedAt = data.getCreated_at();
                // read data.isEnd
                dataIsEnd = data.isEnd();
                // read data.Item_category
                ItemCategory = data.getItem_category();
                // read data.Title
                ItemTitle = data.getTitle();
            }


            // read data.isEnd ? "已结束" : "进行中"
            dataIsEndEndItIsEnd带结束 = ((dataIsEnd) ? ("已结束") : ("进行中"));
            // read "发布于" + data.created_at
            dataJavaLangObjectNullDataCreatedAt1 = ("发布于" + CreatedAt);
            // These bits go only into the local copy and do not touch mDirtyFlags. Example: isEnd
            // true gives the "ended" literal and bg_left_arrow_frame_gray; false gives the "in
            // progress" literal and bg_left_arrow_frame.
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataIsEnd) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


            // read data.isEnd ? @drawable/bg_left_arrow_frame_gray : @drawable/bg_left_arrow_frame
            tvEndJavaLangObjectNullTvEndAndroidDrawableBgLeftArrowFrameGrayTvEndAndroidDrawableBgLeftArrowFrame = ((dataIsEnd) ? (DynamicUtil.getDrawableFromResource(tvEnd, R.drawable.bg_left_arrow_frame_gray)) : (DynamicUtil.getDrawableFromResource(tvEnd, R.drawable.bg_left_arrow_frame)));
        }
        // The same mask as above, so the text and background are written only on a pass caused by
        // new data or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvEnd, dataIsEndEndItIsEnd带结束);
            TextViewBindingAdapter.setText(this.tvItemCategory, ItemCategory);
            // tvName receives the prefixed created_at text, not a name.
            TextViewBindingAdapter.setText(this.tvName, dataJavaLangObjectNullDataCreatedAt1);
            TextViewBindingAdapter.setText(this.tvTitle, ItemTitle);
            // The background is applied after the text, on the same tvEnd view, so both reflect
            // the same isEnd reading.
            ViewBindingAdapter.setBackground(this.tvEnd, tvEndJavaLangObjectNullTvEndAndroidDrawableBgLeftArrowFrameGrayTvEndAndroidDrawableBgLeftArrowFrame);
        }
    }
}
