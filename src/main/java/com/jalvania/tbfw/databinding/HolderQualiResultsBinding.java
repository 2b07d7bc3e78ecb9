/*
 * Shows one QualiListEntity on a card of five text views: a title, an area and three scores, each
 * score behind a fixed label. setData stores the entity, raises dirty bit 0x1 and requests a
 * rebind. invalidateAll, called from the constructor, sets 0x2. executeBindings takes and clears
 * those bits under the object lock, reads the five fields once, builds the three labelled score
 * strings and writes all views. Static inflate and bind methods construct instances, with bind
 * first checking the root view's tag.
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

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.quali.QualiListEntity;

public class HolderQualiResultsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView title;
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
     * May be null. The title and area views then get null, while each score view gets its label
     * followed by the text null.
     */
    private QualiListEntity mData;
    /**
     * 0x1 marks a data change and 0x2 a full refresh; -1 keeps hasPendingBindings true until the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public HolderQualiResultsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the card, 1 is the title view, and 2 to 5 are the area and score views.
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
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.setRootTag(root);
        // Guarantees a first pass that fills the card even without setData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which alone passes the 0x3 mask and refreshes everything.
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
            // Accepts id 1 only. A value that is not a QualiListEntity throws ClassCastException,
            // and any other id returns false.
            case 1:
                setData((QualiListEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(@Nullable QualiListEntity Data) {
        this.mData = Data;
        synchronized (this) {
            // The OR keeps a pending 0x2, leaving the flags at 0x3 after setData on a new binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public QualiListEntity getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor observes zero fields, so there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear share setData's lock, so a change after this point raises 0x1
            // again and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataGardens_score = null;
        java.lang.String dataWater_score = null;
        java.lang.String stringGardensScoreDa = null;
        java.lang.String stringWaterScoreData = null;
        java.lang.String dataBuilding_score = null;
        java.lang.String stringBuildingScoreD = null;
        com.jalvania.tbfw.entity.quali.QualiListEntity data = mData;
        java.lang.String dataArea = null;
        java.lang.String dataTitle = null;

        // Example: flag 0x1 from setData alone gives 0x1 & 0x3 = 1, which is nonzero, so the block
        // runs.
        if ((dirtyFlags & 0x3L) != 0) {


            if (data != null) {
                // read data.gardens_score
                dataGardens_score = data.getGardens_score();
                // read data.water_score
                dataWater_score = data.getWater_score();
                // read data.building_score
                dataBuilding_score = data.getBuilding_score();
                // read data.area
                dataArea = data.getArea();
                // read data.title
                dataTitle = data.getTitle();
            }


            // read ("园林") + (data.gardens_score)
            stringGardensScoreDa = "园林" + dataGardens_score;


            // read ("水利") + (data.water_score)
            stringWaterScoreData = "水利" + dataWater_score;


            // read ("建筑") + (data.building_score)
            stringBuildingScoreD = "建筑" + dataBuilding_score;
        }
        // Example: building_score "90" gives 建筑90 in mboundView3, water_score "85" gives 水利85 in
        // mboundView4, and gardens_score "70" gives 园林70 in mboundView5.
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView2 gets the raw area string with no label.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataArea);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringBuildingScoreD);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringWaterScoreData);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringGardensScoreDa);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }

    @NonNull
    public static HolderQualiResultsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderQualiResultsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HolderQualiResultsBinding>inflate(
                inflater, R.layout.holder_quali_results, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderQualiResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderQualiResultsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached from any parent, then validated and wrapped by bind.
        return bind(inflater.inflate(R.layout.holder_quali_results, null, false), bindingComponent);
    }

    @NonNull
    public static HolderQualiResultsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderQualiResultsBinding bind(@NonNull View view,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged for holder_quali_results, or one with no tag, throws with its tag in
        // the message.
        if (!"layout/holder_quali_results_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderQualiResultsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
