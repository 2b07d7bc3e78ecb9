/*
 * Binds a ParamsMap to the five ItemOptionView rows of the activity_add_company layout. setData
 * stores the map, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under a lock and reads title, areahint, aptitudehint,
 * operatehint and scorehint from the map. It passes aptitudehint and scorehint through
 * BindUtils.toYxz and writes each value into its row. Instances come from inflate or bind, and
 * bind rejects any view that does not carry this layout's tag.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;

public class ActivityAddCompanyBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone, so every view is located
        // by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Slot indexes from mapBindings are: 1 ioQymc (title), 2 ioZcd (areahint), 3 ioQyzz
     * (aptitudehint), 4 ioJyqy (operatehint), 5 ioCxdf (scorehint).
     */
    public final com.jalvania.tbfw.view.ItemOptionView ioCxdf;
    public final com.jalvania.tbfw.view.ItemOptionView ioJyqy;
    public final com.jalvania.tbfw.view.ItemOptionView ioQymc;
    public final com.jalvania.tbfw.view.ItemOptionView ioQyzz;
    public final com.jalvania.tbfw.view.ItemOptionView ioZcd;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private com.jalvania.tbfw.manager.http.ParamsMap mData;

    public ActivityAddCompanyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects 6 views, with slot 0 for the root and slots 1 to 5 for the rows. Each tag is
        // cleared after lookup so the views no longer carry binding markers.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ioCxdf = (com.jalvania.tbfw.view.ItemOptionView) bindings[5];
        this.ioCxdf.setTag(null);
        this.ioJyqy = (com.jalvania.tbfw.view.ItemOptionView) bindings[4];
        this.ioJyqy.setTag(null);
        this.ioQymc = (com.jalvania.tbfw.view.ItemOptionView) bindings[1];
        this.ioQymc.setTag(null);
        this.ioQyzz = (com.jalvania.tbfw.view.ItemOptionView) bindings[3];
        this.ioQyzz.setTag(null);
        this.ioZcd = (com.jalvania.tbfw.view.ItemOptionView) bindings[2];
        this.ioZcd.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the rows are written (with nulls) even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops bit 0x1. That is harmless because 0x2
                // alone already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, from either setData or invalidateAll, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the data map; any other id returns false so the caller knows it was not
        // accepted. A non-ParamsMap value for id 1 fails the cast.
        boolean variableSet = true;
            switch (variableId) {
                case 1 :
                    setData((com.jalvania.tbfw.manager.http.ParamsMap) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    public void setData(com.jalvania.tbfw.manager.http.ParamsMap Data) {
        this.mData = Data;
        synchronized(this) {
            // The OR keeps any pending 0x2 bit. The field is set before the flag, so the next pass
            // reads the new map.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public com.jalvania.tbfw.manager.http.ParamsMap getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed together under the lock. A setData that arrives mid-pass
        // then leaves fresh flags for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataStringAptitudeHint = null;
        java.lang.CharSequence bindUtilsToYxzAptitudeHint = null;
        java.lang.CharSequence bindUtilsToYxzScoreHint = null;
        java.lang.String dataStringAreaHint = null;
        java.lang.String dataStringTitle = null;
        com.jalvania.tbfw.manager.http.ParamsMap data = mData;
        java.lang.String dataStringScoreHint = null;
        java.lang.String dataStringOperateHint = null;

        // Mask 0x3 covers both bits, so either a new map or a full invalidate rereads every key.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null map all five values stay null, and toYxz is still called with null.
                if (data != null) {
                    // read data.get("aptitudehint")
                    dataStringAptitudeHint = data.get("aptitudehint");
                    // read data.get("areahint")
                    dataStringAreaHint = data.get("areahint");
                    // read data.get("title")
                    dataStringTitle = data.get("title");
                    // read data.get("scorehint")
                    dataStringScoreHint = data.get("scorehint");
                    // read data.get("operatehint")
                    dataStringOperateHint = data.get("operatehint");
                }


                // read BindUtils.toYxz(data.get("aptitudehint"))
                bindUtilsToYxzAptitudeHint = com.jalvania.tbfw.utils.BindUtils.toYxz(dataStringAptitudeHint);
                // read BindUtils.toYxz(data.get("scorehint"))
                bindUtilsToYxzScoreHint = com.jalvania.tbfw.utils.BindUtils.toYxz(dataStringScoreHint);
        }
        // The same mask guards the view writes, so rows are only touched when something changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ioCxdf.setContent(bindUtilsToYxzScoreHint);
            this.ioJyqy.setContent(dataStringOperateHint);
            this.ioQymc.setContent(dataStringTitle);
            this.ioQyzz.setContent(bindUtilsToYxzAptitudeHint);
            this.ioZcd.setContent(dataStringAreaHint);
        }
    }

    public static ActivityAddCompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, DataBindingUtil does the inflation. Without one, the layout is inflated
     * unattached and then passed to bind.
     */
    public static ActivityAddCompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAddCompanyBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_company, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddCompanyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddCompanyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_company, null, false), bindingComponent);
    }

    public static ActivityAddCompanyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddCompanyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not "layout/activity_add_company_0", such as a root from another
        // layout, makes this throw a RuntimeException.
        if (!"layout/activity_add_company_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddCompanyBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
