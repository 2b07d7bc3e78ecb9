/*
 * Fills one card of the holder_bondguarantee layout from a GuarEntity. The static bind and inflate
 * methods build the binding, and setData or setVariable(1, …) stores the entity and raises a dirty
 * bit. executeBindings copies the avatar into the header image through BindUtils.imageLoader and
 * copies area, business type, name and nature into four TextViews. The dirty flags are only read
 * and written inside synchronized (this).
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.list.GuarEntity;
import com.jalvania.tbfw.utils.BindUtils;

public class HolderBondguaranteeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Is null because all six mapped views have bound values and are located through their binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // variables
    private GuarEntity mData;

    /**
     * All bits set means pending until invalidateAll in the constructor narrows it to 0x2. Bit 0x1
     * marks new data.
     */
    private long mDirtyFlags = -1L;
    public final SimpleDraweeView ivHeader;
    // views
    private final CardView cardView;
    private final TextView tvNature;
    private final TextView tvBusType;
    private final TextView tvAreaStr;
    public final TextView tvName;

    public HolderBondguaranteeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the card at 0, the header image at 1 and the text views at 2 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivHeader = (SimpleDraweeView) bindings[1];
        // Clears the tag that mapping used, as is done for every mapped view here.
        this.ivHeader.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvAreaStr = (TextView) bindings[4];
        this.tvAreaStr.setTag(null);
        this.tvBusType = (TextView) bindings[5];
        this.tvBusType.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvNature = (TextView) bindings[3];
        this.tvNature.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static HolderBondguaranteeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HolderBondguaranteeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted; anything else throws before any
        // cast.
        if (!"layout/holder_bondguarantee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderBondguaranteeBinding(bindingComponent, view);
    }

    public static HolderBondguaranteeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HolderBondguaranteeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check runs.
        return bind(inflater.inflate(R.layout.holder_bondguarantee, null, false), bindingComponent);
    }

    public static HolderBondguaranteeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HolderBondguaranteeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HolderBondguaranteeBinding) DataBindingUtil.<HolderBondguaranteeBinding>inflate(inflater, R.layout.holder_bondguarantee, root, attachToRoot, bindingComponent);
    }

    public GuarEntity getData() {
        return mData;
    }

    /**
     * Stores the entity before raising 0x1, so the next pass reads it. null is allowed and results
     * in null being sent to every view.
     */
    public void setData(GuarEntity Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 matches the id handled in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; both bits lead to the same full refresh.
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
        // Any id other than 1 returns false.
        switch (variableId) {
            case 1:
                setData((GuarEntity) variable);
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
        // Snapshots and clears under the lock, so a setData call during the pass triggers a new
        // rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAreaStr = null;
        java.lang.String realName = null;
        java.lang.String avatar = null;
        java.lang.String dataBusType = null;
        java.lang.String dataNature = null;
        com.jalvania.tbfw.entity.list.GuarEntity data = mData;

        // Reads all five fields whenever either bit is set. A null entity leaves every value null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.Area_str
                dataAreaStr = data.getArea_str();
                // read data.Realname
                realName = data.getRealname();
                // read data.Avatar
                avatar = data.getAvatar();
                // read data.Bus_type
                dataBusType = data.getBus_type();
                // read data.Nature
                dataNature = data.getNature();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar string, which may be null, goes to BindUtils.imageLoader rather than a
            // standard adapter, so that helper decides how an empty value is shown.
            BindUtils.imageLoader(this.ivHeader, avatar);
            TextViewBindingAdapter.setText(this.tvAreaStr, dataAreaStr);
            TextViewBindingAdapter.setText(this.tvBusType, dataBusType);
            // tvName receives Realname, while the other three text views receive area, business
            // type and nature.
            TextViewBindingAdapter.setText(this.tvName, realName);
            TextViewBindingAdapter.setText(this.tvNature, dataNature);
        }
    }
}
