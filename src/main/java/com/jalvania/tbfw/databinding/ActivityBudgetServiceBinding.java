/*
 * Holds typed references to the views of the activity_budget_service layout and copies entries of
 * a ParamsMap into them. The static bind and inflate entry points build the object. Its
 * constructor locates every view through mapBindings and then invalidates everything, so a first
 * binding pass is queued. setData stores the map and marks it dirty; the library later runs
 * executeBindings, which reads a fixed set of string keys and pushes them into the option, switch
 * and radio-group views. mDirtyFlags, guarded by synchronizing on this, is the state shared
 * between the setters and the binding pass.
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

public class ActivityBudgetServiceBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs that carry no binding tag to their slot in the bindings array; slots 9 to 12
     * are found by ID only.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.zyzg1, 9);
        sViewsWithIds.put(R.id.zyzg2, 10);
        sViewsWithIds.put(R.id.zyzg3, 11);
        sViewsWithIds.put(R.id.submit, 12);
    }

    public final ItemOptionView btnCyjy;
    public final ItemOptionView btnSczy;
    public final ItemOptionView btnXmqy;
    public final ItemOptionView btnZwjs;
    public final ItemOptionView btnZyzgh;
    public final ItemSwitchView buyOnline;
    public final ItemSwitchView isPush;
    private final CoordinatorLayout mboundView0;
    public final ItemRadioGroupView quca;
    public final Button submit;
    public final RadioButton zyzg1;
    public final RadioButton zyzg2;
    public final RadioButton zyzg3;
    // variables
    private ParamsMap mData;
    // runtime
    private long mDirtyFlags = -1;

    /**
     * The root must come from this layout; mapBindings walks it into a 13-slot array (slots 0 to
     * 12), taking tagged views by their tag index and the rest through sViewsWithIds. Tags on
     * data-bound views are cleared, while ID-only views such as submit and zyzg1 to zyzg3 keep
     * theirs.
     */
    public ActivityBudgetServiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnCyjy = (ItemOptionView) bindings[4];
        this.btnCyjy.setTag(null);
        this.btnSczy = (ItemOptionView) bindings[6];
        this.btnSczy.setTag(null);
        this.btnXmqy = (ItemOptionView) bindings[2];
        this.btnXmqy.setTag(null);
        this.btnZwjs = (ItemOptionView) bindings[5];
        this.btnZwjs.setTag(null);
        this.btnZyzgh = (ItemOptionView) bindings[3];
        this.btnZyzgh.setTag(null);
        this.buyOnline = (ItemSwitchView) bindings[7];
        this.buyOnline.setTag(null);
        this.isPush = (ItemSwitchView) bindings[8];
        this.isPush.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quca = (ItemRadioGroupView) bindings[1];
        this.quca.setTag(null);
        this.submit = (Button) bindings[12];
        this.zyzg1 = (RadioButton) bindings[9];
        this.zyzg2 = (RadioButton) bindings[10];
        this.zyzg3 = (RadioButton) bindings[11];
        // setRootTag links the root back to this binding; invalidateAll then queues the first
        // executeBindings, which binds the still-null map.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns exactly the full-invalidation bit 0x2 rather than OR-ing it, which replaces
            // the initial -1; a pending 0x1 is overwritten, but 0x2 alone already passes the 0x3
            // test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the starting value -1, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the same id that setData reports through notifyPropertyChanged; a value that is
        // not a ParamsMap makes the cast throw ClassCastException, and any other id returns false
        // to signal the variable was not accepted.
        switch (variableId) {
            case 1:
                setData((ParamsMap) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(ParamsMap Data) {
        this.mData = Data;
        synchronized (this) {
            // OR keeps a pending 0x2 in place, e.g. 0x2 | 0x1 gives 0x3.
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
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear the flags in one locked step, so a setData arriving during the pass sets
        // bits anew and queues another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGood_athintData = null;
        java.lang.String dataWork_yearsData = null;
        java.lang.String dataCernoData = null;
        java.lang.String dataDescriptionData = null;
        java.lang.String dataArea_strData = null;
        java.lang.CharSequence toYxzDataGood_athintData = null;
        com.jalvania.tbfw.manager.http.ParamsMap data = mData;

        // Mask 0x3 covers both bits, so either a new map or a full invalidation rebinds every
        // view. With a null map all five strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.get("good_athint")
                dataGood_athintData = data.get("good_athint");
                // read data.get("work_years")
                dataWork_yearsData = data.get("work_years");
                // read data.get("cerno")
                dataCernoData = data.get("cerno");
                // read data.get("description")
                dataDescriptionData = data.get("description");
                // read data.get("area_str")
                dataArea_strData = data.get("area_str");
            }


            // read BindUtils.toYxz(data.get("good_athint"))
            toYxzDataGood_athintData = BindUtils.toYxz(dataGood_athintData);
        }
        // The option views get single strings, with good_athint first converted by BindUtils.toYxz
        // into a CharSequence; the two switches and quca receive the whole map, null included.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnCyjy.setContent(dataWork_yearsData);
            this.btnSczy.setContent(toYxzDataGood_athintData);
            this.btnXmqy.setContent(dataArea_strData);
            this.btnZwjs.setContent(dataDescriptionData);
            this.btnZyzgh.setContent(dataCernoData);
            this.buyOnline.setParamsMap(data);
            this.isPush.setParamsMap(data);
            BindUtils.setItemRadioParamsMap(this.quca, data);
        }
    }

    /**
     * Uses the default DataBindingComponent.
     */
    public static ActivityBudgetServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBudgetServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only if attachToRoot is
        // true, and returns the binding it creates.
        return DataBindingUtil.<ActivityBudgetServiceBinding>inflate(inflater, R.layout.activity_budget_service, root, attachToRoot, bindingComponent);
    }

    public static ActivityBudgetServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBudgetServiceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then binds the detached view.
        return bind(inflater.inflate(R.layout.activity_budget_service, null, false), bindingComponent);
    }

    public static ActivityBudgetServiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBudgetServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view fails here, and the
        // message shows its actual tag, printed as null when it has none.
        if (!"layout/activity_budget_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBudgetServiceBinding(bindingComponent, view);
    }
}
