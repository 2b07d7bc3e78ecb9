/*
 * Binds a BudgetInfoEntity onto the activity_compiled_budget_info layout: an avatar image, a name,
 * an area, three review strings, five detail rows and a pair of views whose visibility comes from
 * is_collect. Construction through bind or inflate locates all nineteen view slots and queues a
 * first pass. setData records the entity and flags it dirty; executeBindings later unwraps each
 * nested bean's value, with a null check at every level, before pushing the results into the
 * views. The dirty-flag word, guarded by synchronizing on this, is the state shared between those
 * steps. tvPrice and the four button fields are exposed only as references and are never written
 * here.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.info.BudgetInfoEntity;

public class ActivityCompiledBudgetInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 14 to 18 hold the views found by ID: tvPrice and the four buttons.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvPrice, 14);
        sViewsWithIds.put(R.id.btn_goumai, 15);
        sViewsWithIds.put(R.id.btn_addfavorites, 16);
        sViewsWithIds.put(R.id.btn_bddh, 17);
        sViewsWithIds.put(R.id.btn_gtly, 18);
    }

    public final FrameLayout btnAddfavorites;
    public final TextView btnBddh;
    public final TextView btnGoumai;
    public final TextView btnGtly;
    private final CoordinatorLayout mboundView0;
    /**
     * Avatar image view, loaded from data.avatar.value through BindUtils.imageLoader.
     */
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    /**
     * mboundView7 to mboundView11 are detail rows filled through BindUtils.bindContent;
     * mboundView12 and mboundView13 are only shown or hidden from is_collect.
     */
    private final com.jalvania.tbfw.view.DetailsItemView mboundView10;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView7;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView8;
    private final com.jalvania.tbfw.view.DetailsItemView mboundView9;
    public final TextView tvName;
    /**
     * Editable and never written by executeBindings, so a rebind does not overwrite what has been
     * typed into it.
     */
    public final EditText tvPrice;
    // variables
    private BudgetInfoEntity mData;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityCompiledBudgetInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 19 slots, numbered 0 to 18. Only the tag-located views have their tags cleared; the
        // ID-found buttons and tvPrice keep theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnAddfavorites = (FrameLayout) bindings[16];
        this.btnBddh = (TextView) bindings[17];
        this.btnGoumai = (TextView) bindings[15];
        this.btnGtly = (TextView) bindings[18];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.jalvania.tbfw.view.DetailsItemView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.jalvania.tbfw.view.DetailsItemView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.jalvania.tbfw.view.DetailsItemView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.jalvania.tbfw.view.DetailsItemView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.jalvania.tbfw.view.DetailsItemView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvPrice = (EditText) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit; 0x1 is reserved for the data variable.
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
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 maps to data; a value of any other type makes the cast throw
            // ClassCastException.
            case 1:
                setData((BudgetInfoEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(BudgetInfoEntity Data) {
        this.mData = Data;
        synchronized (this) {
            // OR with 0x1 leaves a pending 0x2 set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public BudgetInfoEntity getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed field by field, so edits inside the entity
        // appear only after setData or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear the flags under the lock, so a concurrent setData schedules a
            // fresh pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvania.tbfw.entity.info.BudgetInfoEntity.RealnameBean dataRealnameData = null;
        java.lang.String stringValuesWorkYearsData = null;
        java.lang.String dataRealnameDataValue = null;
        com.jalvania.tbfw.entity.info.BudgetInfoEntity.WorkYearsBean dataWorkYearsData = null;
        com.jalvania.tbfw.entity.info.BudgetInfoEntity.AreaStrBean dataAreaStrData = null;
        java.lang.String dataQucaDataValue = null;
        java.lang.String reviewValStr2ReviewBeanValStr = null;
        java.lang.String reviewValStr1ReviewBeanValStr = null;
        // Visibility ints default to 0, which is View.VISIBLE, so with a null entity or a null
        // is_collect both collect views stay visible.
        int isCollectHideIsCollectBeanHide = 0;
        java.lang.String dataGoodAtDataValue = null;
        java.lang.String dataDescriptionDataValue = null;
        // Held as Object and cast to String when bound, so the cerno value must be a String or
        // null; anything else throws ClassCastException.
        java.lang.Object dataCernoDataValue = null;
        java.lang.String reviewValStr0ReviewBeanValStr = null;
        int isCollectShowIsCollectBeanShow = 0;
        java.lang.String dataAvatarData = null;
        com.jalvania.tbfw.entity.info.BudgetInfoEntity.AvatarBean dataAvatarData3 = null;
        com.jalvania.tbfw.entity.info.BudgetInfoEntity.GoodAtBean dataGoodAtData = null;
        com.jalvania.tbfw.entity.info.ReviewBean dataReviewData = null;
        com.jalvania.tbfw.entity.info.BudgetInfoEntity.QucaBean dataQucaData = null;
        com.jalvania.tbfw.entity.info.BudgetInfoEntity data = mData;
        java.lang.String dataAreaStrDataValue = null;
        com.jalvania.tbfw.entity.info.IsCollectBean dataIsCollectData = null;
        com.jalvania.tbfw.entity.info.BudgetInfoEntity.DescriptionBean dataDescriptionData = null;
        com.jalvania.tbfw.entity.info.BudgetInfoEntity.CernoBean dataCernoData = null;

        // Either bit triggers a full rebind. Each unwrap below is guarded, so a null entity or a
        // null bean leaves its value at null or 0 instead of throwing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.realname
                dataRealnameData = data.getRealname();
                // read data.area_str
                dataAreaStrData = data.getArea_str();
                // read data.quca
                dataQucaData = data.getQuca();
                // read data.cerno
                dataCernoData = data.getCerno();
                // read data.good_at
                dataGoodAtData = data.getGood_at();
                // read data.description
                dataDescriptionData = data.getDescription();
                // read data.avatar
                dataAvatarData3 = data.getAvatar();
                // read data.work_years
                dataWorkYearsData = data.getWork_years();
                // read data.review
                dataReviewData = data.getReview();
                // read data.is_collect
                dataIsCollectData = data.getIs_collect();
            }


            if (dataRealnameData != null) {
                // read data.realname.value
                dataRealnameDataValue = dataRealnameData.getValue();
            }
            if (dataAreaStrData != null) {
                // read data.area_str.value
                dataAreaStrDataValue = dataAreaStrData.getValue();
            }
            if (dataQucaData != null) {
                // read data.quca.value
                dataQucaDataValue = dataQucaData.getValue();
            }
            if (dataCernoData != null) {
                // read data.cerno.value
                dataCernoDataValue = dataCernoData.getValue();
            }
            if (dataGoodAtData != null) {
                // read data.good_at.value
                dataGoodAtDataValue = dataGoodAtData.getValue();
            }
            if (dataDescriptionData != null) {
                // read data.description.value
                dataDescriptionDataValue = dataDescriptionData.getValue();
            }
            if (dataAvatarData3 != null) {
                // read data.avatar.value
                dataAvatarData = dataAvatarData3.getValue();
            }
            if (dataWorkYearsData != null) {
                // read data.work_years.value
                stringValuesWorkYearsData = dataWorkYearsData.getValue();
            }
            // valStr(0), valStr(1) and valStr(2) feed mboundView4, mboundView5 and mboundView6
            // respectively; the order of the reads does not matter.
            if (dataReviewData != null) {
                // read data.review.valStr(2)
                reviewValStr2ReviewBeanValStr = dataReviewData.getValStr(2);
                // read data.review.valStr(1)
                reviewValStr1ReviewBeanValStr = dataReviewData.getValStr(1);
                // read data.review.valStr(0)
                reviewValStr0ReviewBeanValStr = dataReviewData.getValStr(0);
            }
            // hide() supplies the visibility for mboundView13 and show() supplies it for
            // mboundView12.
            if (dataIsCollectData != null) {
                // read data.is_collect.hide()
                isCollectHideIsCollectBeanHide = dataIsCollectData.hide();
                // read data.is_collect.show()
                isCollectShowIsCollectBeanShow = dataIsCollectData.show();
            }


            // read (data.work_years.value) + ("年")
            stringValuesWorkYearsData = new StringBuilder().append(stringValuesWorkYearsData).append("年").toString();
        }
        // By this point the work-years text has a fixed suffix appended. StringBuilder writes a
        // null value as the text null, so a missing work_years shows as null plus the suffix,
        // while a value of 5 shows as 5 plus the suffix.
        if ((dirtyFlags & 0x3L) != 0) {

            com.jalvania.tbfw.utils.BindUtils.imageLoader(this.mboundView1, dataAvatarData);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView10, dataGoodAtDataValue);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView11, dataDescriptionDataValue);
            // For example, if show() returns 0 and hide() returns 8 (View.GONE), mboundView12
            // appears and mboundView13 is removed from the layout.
            this.mboundView12.setVisibility(isCollectShowIsCollectBeanShow);
            this.mboundView13.setVisibility(isCollectHideIsCollectBeanHide);
            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current one, which avoids needless relayouts on rebind.
            TextViewBindingAdapter.setText(this.mboundView3, dataAreaStrDataValue);
            TextViewBindingAdapter.setText(this.mboundView4, reviewValStr0ReviewBeanValStr);
            TextViewBindingAdapter.setText(this.mboundView5, reviewValStr1ReviewBeanValStr);
            TextViewBindingAdapter.setText(this.mboundView6, reviewValStr2ReviewBeanValStr);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView7, dataQucaDataValue);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView8, (String) dataCernoDataValue);
            // Receives the suffixed work-years string built above, never null.
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView9, stringValuesWorkYearsData);
            TextViewBindingAdapter.setText(this.tvName, dataRealnameDataValue);
        }
    }

    public static ActivityCompiledBudgetInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCompiledBudgetInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only if attachToRoot is
        // true, and returns the binding it creates.
        return DataBindingUtil.<ActivityCompiledBudgetInfoBinding>inflate(inflater, R.layout.activity_compiled_budget_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityCompiledBudgetInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCompiledBudgetInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the detached view.
        return bind(inflater.inflate(R.layout.activity_compiled_budget_info, null, false), bindingComponent);
    }

    public static ActivityCompiledBudgetInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCompiledBudgetInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view fails with its actual tag
        // in the message.
        if (!"layout/activity_compiled_budget_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompiledBudgetInfoBinding(bindingComponent, view);
    }
}
