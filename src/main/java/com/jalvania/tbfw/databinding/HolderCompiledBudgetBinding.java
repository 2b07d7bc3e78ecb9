/*
 * Shows one BudgetEntity on a card made of an avatar image and five text views. The constructor
 * finds the seven views with mapBindings and calls invalidateAll. setData stores the entity,
 * raises dirty bit 0x1 and asks for a rebind. executeBindings later takes and clears the dirty
 * bits under the object lock, reads each entity field once and writes every view in one pass. The
 * static inflate and bind methods build instances, and bind refuses any root view whose tag does
 * not belong to this layout.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.list.BudgetEntity;
import com.jalvania.tbfw.utils.BindUtils;

public class HolderCompiledBudgetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final SimpleDraweeView ivHeader;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * May be null. Every view is then given null except mboundView4, which still gets its fixed
     * prefix and suffix around the text null.
     */
    private BudgetEntity mData;
    /**
     * Bit 0x1 marks a data change and 0x2 a full refresh. Starting at -1 sets all bits, so
     * hasPendingBindings reports true until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public HolderCompiledBudgetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the card and slots 1 to 6 are the bound children. 7 is the array size, so the
        // indices read below must stay under it.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds);
        this.ivHeader = (SimpleDraweeView) bindings[1];
        this.ivHeader.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.setRootTag(root);
        // Ensures the first pass fills every view even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone still passes the 0x3 mask in executeBindings, so
            // all views refresh.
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
            // Id 1 is the only variable accepted. A value that is not a BudgetEntity throws
            // ClassCastException, and any other id returns false with no change.
            case 1:
                setData((BudgetEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(@Nullable BudgetEntity Data) {
        this.mData = Data;
        synchronized (this) {
            // The OR keeps a pending 0x2, so calling setData right after construction leaves the
            // flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public BudgetEntity getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observed fields, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing share the lock setData takes. A setData arriving after this
            // snapshot sets 0x1 again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataRealname = null;
        java.lang.String stringWorkYearsData = null;
        java.lang.String dataArea_str = null;
        java.lang.String dataQucaTitle = null;
        com.jalvania.tbfw.entity.list.BudgetEntity.QucaBean dataQuca = null;
        java.lang.String dataAvatar = null;
        java.lang.String dataWork_years = null;
        java.lang.String stringWorkYearsDataS = null;
        com.jalvania.tbfw.entity.list.BudgetEntity data = mData;
        java.lang.String dataType = null;

        // Example: construction plus setData gives flags 0x3, and 0x3 & 0x3 = 3 is nonzero, so all
        // fields are read. A flag word of 0 would skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {


            if (data != null) {
                // read data.realname
                dataRealname = data.getRealname();
                // read data.area_str
                dataArea_str = data.getArea_str();
                // read data.quca
                dataQuca = data.getQuca();
                // read data.avatar
                dataAvatar = data.getAvatar();
                // read data.work_years
                dataWork_years = data.getWork_years();
                // read data.type
                dataType = data.getType();
            }


            // quca can be null even when data is not; the title then stays null and mboundView3
            // shows no text.
            if (dataQuca != null) {
                // read data.quca.title
                dataQucaTitle = dataQuca.getTitle();
            }


            // read ("从业") + (data.work_years)
            stringWorkYearsData = "从业" + dataWork_years;


            // read (("从业") + (data.work_years)) + ("年")
            stringWorkYearsDataS = stringWorkYearsData + "年";
        }
        // Example: work_years "3" gives 从业3年 for mboundView4. A null entity or a null work_years
        // gives 从业null年, since Java concatenation writes null as that text.
        if ((dirtyFlags & 0x3L) != 0) {

            BindUtils.imageLoader(this.ivHeader, dataAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataQucaTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringWorkYearsDataS);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataArea_str);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataRealname);
        }
    }

    @NonNull
    public static HolderCompiledBudgetBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderCompiledBudgetBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HolderCompiledBudgetBinding>inflate(
                inflater, R.layout.holder_compiled_budget, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderCompiledBudgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderCompiledBudgetBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then validates and wraps
        // the view through bind.
        return bind(inflater.inflate(R.layout.holder_compiled_budget, null, false), bindingComponent);
    }

    @NonNull
    public static HolderCompiledBudgetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderCompiledBudgetBinding bind(@NonNull View view,
                                                   @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws, and the message includes
        // whatever tag it has.
        if (!"layout/holder_compiled_budget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderCompiledBudgetBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
