/*
 * Shows the signed-in user's profile on the fragment_my layout and keeps those views in sync with
 * a UserInfoEntity. The static bind and inflate methods build an instance, and the constructor
 * maps the layout's views into public fields. setUser and setVariable store the user and mark the
 * binding dirty. executeBindings later reads the user's name, avatar, area and auth and writes
 * them to the views. Every dirty-flag read and write is guarded by synchronized (this), so setters
 * on one thread and the rebinding pass on another see one consistent state.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.UserInfoEntity;
import com.jalvania.tbfw.utils.BindUtils;
import com.jalvania.tbfw.view.ItemOptionView;

public class FragmentMyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 6 to 15, so that mapBindings can find views that have no bound
     * expression. Slots 0 to 5 hold the root and the five views that executeBindings writes to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_bar, 6);
        sViewsWithIds.put(R.id.btn_userInfo, 7);
        sViewsWithIds.put(R.id.btn_szqy, 8);
        sViewsWithIds.put(R.id.btn_release, 9);
        sViewsWithIds.put(R.id.btn_sign, 10);
        sViewsWithIds.put(R.id.btn_trade, 11);
        sViewsWithIds.put(R.id.btn_collect, 12);
        sViewsWithIds.put(R.id.btn_manage, 13);
        sViewsWithIds.put(R.id.bt_manger, 14);
        sViewsWithIds.put(R.id.bt_guanyu, 15);
    }

    public final ItemOptionView btGuanyu;
    public final ItemOptionView btManger;
    // views
    public final LinearLayout btnCertified;
    public final ItemOptionView btnCollect;
    public final ItemOptionView btnManage;
    public final ItemOptionView btnRelease;
    public final ItemOptionView btnSign;
    public final ItemOptionView btnSzqy;
    public final ItemOptionView btnTrade;
    public final LinearLayout btnUserInfo;
    // variables
    private UserInfoEntity mUser;

    /**
     * Starts with every bit set, so a binding counts as pending before the constructor's
     * invalidateAll replaces the value with 0x2. Bit 0x1 marks a new user and bit 0x2 marks a full
     * refresh.
     */
    private long mDirtyFlags = -1L;
    public final SimpleDraweeView imgIcon;
    public final CoordinatorLayout mCoordinatorLayout;
    public final View statusBar;
    public final TextView tvAddress;
    public final TextView tvCertified;
    public final TextView tvName;

    public FragmentMyBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 declares no observable local fields, which is why onFieldChange never has anything
        // to react to.
        super(bindingComponent, root, 0);
        // 16 is the slot count, one past the highest index, 15, that is used here or in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btGuanyu = (ItemOptionView) bindings[15];
        this.btManger = (ItemOptionView) bindings[14];
        this.btnCertified = (LinearLayout) bindings[1];
        // Clears the tag that mapBindings relied on to locate this view, leaving the tag free once
        // the fields are assigned.
        this.btnCertified.setTag(null);
        this.btnCollect = (ItemOptionView) bindings[12];
        this.btnManage = (ItemOptionView) bindings[13];
        this.btnRelease = (ItemOptionView) bindings[9];
        this.btnSign = (ItemOptionView) bindings[10];
        this.btnSzqy = (ItemOptionView) bindings[8];
        this.btnTrade = (ItemOptionView) bindings[11];
        this.btnUserInfo = (LinearLayout) bindings[7];
        this.imgIcon = (SimpleDraweeView) bindings[3];
        this.imgIcon.setTag(null);
        this.mCoordinatorLayout = (CoordinatorLayout) bindings[0];
        this.mCoordinatorLayout.setTag(null);
        this.statusBar = (View) bindings[6];
        this.tvAddress = (TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.tvCertified = (TextView) bindings[2];
        this.tvCertified.setTag(null);
        this.tvName = (TextView) bindings[4];
        this.tvName.setTag(null);
        setRootTag(root);
        // Forces a first pass that fills every bound view even if setUser is never called, which
        // leaves the views in the null-user state.
        invalidateAll();
    }

    public static FragmentMyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root view carrying this layout's tag, so that a view inflated from
        // another layout cannot be cast into the wrong fields.
        if (!"layout/fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBinding(bindingComponent, view);
    }

    public static FragmentMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result through bind, so the tag check applies
        // here as well.
        return bind(inflater.inflate(R.layout.fragment_my, null, false), bindingComponent);
    }

    public static FragmentMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMyBinding) DataBindingUtil.<FragmentMyBinding>inflate(inflater, R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }

    public UserInfoEntity getUser() {
        return mUser;
    }

    /**
     * Stores the user first and then raises bit 0x1, so the pass that requestRebind schedules
     * reads the new value. Passing null is allowed and leads to the empty display.
     */
    public void setUser(UserInfoEntity User) {
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 8 is the same variable id that setVariable dispatches on.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the value rather than ORing it in, which drops a pending 0x1. Nothing is
            // lost, because both bits lead to the same full read of the user.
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
        // Only id 8 is recognised; any other id returns false and leaves the binding untouched.
        switch (variableId) {
            case 8:
                setUser((UserInfoEntity) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setUser call that
        // arrives during this pass therefore sets a bit again and schedules another pass instead
        // of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable btnCertifiedJavaLangObjectNullBtnCertifiedAndroidDrawableBtnBgGrayFilletBtnCertifiedAndroidDrawableBtnBgOrangeFillet = null;
        int userAuth = 0;
        int tvAddressVISIBLETvAddressINVISIBLE = 0;
        java.lang.String userRealname = null;
        java.lang.String userAvatar = null;
        java.lang.String tvCertifiedJavaLangObjectNullTvCertifiedAndroidStringNoCertifiedTvCertifiedAndroidStringCertified = null;
        boolean tvAddressJavaLangObjectNullTvAddressStringEmpty = false;
        boolean userAuthEq1 = false;
        java.lang.String userArea = null;
        com.jalvania.tbfw.entity.UserInfoEntity user = mUser;

        // Either bit (0x1 for a new user, 0x2 for a full refresh) triggers a read of all four user
        // fields. A null user leaves the name, avatar and area null and auth at 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                // read user.realname
                userRealname = user.getRealname();
                // read user.avatar
                userAvatar = user.getAvatar();
                // read user.auth
                userAuth = user.getAuth();
                // read user.area
                userArea = user.getArea();
            }


            // read user.auth == 1
            userAuthEq1 = (userAuth) == (1);
            // read TextUtils.isEmpty(user.area)
            tvAddressJavaLangObjectNullTvAddressStringEmpty = android.text.TextUtils.isEmpty(userArea);
            // Only the local copy of the flags changes here; mDirtyFlags is untouched. With auth
            // 1, the certified text is the literal string and the background is
            // btn_bg_orange_fillet. With auth 0, 2 or a null user, the text comes from
            // R.string.no_certified and the background is btn_bg_gray_fillet.
            if ((dirtyFlags & 0x3L) != 0) {
                if (userAuthEq1) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                }
            }
            // Example: an area of null or "" makes TextUtils.isEmpty true, so tvAddress becomes
            // INVISIBLE and still keeps its space in the layout. A non-empty area makes it
            // VISIBLE.
            if ((dirtyFlags & 0x3L) != 0) {
                if (tvAddressJavaLangObjectNullTvAddressStringEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read user.auth == 1 ? "已认证" : @string/no_certified
            tvCertifiedJavaLangObjectNullTvCertifiedAndroidStringNoCertifiedTvCertifiedAndroidStringCertified = ((userAuthEq1) ? ("已认证") : (tvCertified.getResources().getString(R.string.no_certified)));
            // read user.auth == 1 ? @drawable/btn_bg_orange_fillet : @drawable/btn_bg_gray_fillet
            btnCertifiedJavaLangObjectNullBtnCertifiedAndroidDrawableBtnBgGrayFilletBtnCertifiedAndroidDrawableBtnBgOrangeFillet = ((userAuthEq1) ? (DynamicUtil.getDrawableFromResource(btnCertified, R.drawable.btn_bg_orange_fillet)) : (DynamicUtil.getDrawableFromResource(btnCertified, R.drawable.btn_bg_gray_fillet)));
            // read TextUtils.isEmpty(user.area) ? View.INVISIBLE : View.VISIBLE
            tvAddressVISIBLETvAddressINVISIBLE = ((tvAddressJavaLangObjectNullTvAddressStringEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view is written on every full pass, including with null values when no user is
            // set.
            BindUtils.imageLoader(this.imgIcon, userAvatar);
            TextViewBindingAdapter.setText(this.tvName, userRealname);
            TextViewBindingAdapter.setText(this.tvAddress, userArea);
            this.tvAddress.setVisibility(tvAddressVISIBLETvAddressINVISIBLE);
            TextViewBindingAdapter.setText(this.tvCertified, tvCertifiedJavaLangObjectNullTvCertifiedAndroidStringNoCertifiedTvCertifiedAndroidStringCertified);
            ViewBindingAdapter.setBackground(this.btnCertified, btnCertifiedJavaLangObjectNullBtnCertifiedAndroidDrawableBtnBgGrayFilletBtnCertifiedAndroidDrawableBtnBgOrangeFillet);
        }
    }
}
