/*
 * Binding for activity_bond_guarantee_info. It maps 16 view slots out of the layout and fills ten
 * of them from one InfoEntity variable. setData stores the entity, sets dirty bit 0x1 and requests
 * a rebind. executeBindings reads and clears the flags; when bit 0x1 or 0x2 is set, it reads the
 * entity's fields and pushes the avatar, name, area, first three review numbers, business type,
 * description and two visibility values into the views. A null entity leaves the text and image
 * inputs null and both visibility values at 0.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.info.InfoEntity;
import com.jalvania.tbfw.view.DetailsItemView;

public class ActivityBondGuaranteeInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids but no binding expression get slots 11 to 15.
        sViewsWithIds.put(R.id.tv_price, 11);
        sViewsWithIds.put(R.id.btn_addfavorites, 12);
        sViewsWithIds.put(R.id.btn_bddh, 13);
        sViewsWithIds.put(R.id.btn_ly, 14);
        sViewsWithIds.put(R.id.btn_goumai, 15);
    }
    // views
    public final FrameLayout btnAddfavorites;
    public final TextView btnBddh;
    public final TextView btnGoumai;
    public final TextView btnLy;
    private final CoordinatorLayout mboundView0;
    private final SimpleDraweeView mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final DetailsItemView mboundView7;
    private final DetailsItemView mboundView8;
    private final TextView mboundView9;
    public final TextView tvName;
    public final EditText tvPrice;
    // variables
    private InfoEntity mData;

    public ActivityBondGuaranteeInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: the root at 0, the bound views at 1 to 10, and the id-only views at 11 to
        // 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnAddfavorites = (FrameLayout) bindings[12];
        this.btnBddh = (TextView) bindings[13];
        this.btnGoumai = (TextView) bindings[15];
        this.btnLy = (TextView) bindings[14];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (DetailsItemView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (DetailsItemView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        // Unlike the bound views above, tvPrice and the buttons keep their tags.
        this.tvPrice = (EditText) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 has no variable of its own; because executeBindings tests 0x3, setting it
                // alone still refreshes every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // Variable id 1 is data; any other id returns false.
            case 1 :
                // A value of any other type throws ClassCastException here.
                setData((com.jalvania.tbfw.entity.info.InfoEntity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only; nothing inside the entity is observed, so later changes need
     * another setData.
     */
    public void setData(InfoEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is announced to listeners on this binding before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public InfoEntity getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once, so the whole pass uses one entity reference even if setData runs
        // meanwhile.
        com.jalvania.tbfw.entity.info.InfoEntity data = mData;
        java.lang.String dataAvatar = null;
        java.lang.String dataRealname = null;
        java.lang.String dataAreaStr = null;
        int[] dataReview = null;
        java.lang.String javaLangStringDataReview0 = null;
        java.lang.String javaLangStringDataReview1 = null;
        java.lang.String javaLangStringDataReview2 = null;
        java.lang.String dataBusType = null;
        java.lang.String dataDescription = null;
        // The defaults are 0, which equals View.VISIBLE, so with null data both collect views end
        // up visible.
        int dataIsCollectShow = 0;
        int dataIsCollectHide = 0;

        // 0x3 covers the data bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // For null data every read is skipped, leaving each local at its default.
                if (data != null) {
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.realname
                    dataRealname = data.getRealname();
                    // read data.area_str
                    dataAreaStr = data.getArea_str();
                    // read data.review
                    dataReview = data.getReview();
                    // read data.bus_type
                    dataBusType = data.getBus_type();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.is_collectShow
                    dataIsCollectShow = data.is_collectShow();
                    // read data.is_collectHide
                    dataIsCollectHide = data.is_collectHide();
                }


                // With a review array present, each of the first three entries becomes text, e.g.
                // {4, 0, 12} gives "4", "0" and "12"; without one, the three texts stay null.
                if (dataReview != null) {
                    // read ("") + (data.review[0])
                    javaLangStringDataReview0 = ("") + (getFromArray(dataReview, 0));
                    // read ("") + (data.review[1])
                    javaLangStringDataReview1 = ("") + (getFromArray(dataReview, 1));
                    // read ("") + (data.review[2])
                    javaLangStringDataReview2 = ("") + (getFromArray(dataReview, 2));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Updates run only when bit 0x1 or 0x2 was set, using the locals computed above.
            com.jalvania.tbfw.utils.BindUtils.imageLoader(this.mboundView1, dataAvatar);
            // The is_collect values go straight to setVisibility: hide to mboundView10 and show to
            // mboundView9.
            this.mboundView10.setVisibility(dataIsCollectHide);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataAreaStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringDataReview0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, javaLangStringDataReview1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, javaLangStringDataReview2);
            // The two DetailsItemView rows get the business type and the description through
            // BindUtils.bindContent.
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView7, dataBusType);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView8, dataDescription);
            this.mboundView9.setVisibility(dataIsCollectShow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataRealname);
        }
    }

    public static ActivityBondGuaranteeInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil with this layout, and the result is cast to this
     * binding type.
     */
    public static ActivityBondGuaranteeInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBondGuaranteeInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bond_guarantee_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityBondGuaranteeInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBondGuaranteeInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_bond_guarantee_info, null, false), bindingComponent);
    }
    public static ActivityBondGuaranteeInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBondGuaranteeInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws.
        if (!"layout/activity_bond_guarantee_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBondGuaranteeInfoBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag mapping end*/
}
