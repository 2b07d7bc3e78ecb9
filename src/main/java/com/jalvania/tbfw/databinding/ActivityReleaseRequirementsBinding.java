/*
 * Fills a form's views one way from a ParamsMap. Eight string entries go to ItemOptionView rows,
 * and the whole map goes to two ItemRadioGroupView rows through BindUtils and to two
 * ItemSwitchView rows. setData and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * executeBindings reads the map and pushes every value in a single pass. No view change is written
 * back into the map here. The radio buttons and the submit button are only located by id and
 * exposed to callers.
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
import android.widget.RadioButton;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.utils.BindUtils;
import com.jalvania.tbfw.view.ItemOptionView;
import com.jalvania.tbfw.view.ItemRadioGroupView;
import com.jalvania.tbfw.view.ItemSwitchView;

public class ActivityReleaseRequirementsBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of seven views without binding expressions to slots 13 to 19. Slots 0 to 12
     * hold the root and the twelve views fed from the map.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.r1, 13);
        sViewsWithIds.put(R.id.r2, 14);
        sViewsWithIds.put(R.id.r3, 15);
        sViewsWithIds.put(R.id.app_re1, 16);
        sViewsWithIds.put(R.id.app_re2, 17);
        sViewsWithIds.put(R.id.app_re3, 18);
        sViewsWithIds.put(R.id.submit, 19);
    }

    public final ItemRadioGroupView appRe;
    public final RadioButton appRe1;
    public final RadioButton appRe2;
    public final RadioButton appRe3;
    public final ItemOptionView btnBmrs;
    public final ItemOptionView btnFwfys;
    public final ItemOptionView btnJzsj;
    public final ItemOptionView btnQtyq;
    public final ItemOptionView btnXmlb;
    public final ItemOptionView btnXmmc;
    public final ItemOptionView btnXmms;
    public final ItemOptionView btnXmqy;
    public final ItemRadioGroupView dType;
    public final ItemSwitchView isContacts;
    public final ItemSwitchView isPush;
    private final CoordinatorLayout mboundView0;
    public final RadioButton r1;
    public final RadioButton r2;
    public final RadioButton r3;
    public final Button submit;
    /**
     * Source of every displayed value. When it is null, each row receives null.
     */
    private ParamsMap mData;
    /**
     * 0x1 is set by setData and 0x2 by invalidateAll. Both blocks in executeBindings test 0x3, so
     * either bit triggers the same full update.
     */
    private long mDirtyFlags = -1L;

    /**
     * Resolves all 20 slots, clears the layout tags on the bound views and finishes with
     * invalidateAll, so the first pass fills every row. The 0 passed to super means nothing is
     * observed for changes.
     */
    public ActivityReleaseRequirementsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.appRe = (ItemRadioGroupView) bindings[7];
        this.appRe.setTag(null);
        this.appRe1 = (RadioButton) bindings[16];
        this.appRe2 = (RadioButton) bindings[17];
        this.appRe3 = (RadioButton) bindings[18];
        this.btnBmrs = (ItemOptionView) bindings[8];
        this.btnBmrs.setTag(null);
        this.btnFwfys = (ItemOptionView) bindings[2];
        this.btnFwfys.setTag(null);
        this.btnJzsj = (ItemOptionView) bindings[9];
        this.btnJzsj.setTag(null);
        this.btnQtyq = (ItemOptionView) bindings[10];
        this.btnQtyq.setTag(null);
        this.btnXmlb = (ItemOptionView) bindings[4];
        this.btnXmlb.setTag(null);
        this.btnXmmc = (ItemOptionView) bindings[3];
        this.btnXmmc.setTag(null);
        this.btnXmms = (ItemOptionView) bindings[6];
        this.btnXmms.setTag(null);
        this.btnXmqy = (ItemOptionView) bindings[5];
        this.btnXmqy.setTag(null);
        this.dType = (ItemRadioGroupView) bindings[1];
        this.dType.setTag(null);
        this.isContacts = (ItemSwitchView) bindings[11];
        this.isContacts.setTag(null);
        this.isPush = (ItemSwitchView) bindings[12];
        this.isPush.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.r1 = (RadioButton) bindings[13];
        this.r2 = (RadioButton) bindings[14];
        this.r3 = (RadioButton) bindings[15];
        this.submit = (Button) bindings[19];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; because both bits lead to the same update, nothing pending
            // is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; executeBindings clears them all at the start of its pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the data map. Other ids return false, and a value of another type
        // throws ClassCastException at the cast.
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
     * Sets bit 0x1, notifies listeners on variable 1 and requests a rebind. Because onFieldChange
     * tracks nothing, entries put into the same map later are not shown until setData or
     * invalidateAll is called again.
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
        // Reads and clears the flags under the lock, so a setData arriving during this pass
        // requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data
        com.jalvania.tbfw.manager.http.ParamsMap data = mData;
        // data.get("end_time")
        java.lang.String dataGetEndTime = null;
        // data.get("item_categoryhint")
        java.lang.String dataGetItemCategoryhint = null;
        // data.get("app_limit")
        java.lang.String dataGetAppLimit = null;
        // data.get("budget")
        java.lang.String dataGetBudget = null;
        // data.get("area_str")
        java.lang.String dataGetAreaStr = null;
        // data.get("title")
        java.lang.String dataGetTitle = null;
        // data.get("description")
        java.lang.String dataGetDescription = null;
        // data.get("other_re")
        java.lang.String dataGetOtherRe = null;

        // Each entry is read by its string key. With data null, all eight strings stay null, while
        // the map itself is still handed on below as null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (data != null) {
                // read data.get("end_time")
                dataGetEndTime = data.get("end_time");
                // read data.get("item_categoryhint")
                dataGetItemCategoryhint = data.get("item_categoryhint");
                // read data.get("app_limit")
                dataGetAppLimit = data.get("app_limit");
                // read data.get("budget")
                dataGetBudget = data.get("budget");
                // read data.get("area_str")
                dataGetAreaStr = data.get("area_str");
                // read data.get("title")
                dataGetTitle = data.get("title");
                // read data.get("description")
                dataGetDescription = data.get("description");
                // read data.get("other_re")
                dataGetOtherRe = data.get("other_re");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // appRe and dType receive the whole map rather than one entry, and so do the two
            // switch rows below.
            BindUtils.setItemRadioParamsMap(this.appRe, data);
            this.btnBmrs.setContent(dataGetAppLimit);
            this.btnFwfys.setContent(dataGetBudget);
            this.btnJzsj.setContent(dataGetEndTime);
            this.btnQtyq.setContent(dataGetOtherRe);
            this.btnXmlb.setContent(dataGetItemCategoryhint);
            this.btnXmmc.setContent(dataGetTitle);
            this.btnXmms.setContent(dataGetDescription);
            this.btnXmqy.setContent(dataGetAreaStr);
            BindUtils.setItemRadioParamsMap(this.dType, data);
            this.isContacts.setParamsMap(data);
            this.isPush.setParamsMap(data);
        }
    }

    public static ActivityReleaseRequirementsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReleaseRequirementsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                             boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_release_requirements under root and creates the
        // matching binding, so the cast yields this class.
        return (ActivityReleaseRequirementsBinding) DataBindingUtil
                .<ActivityReleaseRequirementsBinding>inflate(inflater, R.layout.activity_release_requirements, root,
                        attachToRoot, bindingComponent);
    }

    public static ActivityReleaseRequirementsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReleaseRequirementsBinding inflate(LayoutInflater inflater,
                                                             DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root through bind.
        return bind(inflater.inflate(R.layout.activity_release_requirements, null, false), bindingComponent);
    }

    public static ActivityReleaseRequirementsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReleaseRequirementsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with a
        // RuntimeException that includes the tag it found.
        if (!"layout/activity_release_requirements_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReleaseRequirementsBinding(bindingComponent, view);
    }

}
