/*
 * Binds one ProjectInfoEntity to the activity_project_record_info layout. Seven ItemOptionView
 * rows receive the entity's text fields through setContent, and a TextView shows the mobile
 * number. setInfo stores the entity and sets bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings takes the mask under synchronized(this) and rewrites all eight views whenever
 * either bit is set. The buttons and image views are found by id and exposed to callers; no
 * binding expression touches them. Instances come from the static inflate and bind methods, which
 * check the root tag first.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvania.tbfw.R;

public class ActivityProjectRecordInfoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These five id-mapped views take slots 9 to 13, after the root (0) and the tagged views (1 to
     * 8).
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_dianhua, 9);
        sViewsWithIds.put(R.id.iv_duanxin, 10);
        sViewsWithIds.put(R.id.bt_delete, 11);
        sViewsWithIds.put(R.id.bt_edit, 12);
        sViewsWithIds.put(R.id.bt_tell, 13);
    }
    public final android.widget.Button btDelete;
    public final android.widget.Button btEdit;
    public final android.widget.Button btTell;
    public final com.jalvania.tbfw.view.ItemOptionView ioBz;
    public final com.jalvania.tbfw.view.ItemOptionView ioBzj;
    public final com.jalvania.tbfw.view.ItemOptionView ioKbsj;
    public final com.jalvania.tbfw.view.ItemOptionView ioLxr;
    public final com.jalvania.tbfw.view.ItemOptionView ioXmbh;
    public final com.jalvania.tbfw.view.ItemOptionView ioXmgs;
    public final com.jalvania.tbfw.view.ItemOptionView ioXmmc;
    public final android.widget.ImageView ivDianhua;
    public final android.widget.ImageView ivDuanxin;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final android.widget.TextView tvLxdh;
    private com.jalvania.tbfw.entity.ProjectInfoEntity mInfo;

    public ActivityProjectRecordInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: 0 for the root, 1 to 8 for the bound views, and 9 to 13 for the views
        // found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btDelete = (android.widget.Button) bindings[11];
        this.btEdit = (android.widget.Button) bindings[12];
        this.btTell = (android.widget.Button) bindings[13];
        // Slot order follows the layout, not the field order; for example, ioBz is slot 8 and
        // ioXmbh is slot 1. Each index must stay matched to its view.
        this.ioBz = (com.jalvania.tbfw.view.ItemOptionView) bindings[8];
        this.ioBz.setTag(null);
        this.ioBzj = (com.jalvania.tbfw.view.ItemOptionView) bindings[7];
        this.ioBzj.setTag(null);
        this.ioKbsj = (com.jalvania.tbfw.view.ItemOptionView) bindings[6];
        this.ioKbsj.setTag(null);
        this.ioLxr = (com.jalvania.tbfw.view.ItemOptionView) bindings[4];
        this.ioLxr.setTag(null);
        this.ioXmbh = (com.jalvania.tbfw.view.ItemOptionView) bindings[1];
        this.ioXmbh.setTag(null);
        this.ioXmgs = (com.jalvania.tbfw.view.ItemOptionView) bindings[3];
        this.ioXmgs.setTag(null);
        this.ioXmmc = (com.jalvania.tbfw.view.ItemOptionView) bindings[2];
        this.ioXmmc.setTag(null);
        this.ivDianhua = (android.widget.ImageView) bindings[9];
        this.ivDuanxin = (android.widget.ImageView) bindings[10];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLxdh = (android.widget.TextView) bindings[5];
        this.tvLxdh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which passes the 0x3 test, so all eight
                // views are rewritten on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 3 is accepted, as the info variable; every other id returns false. A value
            // of the wrong type fails on the cast.
            case 3 :
                setInfo((com.jalvania.tbfw.entity.ProjectInfoEntity) variable);

                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(com.jalvania.tbfw.entity.ProjectInfoEntity Info) {
        this.mInfo = Info;
        synchronized(this) {
            // OR keeps a pending refresh bit: 0x2 followed by setInfo gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same property id, 3, that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.jalvania.tbfw.entity.ProjectInfoEntity getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and zeroed under the lock, so a setInfo call during the pass sets a
        // new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoProTitle = null;
        java.lang.String infoProDescribe = null;
        com.jalvania.tbfw.entity.ProjectInfoEntity info = mInfo;
        java.lang.String infoProId = null;
        java.lang.String infoMoney = null;
        java.lang.String infoContacts = null;
        java.lang.String infoMobile = null;
        java.lang.String infoInvoicingAt = null;
        java.lang.String infoRemark = null;

        // Either bit triggers the read. After setInfo alone, 0x1 & 0x3 = 0x1; with a mask of 0
        // nothing happens.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null info leaves all eight strings null, and those nulls are still written to
                // the views below.
                if (info != null) {
                    // read info.pro_title
                    infoProTitle = info.getPro_title();
                    // read info.pro_describe
                    infoProDescribe = info.getPro_describe();
                    // read info.pro_id
                    infoProId = info.getPro_id();
                    // read info.money
                    infoMoney = info.getMoney();
                    // read info.contacts
                    infoContacts = info.getContacts();
                    // read info.mobile
                    infoMobile = info.getMobile();
                    // read info.invoicing_at
                    infoInvoicingAt = info.getInvoicing_at();
                    // read info.remark
                    infoRemark = info.getRemark();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ioBz.setContent(infoRemark);
            this.ioBzj.setContent(infoMoney);
            this.ioKbsj.setContent(infoInvoicingAt);
            this.ioLxr.setContent(infoContacts);
            this.ioXmbh.setContent(infoProId);
            this.ioXmgs.setContent(infoProDescribe);
            this.ioXmmc.setContent(infoProTitle);
            // The mobile number goes to a plain TextView through TextViewBindingAdapter.setText,
            // while the other seven fields use setContent.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLxdh, infoMobile);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
        flag mapping end*/
    public static ActivityProjectRecordInfoBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProjectRecordInfoBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityProjectRecordInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.jalvania.tbfw.R.layout.activity_project_record_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityProjectRecordInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProjectRecordInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.jalvania.tbfw.R.layout.activity_project_record_info, null, false), bindingComponent);
    }
    public static ActivityProjectRecordInfoBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityProjectRecordInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag ending in _0. Any other tag, including null,
        // throws a RuntimeException that shows the tag found.
        if (!"layout/activity_project_record_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProjectRecordInfoBinding(bindingComponent, view);
    }
}
