/*
 * Binds a ParamsMap to the eight ItemOptionView rows of the activity_add_project layout, and
 * exposes a save button that has no bound data. setData stores the map, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears the flags under a
 * lock, reads eight keys from the map and writes each string unchanged into its row. Instances
 * come from inflate or bind, and bind checks the root view's layout tag first.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;

public class ActivityAddProjectBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The save button has no binding expression, so it is found by its id R.id.bt_save and
        // placed in slot 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bt_save, 9);
    }
    public final android.widget.Button btSave;
    public final com.jalvania.tbfw.view.ItemOptionView ioGaishu;
    /**
     * Slot indexes are: 1 ioProjectNum (pro_id), 2 ioProjectName (title), 3 ioGaishu (describe), 4
     * ioTellName (contacts), 5 ioTell (mobile), 6 ioTime (invoicing_at), 7 ioMoney (money), 8
     * ioOther (remark).
     */
    public final com.jalvania.tbfw.view.ItemOptionView ioMoney;
    public final com.jalvania.tbfw.view.ItemOptionView ioOther;
    public final com.jalvania.tbfw.view.ItemOptionView ioProjectName;
    public final com.jalvania.tbfw.view.ItemOptionView ioProjectNum;
    public final com.jalvania.tbfw.view.ItemOptionView ioTell;
    public final com.jalvania.tbfw.view.ItemOptionView ioTellName;
    public final com.jalvania.tbfw.view.ItemOptionView ioTime;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private com.jalvania.tbfw.manager.http.ParamsMap mData;

    public ActivityAddProjectBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 10 slots: 0 for the root, 1 to 8 for the rows and 9 for the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Only views found by binding tag have their tag cleared. btSave was matched by id, so its
        // own tag is left as it is.
        this.btSave = (android.widget.Button) bindings[9];
        this.ioGaishu = (com.jalvania.tbfw.view.ItemOptionView) bindings[3];
        this.ioGaishu.setTag(null);
        this.ioMoney = (com.jalvania.tbfw.view.ItemOptionView) bindings[7];
        this.ioMoney.setTag(null);
        this.ioOther = (com.jalvania.tbfw.view.ItemOptionView) bindings[8];
        this.ioOther.setTag(null);
        this.ioProjectName = (com.jalvania.tbfw.view.ItemOptionView) bindings[2];
        this.ioProjectName.setTag(null);
        this.ioProjectNum = (com.jalvania.tbfw.view.ItemOptionView) bindings[1];
        this.ioProjectNum.setTag(null);
        this.ioTell = (com.jalvania.tbfw.view.ItemOptionView) bindings[5];
        this.ioTell.setTag(null);
        this.ioTellName = (com.jalvania.tbfw.view.ItemOptionView) bindings[4];
        this.ioTellName.setTag(null);
        this.ioTime = (com.jalvania.tbfw.view.ItemOptionView) bindings[6];
        this.ioTime.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, so every row is written once (with nulls if no map is set yet).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 and drops any 0x1 bit, which is harmless since 0x2 alone passes
                // the 0x3 test and rereads the map.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value from either bit means the views still lag behind the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1, the data map, is accepted; other ids return false. A value of the wrong type
        // for id 1 fails the cast.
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
            // The OR keeps a pending 0x2 bit. mData is assigned before the flag, so the next pass
            // sees the new map.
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
        // The flags are copied and zeroed in one locked step. A setData arriving during the pass
        // then sets fresh flags and triggers a further pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local names differ from the keys: dataContentsID holds contacts and dataString holds
        // invoicing_at.
        java.lang.String dataContentsID = null;
        java.lang.String dataMobileID = null;
        java.lang.String dataString = null;
        com.jalvania.tbfw.manager.http.ParamsMap data = mData;
        java.lang.String dataProIDID = null;
        java.lang.String dataDescribe = null;
        java.lang.String dataRemarkID = null;
        java.lang.String dataMoneyID = null;
        java.lang.String dataTitle = null;

        // Either dirty bit rereads all eight keys, since none is tracked on its own.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null map every local stays null, and every row is cleared by the writes
                // below.
                if (data != null) {
                    // read data.get("contacts")
                    dataContentsID = data.get("contacts");
                    // read data.get("mobile")
                    dataMobileID = data.get("mobile");
                    // read data.get("invoicing_at")
                    dataString = data.get("invoicing_at");
                    // read data.get("pro_id")
                    dataProIDID = data.get("pro_id");
                    // read data.get("describe")
                    dataDescribe = data.get("describe");
                    // read data.get("remark")
                    dataRemarkID = data.get("remark");
                    // read data.get("money")
                    dataMoneyID = data.get("money");
                    // read data.get("title")
                    dataTitle = data.get("title");
                }
        }
        // The same mask guards the writes, so rows are only updated when a flag was set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ioGaishu.setContent(dataDescribe);
            this.ioMoney.setContent(dataMoneyID);
            this.ioOther.setContent(dataRemarkID);
            this.ioProjectName.setContent(dataTitle);
            this.ioProjectNum.setContent(dataProIDID);
            this.ioTell.setContent(dataMobileID);
            this.ioTellName.setContent(dataContentsID);
            this.ioTime.setContent(dataString);
        }
    }

    public static ActivityAddProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, DataBindingUtil does the inflation. Without one, the layout is inflated
     * unattached and then passed to bind.
     */
    public static ActivityAddProjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAddProjectBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_project, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddProjectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddProjectBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_project, null, false), bindingComponent);
    }

    public static ActivityAddProjectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddProjectBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/activity_add_project_0", such as a view from another
        // layout, makes this throw a RuntimeException before any lookup is done.
        if (!"layout/activity_add_project_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddProjectBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
