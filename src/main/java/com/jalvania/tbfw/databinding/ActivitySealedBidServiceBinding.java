/*
 * Fills a smaller form one way from a ParamsMap. The work_years, area_str and description entries
 * go to three ItemOptionView rows, and the whole map goes to two ItemSwitchView rows. setData and
 * invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings pushes all five
 * values in one pass. The submit button is only located by id and exposed to callers.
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
import android.widget.Button;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.view.ItemOptionView;
import com.jalvania.tbfw.view.ItemSwitchView;

public class ActivitySealedBidServiceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only submit is located purely by id, in slot 6. Slots 0 to 5 are the root and the five bound
     * rows.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submit, 6);
    }

    public final ItemOptionView btnCyjy;
    public final ItemOptionView btnXmqy;
    public final ItemOptionView btnZwjs;
    public final ItemSwitchView buyOnline;
    public final ItemSwitchView isPush;
    private final CoordinatorLayout mboundView0;
    public final Button submit;
    /**
     * Source of the displayed values. When it is null, every row receives null.
     */
    private ParamsMap mData;
    /**
     * 0x1 comes from setData and 0x2 from invalidateAll. Both lead to the same update, since
     * executeBindings tests 0x3 in each block.
     */
    private long mDirtyFlags = -1L;

    /**
     * Resolves 7 slots, clears the layout tags on the bound views and ends with invalidateAll so
     * the first pass fills every row.
     */
    public ActivitySealedBidServiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCyjy = (ItemOptionView) bindings[1];
        this.btnCyjy.setTag(null);
        this.btnXmqy = (ItemOptionView) bindings[2];
        this.btnXmqy.setTag(null);
        this.btnZwjs = (ItemOptionView) bindings[3];
        this.btnZwjs.setTag(null);
        this.buyOnline = (ItemSwitchView) bindings[4];
        this.buyOnline.setTag(null);
        this.isPush = (ItemSwitchView) bindings[5];
        this.isPush.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submit = (Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; a pending 0x1 needs no separate handling because 0x2
            // triggers the same work.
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
        // Variable id 1 is the data map; other ids return false.
        switch (variableId) {
            case 1:
                setData((com.jalvania.tbfw.manager.http.ParamsMap) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1 and requests a rebind. Later changes inside the same map are not observed and
     * need another setData or invalidateAll to show.
     */
    public void setData(ParamsMap Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ParamsMap getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock so that a concurrent setData requests a
        // further pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data
        com.jalvania.tbfw.manager.http.ParamsMap data = mData;
        // data.get("area_str")
        java.lang.String dataGetAreaStr = null;
        // data.get("description")
        java.lang.String dataGetDescription = null;
        // data.get("work_years")
        java.lang.String dataGetWorkYears = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With data null, the three strings stay null and the switch rows below receive a null
            // map.
            if (data != null) {
                // read data.get("area_str")
                dataGetAreaStr = data.get("area_str");
                // read data.get("description")
                dataGetDescription = data.get("description");
                // read data.get("work_years")
                dataGetWorkYears = data.get("work_years");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each ItemOptionView shows one entry, while buyOnline and isPush get the whole map.
            this.btnCyjy.setContent(dataGetWorkYears);
            this.btnXmqy.setContent(dataGetAreaStr);
            this.btnZwjs.setContent(dataGetDescription);
            this.buyOnline.setParamsMap(data);
            this.isPush.setParamsMap(data);
        }
    }

    public static ActivitySealedBidServiceBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySealedBidServiceBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                          boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySealedBidServiceBinding) DataBindingUtil
                .<ActivitySealedBidServiceBinding>inflate(inflater, R.layout.activity_sealed_bid_service, root,
                        attachToRoot, bindingComponent);
    }

    public static ActivitySealedBidServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySealedBidServiceBinding inflate(LayoutInflater inflater,
                                                          DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root through bind.
        return bind(inflater.inflate(R.layout.activity_sealed_bid_service, null, false), bindingComponent);
    }

    public static ActivitySealedBidServiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySealedBidServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException that includes the tag it found.
        if (!"layout/activity_sealed_bid_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySealedBidServiceBinding(bindingComponent, view);
    }

}
