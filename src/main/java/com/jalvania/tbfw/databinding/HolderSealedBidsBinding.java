/*
 * Binds one SealedEntity onto a card layout: its avatar goes to an image view through
 * BindUtils.imageLoader, and its name, area, type and work years go to four text views. Calling
 * setData stores the entity, sets a dirty bit and requests a rebind. executeBindings later takes
 * and clears the bits and writes every field to the views in one pass. The static inflate and bind
 * methods create instances, and the constructor maps the six views out of the inflated hierarchy
 * and schedules the first full binding.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HolderSealedBidsBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both stay null because the layout has no included layouts and no views looked up by id, so
     * mapBindings finds each of the six views through its binding tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final com.facebook.drawee.view.SimpleDraweeView ivHeader;
    private final android.support.v7.widget.CardView mboundView0;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    public final android.widget.TextView tvName;
    // variables
    private com.jalvania.tbfw.entity.list.SealedEntity mData;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use, so a setData that
        // runs during this pass sets a fresh bit and gets its own rebind instead of being wiped
        // out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataRealname = null;
        java.lang.String dataAreaStr = null;
        java.lang.String dataAvatar = null;
        java.lang.String dataWorkYears = null;
        java.lang.String dataWorkYearsTvjavalangStringDataWorkYears = null;
        java.lang.String dataType = null;
        // The field is read once into a local, so all five getter calls below read the same entity
        // even if setData swaps it meanwhile.
        com.jalvania.tbfw.entity.list.SealedEntity data = mData;

        // The mask 0x3 covers both bits, 0x1 from setData and 0x2 from invalidateAll, so either
        // one refreshes all five views together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity the avatar, name, area and type locals stay null and are
                // bound as null; the work-years text is still built from the fixed prefix and
                // suffix.
                if (data != null) {
                    // read data.realname
                    dataRealname = data.getRealname();
                    // read data.area_str
                    dataAreaStr = data.getArea_str();
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.work_years
                    dataWorkYears = data.getWork_years();
                    // read data.type
                    dataType = data.getType();
                }


                // read ("从业")+(data.work_years)
                dataWorkYearsTvjavalangStringDataWorkYears = ("从业")+(dataWorkYears);
                // read (("从业")+(data.work_years))+("年")
                dataWorkYearsTvjavalangStringDataWorkYears = (dataWorkYearsTvjavalangStringDataWorkYears)+("年");
        }
        // This second check repeats the same mask, so the views are written exactly when the
        // values above were computed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar string is handed to BindUtils.imageLoader together with the header view;
            // the four texts go through the stock TextViewBindingAdapter.setText.
            com.jalvania.tbfw.utils.BindUtils.imageLoader(this.ivHeader, dataAvatar);
            // The work-years text wraps the raw value in the two literals, so a work_years of "5"
            // is shown as 从业5年.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataWorkYearsTvjavalangStringDataWorkYears);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataAreaStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataRealname);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HolderSealedBidsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, indices 0 to 5, one per bound view; each cast below throws ClassCastException
        // if the layout's view at that slot has another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivHeader = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // Each bound view's binding tag is cleared once the view is captured, leaving the tag free
        // for other use.
        this.ivHeader.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the card is filled even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping a pending 0x1 bit; the 0x3 mask in
                // executeBindings treats both bits alike, so all views are still refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 1 is accepted; any other id returns false and changes nothing, and
            // a value that is not a SealedEntity fails on the cast.
            if (1 == variableId) {
                setData((com.jalvania.tbfw.entity.list.SealedEntity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setData(com.jalvania.tbfw.entity.list.SealedEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about property 1 before the rebind is requested, and the getter
        // returns the same reference that was set.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.jalvania.tbfw.entity.list.SealedEntity getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the superclass is given zero observable fields, so no field change can
        // trigger a rebind.
        return false;
    }

    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    public static HolderSealedBidsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HolderSealedBidsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which attaches the view to root only when
        // attachToRoot is true.
        return (HolderSealedBidsBinding)DataBindingUtil.<HolderSealedBidsBinding>inflate(inflater,
                com.jalvania.tbfw.R.layout.holder_sealed_bids, root, attachToRoot, bindingComponent);
    }
    public static HolderSealedBidsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HolderSealedBidsBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind so its
        // root tag is checked.
        return bind(inflater.inflate(com.jalvania.tbfw.R.layout.holder_sealed_bids, null, false), bindingComponent);
    }
    public static HolderSealedBidsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HolderSealedBidsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one without this tag, is rejected here with a
        // RuntimeException that shows the tag it found.
        if (!"layout/holder_sealed_bids_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderSealedBidsBinding(bindingComponent, view);
    }
}
