package com.jalvania.tbfw.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.UserInfoActivity;
import com.jalvania.tbfw.activity.home.AuthActivity;
import com.jalvania.tbfw.activity.my.AboutActivity;
import com.jalvania.tbfw.activity.my.CollectionActivity;
import com.jalvania.tbfw.activity.my.MyEnrollActivity;
import com.jalvania.tbfw.activity.my.MyTradeActivity;
import com.jalvania.tbfw.activity.my.company.EnterpriseActivity;
import com.jalvania.tbfw.activity.my.customer.CustomerManagementActivity;
import com.jalvania.tbfw.activity.my.measure.PaymentsMangerActivity;
import com.jalvania.tbfw.activity.my.release.MyReleaseActivity;
import com.jalvania.tbfw.databinding.FragmentMyBinding;
import com.jalvania.tbfw.entity.UserInfoEntity;
import com.jalvania.tbfw.utils.SystemBarTintManager;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.view.ItemOptionView;
import com.jalvania.tbfw.x;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile tab: binds the current user's info to the layout and routes each option tap to its
 * screen. Every tap first checks the user id, and a zero id logs out instead of navigating. Each
 * resume asks the user manager to refresh the user info, and the updated UserInfoEntity comes back
 * as an EventBus event that rebinds the layout and the company hint. On API 19–20 only, a
 * status-bar placeholder is sized by hand.
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    protected View rootView;
    protected TextView tvCertified;
    protected LinearLayout btnCertified;
    /**
     * Generated binding for fragment_my; the user shown in the layout comes only from setUser
     * calls on it.
     */
    private FragmentMyBinding databind;
    protected SimpleDraweeView imgIcon;
    protected TextView tvName;
    protected TextView tvAddress;
    protected ItemOptionView btnSzqy;
    protected ItemOptionView btnRelease;
    protected ItemOptionView btnSign;
    protected ItemOptionView btnTrade;
    protected ItemOptionView btnCollect;
    protected ItemOptionView btnManage;
    protected ItemOptionView btManger;
    protected ItemOptionView btGuanyu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so onEvent must not run before onCreateView has set
        // databind and btnSzqy.
        EventBus.getDefault().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_my, null);

        // Binds the already inflated root, so the layout's bound fields and the views found in
        // initView share the same hierarchy.
        databind = DataBindingUtil.bind(rootView);
        initView();
        // Initial data comes from the cached user info; newer data arrives later through onEvent
        // after refreshUserInfo in onResume.
        databind.setUser(x.user().getUserInfo());
        btnSzqy.setContentHint(x.user().getUserInfo().getConpamy_name());
        // Runs only on KitKat (API 19–20), where the status bar is translucent but the layout does
        // not get window insets on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());

            // Gives the placeholder view the real status bar height so content starts below the
            // translucent bar.
            rootView.findViewById(R.id.status_bar).getLayoutParams().height = tintManager.getConfig().getStatusBarHeight();
            // Sets the edited params back on the view so the new height is applied in layout.
            rootView.findViewById(R.id.status_bar).setLayoutParams(rootView.findViewById(R.id.status_bar).getLayoutParams());
            // Turns off fitsSystemWindows on this API range so the placeholder above is the only
            // thing that pads for the status bar.
            rootView.findViewById(R.id.mCoordinatorLayout).setFitsSystemWindows(false);
        }
        return rootView;
    }

    private void initView() {
        tvCertified = (TextView) rootView.findViewById(R.id.tv_certified);
        btnCertified = (LinearLayout) rootView.findViewById(R.id.btn_certified);
        imgIcon = (SimpleDraweeView) rootView.findViewById(R.id.img_icon);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
        btnSzqy = (ItemOptionView) rootView.findViewById(R.id.btn_szqy);
        btnRelease = (ItemOptionView) rootView.findViewById(R.id.btn_release);
        btnSign = (ItemOptionView) rootView.findViewById(R.id.btn_sign);
        btnTrade = (ItemOptionView) rootView.findViewById(R.id.btn_trade);
        btnCollect = (ItemOptionView) rootView.findViewById(R.id.btn_collect);
        btnManage = (ItemOptionView) rootView.findViewById(R.id.btn_manage);

        // Every clickable item shares this fragment's onClick, which tells them apart by view id.
        btnCertified.setOnClickListener(this);

        imgIcon.setOnClickListener(this);
        btnSzqy.setOnClickListener(this);
        btnRelease.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        btnTrade.setOnClickListener(this);
        btnCollect.setOnClickListener(this);
        btnManage.setOnClickListener(this);


        // These two are found after the others, but they use the same listener and the same uid
        // check as the rest.
        btManger = (ItemOptionView) rootView.findViewById(R.id.bt_manger);
        btGuanyu = (ItemOptionView) rootView.findViewById(R.id.bt_guanyu);

        btManger.setOnClickListener(this);
        btGuanyu.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A uid of 0 is treated as not logged in: logOut(true) is called and no screen opens,
        // whichever item was tapped.
        if(x.user().getUserInfo().uid==0){
            x.user().logOut(true);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_sign:
                startActivity(new Intent(getActivity(), MyEnrollActivity.class));
                break;

            case R.id.btn_certified:
                // Any auth value other than 1 opens verification; with 1 only a toast is shown,
                // for example auth 0 goes to AuthActivity.
                if (x.user().getUserInfo().getAuth() != 1) {
                    startActivity(new Intent(getActivity(), AuthActivity.class));

                } else {
                    XToastUtil.showToast(getActivity(), getString(R.string.renzheng_info));
                }
                break;
            case R.id.img_icon:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.btn_szqy:
                startActivity(new Intent(getActivity(), EnterpriseActivity.class));
                break;
            case R.id.btn_release:
                startActivity(new Intent(getActivity(), MyReleaseActivity.class));


                break;
            case R.id.btn_trade:
                startActivity(new Intent(getActivity(), MyTradeActivity.class));
                break;
            case R.id.btn_collect:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.btn_manage:
                startActivity(new Intent(getActivity(), CustomerManagementActivity.class));
                break;
            case R.id.bt_manger:
                startActivity(new Intent(getActivity(), PaymentsMangerActivity.class));
                break;
            case R.id.bt_guanyu:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers a user info reload on each resume; the result reaches onEvent, not this call.
        x.user().refreshUserInfo();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEntity userinfo) {
        databind.setUser(userinfo);
        // The company hint is read from x.user() again instead of from the event payload.
        btnSzqy.setContentHint(x.user().getUserInfo().getConpamy_name());


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate so the bus drops this fragment when it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
