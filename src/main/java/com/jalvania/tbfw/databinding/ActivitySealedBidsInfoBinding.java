/*
 * Binds a SealedInfoEntity held in mData onto a prepared view tree. The constructor collects
 * sixteen views through mapBindings, and setData or invalidateAll raise bits in mDirtyFlags and
 * request a rebind. The rebind runs executeBindings, which takes and clears the flags under the
 * lock and reads each nested bean value only past a null check. It then pushes the results into
 * text views, an image view, two DetailsItemView rows and two visibility settings. The static
 * inflate and bind factories build an instance and refuse a root view whose tag does not name this
 * layout.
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
import com.jalvania.tbfw.entity.info.SealedInfoEntity;
import com.jalvania.tbfw.view.DetailsItemView;

public class ActivitySealedBidsInfoBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings walks only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These five views carry no binding expressions and are found by id, so they fill slots 11 to
     * 15, after the tagged views in slots 0 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_price, 11);
        sViewsWithIds.put(R.id.btn_goumai, 12);
        sViewsWithIds.put(R.id.btn_addfavorites, 13);
        sViewsWithIds.put(R.id.btn_bddh, 14);
        sViewsWithIds.put(R.id.btn_gtly, 15);
    }
    // views
    public final FrameLayout btnAddfavorites;
    public final TextView btnBddh;
    public final TextView btnGoumai;
    public final TextView btnGtly;
    /**
     * Private views are written only by executeBindings; the public view fields are left for the
     * caller to use directly.
     */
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
    private SealedInfoEntity mData;

    public ActivitySealedBidsInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is zero because no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Sixteen slots: indices 0 to 10 come from the layout's binding tags and 11 to 15 from
        // sViewsWithIds. The casts below depend on this index-to-type mapping, so a view of
        // another type in a slot throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnAddfavorites = (FrameLayout) bindings[13];
        this.btnBddh = (TextView) bindings[14];
        this.btnGoumai = (TextView) bindings[12];
        this.btnGtly = (TextView) bindings[15];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Only tagged views get their binding tag cleared; the id-only views such as tvPrice and
        // the four buttons never carried one.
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
        this.tvPrice = (EditText) bindings[11];
        // Stores this binding on the root so DataBindingUtil can find it again for the same view.
        setRootTag(root);
        // Forces a first pass even before setData is called; with mData still null, every text is
        // written as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which executeBindings catches through its 0x3 mask just
                // like a data change. The field starts with every bit set, and this call in the
                // constructor narrows it to 0x2.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it at once, so several changes in a row
        // can collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this stays true from construction until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports whether the id belonged to this binding, so generic callers can try ids without
        // knowing the class.
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is the same id setData passes to notifyPropertyChanged; an object of another
            // type throws ClassCastException from the cast.
            case 1 :
                setData((com.jalvania.tbfw.entity.info.SealedInfoEntity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(SealedInfoEntity Data) {
        // A null entity is accepted; the next pass then writes null to every text and passes 0 to
        // both visibility calls.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under id 1, the id setVariable dispatches on.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public SealedInfoEntity getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this layout observes fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside one lock means a setData arriving during the pass
        // sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mData once into a local keeps the whole pass on one entity even if setData runs
        // meanwhile.
        com.jalvania.tbfw.entity.info.SealedInfoEntity data = mData;
        com.jalvania.tbfw.entity.info.SealedInfoEntity.RealnameBean dataRealname = null;
        java.lang.String dataRealnameValue = null;
        com.jalvania.tbfw.entity.info.SealedInfoEntity.AreaStrBean dataAreaStr = null;
        // Defaults of 0 equal View.VISIBLE, so when data or is_collect is null, both mboundView9
        // and mboundView10 end up visible.
        int dataIsCollectHide = 0;
        int dataIsCollectShow = 0;
        java.lang.String dataAreaStrValue = null;
        com.jalvania.tbfw.entity.info.SealedInfoEntity.DescriptionBean dataDescription = null;
        java.lang.String dataDescriptionValue = null;
        com.jalvania.tbfw.entity.info.SealedInfoEntity.AvatarBean dataAvatar = null;
        com.jalvania.tbfw.entity.info.SealedInfoEntity.WorkYearsBean dataWorkYears = null;
        java.lang.String dataWorkYearsValue = null;
        java.lang.String dataReviewGetValStrR = null;
        java.lang.String dataReviewGetValStrR1 = null;
        java.lang.String dataReviewGetValStrR2 = null;
        com.jalvania.tbfw.entity.info.ReviewBean dataReview = null;
        java.lang.String dataWorkYearsValueJavaLangStringNianDataWorkYears = null;
        com.jalvania.tbfw.entity.info.IsCollectBean dataIsCollect = null;
        java.lang.String dataAvatarValue = null;

        // Bit 0x1 (setData) or 0x2 (invalidateAll) triggers the pass. With only one bound
        // variable, every dirty pass rewrites all views.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each bean stays null when data is null, and each value below is read only from a
                // non-null bean. A partly filled entity therefore yields null for the missing
                // parts instead of throwing.
                if (data != null) {
                    // read data.realname
                    dataRealname = data.getRealname();
                    // read data.area_str
                    dataAreaStr = data.getArea_str();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.work_years
                    dataWorkYears = data.getWork_years();
                    // read data.review
                    dataReview = data.getReview();
                    // read data.is_collect
                    dataIsCollect = data.getIs_collect();
                }


                if (dataRealname != null) {
                    // read data.realname.value
                    dataRealnameValue = dataRealname.getValue();
                }
                if (dataAreaStr != null) {
                    // read data.area_str.value
                    dataAreaStrValue = dataAreaStr.getValue();
                }
                if (dataDescription != null) {
                    // read data.description.value
                    dataDescriptionValue = dataDescription.getValue();
                }
                if (dataAvatar != null) {
                    // read data.avatar.value
                    dataAvatarValue = dataAvatar.getValue();
                }
                // The work years value later gets the literal suffix appended, so for example "3"
                // becomes "3年" before it reaches mboundView7.
                if (dataWorkYears != null) {
                    // read data.work_years.value
                    dataWorkYearsValue = dataWorkYears.getValue();
                }
                // Mind the naming: dataReviewGetValStrR2 holds getValStr(0), R1 holds index 1 and
                // R holds index 2. These go to mboundView4, 5 and 6 respectively.
                if (dataReview != null) {
                    // read data.review.getValStr(2)
                    dataReviewGetValStrR = dataReview.getValStr(2);
                    // read data.review.getValStr(1)
                    dataReviewGetValStrR1 = dataReview.getValStr(1);
                    // read data.review.getValStr(0)
                    dataReviewGetValStrR2 = dataReview.getValStr(0);
                }



                // hide() and show() feed setVisibility directly, so they are expected to return
                // View visibility constants. The hide value drives mboundView10 and the show value
                // drives mboundView9.
                if (dataIsCollect != null) {
                    // read data.is_collect.hide
                    dataIsCollectHide = dataIsCollect.hide();
                    // read data.is_collect.show
                    dataIsCollectShow = dataIsCollect.show();
                }
                // read (data.work_years.value) + ("年")
                dataWorkYearsValueJavaLangStringNianDataWorkYears = (dataWorkYearsValue) + ("年");
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The same 0x3 check guards this batch, so every value computed above is applied
            // together. The avatar string and the SimpleDraweeView are handed to
            // BindUtils.imageLoader.
            com.jalvania.tbfw.utils.BindUtils.imageLoader(this.mboundView1, dataAvatarValue);
            this.mboundView10.setVisibility(dataIsCollectHide);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataAreaStrValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataReviewGetValStrR2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataReviewGetValStrR1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataReviewGetValStrR);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView7, dataWorkYearsValueJavaLangStringNianDataWorkYears);
            com.jalvania.tbfw.utils.BindUtils.bindContent(this.mboundView8, dataDescriptionValue);
            this.mboundView9.setVisibility(dataIsCollectShow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataRealnameValue);
        }
    }

    public static ActivitySealedBidsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySealedBidsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding, honouring root and
        // attachToRoot.
        return (ActivitySealedBidsInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_sealed_bids_info, root, attachToRoot, bindingComponent);
    }
    public static ActivitySealedBidsInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySealedBidsInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters from a container, then
        // passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_sealed_bids_info, null, false), bindingComponent);
    }
    public static ActivitySealedBidsInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySealedBidsInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout processor puts on this layout's root; any other
        // view, or one with no tag, throws RuntimeException.
        if (!"layout/activity_sealed_bids_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySealedBidsInfoBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag mapping end*/
}
