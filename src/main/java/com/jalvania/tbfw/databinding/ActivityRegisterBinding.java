/*
 * Keeps a registration form's five text fields and the userName, password, mobile, code and
 * invitation fields of a UserInfoEntity in step in both directions. setUser and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later copies the entity values into
 * the fields and, on a full invalidation, attaches text watchers whose listeners write each edit
 * back into the current entity. The other views are only located and exposed for callers to wire
 * up. Instances come from the static inflate and bind factories, which all end in the constructor.
 */
package com.jalvania.tbfw.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.UserInfoEntity;
import com.jalvania.tbfw.view.Toolbar;

public class ActivityRegisterBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of six views that have no binding expression to slots 6 to 11 of the bindings
     * array. Slots 0 to 5 hold the root and the five text fields, which carry layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.getcode, 7);
        sViewsWithIds.put(R.id.isAgree, 8);
        sViewsWithIds.put(R.id.btn_agreement, 9);
        sViewsWithIds.put(R.id.btn_register, 10);
        sViewsWithIds.put(R.id.btn_login, 11);
    }
    public final TextView btnAgreement;
    public final TextView btnLogin;
    public final Button btnRegister;
    public final EditText etCode;
    public final EditText etInvitation;
    public final EditText etMobile;
    public final EditText etName;
    public final EditText etPwd;
    public final TextView getcode;
    public final CheckBox isAgree;
    private final CoordinatorLayout mboundView0;
    public final Toolbar toolbar;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCodeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.code
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            UserInfoEntity user = mUser;

            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                user.code = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern as etCodeTextListener, storing etInvitation's text in user.invitation, or
     * nothing while mUser is null.
     */
    private InverseBindingListener etInvitationTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.invitation
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etInvitation);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            UserInfoEntity user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                user.invitation = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern, storing etMobile's text in user.mobile.
     */
    private InverseBindingListener etMobileTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.mobile
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etMobile);
            // localize variables for thread safety
            // user
            UserInfoEntity user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;

            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                user.mobile = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern, storing etName's text in user.userName.
     */
    private InverseBindingListener etNameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.userName
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // user
            UserInfoEntity user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                user.userName = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern, storing etPwd's text in user.password.
     */
    private InverseBindingListener etPwdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.password
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            UserInfoEntity user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                user.password = callbackArg_0;
            }
        }
    };
    /**
     * Entity behind the form; while it is null, the fields receive null text and edits are not
     * kept anywhere.
     */
    private UserInfoEntity mUser;
    /**
     * Bit 0x1 marks a new user and bit 0x2 a full rebind that also attaches watchers. It starts
     * with every bit set, but the constructor's invalidateAll replaces that with exactly 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Resolves all 12 view slots from the inflated tree and clears the layout tags on the views
     * that carried them. It ends with invalidateAll so that the first executeBindings both fills
     * the fields and attaches the watchers. The 0 passed to super means no observable fields are
     * tracked.
     */
    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnAgreement = (TextView) bindings[9];
        this.btnLogin = (TextView) bindings[11];
        this.btnRegister = (Button) bindings[10];
        this.etCode = (EditText) bindings[4];
        this.etCode.setTag(null);
        this.etInvitation = (EditText) bindings[5];
        this.etInvitation.setTag(null);
        this.etMobile = (EditText) bindings[3];
        this.etMobile.setTag(null);
        this.etName = (EditText) bindings[1];
        this.etName.setTag(null);
        this.etPwd = (EditText) bindings[2];
        this.etPwd.setTag(null);
        this.getcode = (TextView) bindings[7];
        this.isAgree = (CheckBox) bindings[8];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[6];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is absorbed. The 0x3 test in
            // executeBindings still covers the text update under 0x2 alone.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it here.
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
        // Variable id 8 is the user variable. Any other id returns false so the caller knows this
        // layout does not use it. A value that is not a UserInfoEntity throws ClassCastException
        // at the cast.
        switch (variableId) {
            case 8:
                setUser((com.jalvania.tbfw.entity.UserInfoEntity) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces the entity and sets bit 0x1 so the next pass copies its values into the fields. The
     * watchers are not attached again, because the listeners read mUser at every edit. Example: on
     * a fresh binding the flags go from 0x2 to 0x3; after a pass has run, from 0 to 0x1.
     */
    public void setUser(UserInfoEntity User) {
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that variable 8 changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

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
        // Reads and clears the flags under the lock. A setUser arriving during this pass then sets
        // a fresh bit and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // user.password
        java.lang.String userPassword = null;
        // user
        UserInfoEntity user = mUser;
        // user.userName
        java.lang.String userUserName = null;
        // user.mobile
        java.lang.String userMobile = null;
        // user.invitation
        java.lang.String userInvitation = null;
        // user.code
        java.lang.String userCode = null;

        // 0x3 covers both a new user and a full rebind. With a null user all five strings stay
        // null, so the fields are cleared.
        if ((dirtyFlags & 0x3L) != 0) {


            if (user != null) {
                // read user.password
                userPassword = user.password;
                // read user.userName
                userUserName = user.userName;
                // read user.mobile
                userMobile = user.mobile;
                // read user.invitation
                userInvitation = user.invitation;
                // read user.code
                userCode = user.code;
            }
        }
        // Once watchers are attached, a text change made here also reaches the inverse listeners,
        // which store the same value back into the entity.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.etCode, userCode);
            TextViewBindingAdapter.setText(this.etInvitation, userInvitation);
            TextViewBindingAdapter.setText(this.etMobile, userMobile);
            TextViewBindingAdapter.setText(this.etName, userUserName);
            TextViewBindingAdapter.setText(this.etPwd, userPassword);
        }
        // Only bit 0x2 attaches the watchers, so they are installed after construction or
        // invalidateAll but not on each setUser. Example: flags 0x1 skip this block; 0x2 or 0x3
        // run it.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etCodeTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etInvitation, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etInvitationTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etMobile, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etMobileTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etNameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etPwdTextListener);
        }
    }

    /**
     * Same as the four-argument form, using the default DataBindingComponent.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                  DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_register under root and creates the matching binding,
        // so the cast yields this class.
        return (ActivityRegisterBinding) DataBindingUtil
                .<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot,
                        bindingComponent);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then checks the root through bind.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    /**
     * Same as the two-argument bind, using the default DataBindingComponent.
     */
    public static ActivityRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, such as the root of a different
        // layout, is rejected with a RuntimeException that includes the tag it found.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }

}
