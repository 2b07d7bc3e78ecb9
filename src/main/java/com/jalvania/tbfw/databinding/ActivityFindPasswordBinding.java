/*
 * Binds the find-password layout to a UserInfoEntity in both directions. executeBindings copies
 * the user's loginName, code and password into three EditTexts, and three InverseBindingListeners
 * copy the user's edits back into those same fields. setUser sets bit 0x1 in mDirtyFlags and
 * invalidateAll sets bit 0x2, and each then asks for a rebind. On the next pass, executeBindings
 * takes and clears the bits under the object lock and refreshes only what they select. Each static
 * inflate and bind method ends in the constructor, which maps the views and forces a first full
 * bind.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.UserInfoEntity;

public class ActivityFindPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_GetCode, 4);
        sViewsWithIds.put(R.id.btnshowPwd, 5);
        sViewsWithIds.put(R.id.btn_Submit, 6);
    }
    // views
    @NonNull
    public final TextView btnGetCode;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ImageView btnshowPwd;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etPwd;
    @NonNull
    private final CoordinatorLayout mboundView0;
    // variables
    @Nullable
    private UserInfoEntity mUser;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCodeandroidTextAtt = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.code
            //         is user.code = ((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // user.code
            String userCode = null;
            // user != null
            boolean userObjectnull = false;
            // user
            UserInfoEntity user = mUser;
            // user.code = callbackArg_0
            userCode = callbackArg_0;
            // user != null
            userObjectnull = (user) != (null);
            if (userObjectnull) {
                user.code = userCode;
            }
        }
    };
    /**
     * Same steps as the listener above, writing etMobile's text into user.loginName; a null user
     * drops the edit.
     */
    private InverseBindingListener etMobileandroidTextA = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.loginName
            //         is user.loginName = ((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            // user.loginName
            String userLoginName = null;
            // user != null
            boolean userObjectnull = false;
            // user
            UserInfoEntity user = mUser;
            // user.loginName = callbackArg_0
            userLoginName = callbackArg_0;
            // user != null
            userObjectnull = (user) != (null);
            if (userObjectnull) {
                user.loginName = userLoginName;
            }
        }
    };
    /**
     * Same steps again, writing etPwd's text into user.password.
     */
    private InverseBindingListener etPwdandroidTextAttr = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.password
            //         is user.password = ((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // user.password
            String userPassword = null;
            // user != null
            boolean userObjectnull = false;
            // user
            UserInfoEntity user = mUser;
            // user.password = callbackArg_0
            userPassword = callbackArg_0;
            // user != null
            userObjectnull = (user) != (null);
            if (userObjectnull) {
                user.password = userPassword;
            }
        }
    };

    /**
     * Bit 0x1 means the user changed and bit 0x2 means a full rebind is pending. The -1 start is
     * replaced with 0x2 by the constructor's invalidateAll, and every later access happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1;
    public ActivityFindPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 is the root, 1 to 3 are the EditTexts found by their binding tags, and 4
        // to 6 are the id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnGetCode = (TextView) bindings[4];
        this.btnSubmit = (Button) bindings[6];
        this.btnshowPwd = (ImageView) bindings[5];
        this.etCode = (EditText) bindings[2];
        this.etCode.setTag(null);
        this.etMobile = (EditText) bindings[1];
        this.etMobile.setTag(null);
        this.etPwd = (EditText) bindings[3];
        this.etPwd.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already makes executeBindings reload
                // the texts and install the watchers, so a pending 0x1 adds nothing.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
        
            // 8 is the id for user, and any other id returns false. A non-null value of another
            // type fails the cast with a ClassCastException.
            case 8 :
                setUser((UserInfoEntity) variable);
        
                variableSet= true;
                    break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable UserInfoEntity User) {
        this.mUser = User;
        synchronized(this) {
            // Only 0x1 is added, so this rebind reloads the texts but does not reinstall the
            // watchers, which need 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public UserInfoEntity getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setUser arriving mid-pass
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userLoginName = null;
        java.lang.String userPassword = null;
        com.jalvania.tbfw.entity.UserInfoEntity user = mUser;
        java.lang.String userCode = null;

        // Example: after setUser alone the flags are 0x1. Since 0x1 & 0x3 is nonzero, the texts
        // reload; since 0x1 & 0x2 is zero, the watcher block is skipped. A null user leaves all
        // three strings null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.loginName
                    userLoginName = user.loginName;
                    // read user.password
                    userPassword = user.password;
                    // read user.code
                    userCode = user.code;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.etCode, userCode);
            TextViewBindingAdapter.setText(this.etMobile, userLoginName);
            TextViewBindingAdapter.setText(this.etPwd, userPassword);
        }
        // Runs only on a full rebind, normally the first pass, since the three listener objects
        // are fixed for the life of this binding.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAtt);
            TextViewBindingAdapter.setTextWatcher(this.etMobile, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etMobileandroidTextA);
            TextViewBindingAdapter.setTextWatcher(this.etPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttr);
        }
    }
    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFindPasswordBinding)DataBindingUtil.<ActivityFindPasswordBinding>inflate(inflater, R.layout.activity_find_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_find_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFindPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag, including an untagged one, is rejected with
        // a RuntimeException showing the tag found.
        if (!"layout/activity_find_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFindPasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
