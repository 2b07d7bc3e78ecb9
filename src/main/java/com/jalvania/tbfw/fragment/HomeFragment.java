/*
 * Builds the home screen: a sliding advert banner with a moving indicator strip, a circular
 * category menu, and title-bar buttons for QR scanning, qualification search and a popup menu.
 * onCreateView inflates the layout, wires the views through initView, requests the advert list and
 * attaches the listeners. A successful advert result fills the banner with images and is kept in
 * advEntity for banner clicks, the menu popup and share events. It also copies the invite code and
 * share URL into static fields. The fragment registers with EventBus in onCreate and unregisters
 * in onDestroy, and receives share messages on the main thread in between.
 */
package com.jalvania.tbfw.fragment;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.WebActivity;
import com.jalvania.tbfw.activity.category.BiddingCoopListActivity;
import com.jalvania.tbfw.activity.category.BondGuaranteeListActivity;
import com.jalvania.tbfw.activity.category.BudgetBCRListActivity;
import com.jalvania.tbfw.activity.category.CompiledBudgetListActivity;
import com.jalvania.tbfw.activity.category.ProjectCoopListActivity;
import com.jalvania.tbfw.activity.category.QualiActivity;
import com.jalvania.tbfw.activity.category.SealedBidsListActivity;
import com.jalvania.tbfw.activity.other.QrCodeActivity;
import com.jalvania.tbfw.entity.AdvEntity;
import com.jalvania.tbfw.factory.HomeFactory;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.utils.Callback;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.SystemBarTintManager;
import com.jalvania.tbfw.view.CircleLayout;
import com.jalvania.tbfw.view.sample.XSlidingPlayView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so the last share URL outlives this fragment instance; each successful advert load
     * that has a share block overwrites it, and it stays null until then.
     */
    public static String share_url;
    public static String share_code;
    protected View rootView;
    protected ImageView btnMenu;
    protected LinearLayout btnSearch;
    protected ImageView btnSys;
    /**
     * Last advert response; null until the advert callback succeeds, so every reader below checks
     * it before use.
     */
    private AdvEntity advEntity;
    private FrameLayout circle_menu_framel;
    private XSlidingPlayView xSlidingPlayView;
    private View iv_sjx;
    /**
     * Layout params of the banner strip, reused on every scroll callback; its width is set once to
     * a quarter of the screen width.
     */
    private FrameLayout.LayoutParams lpbannerStrip;
    private boolean isReadWidth;
    protected View bannerStrip;
    protected CircleLayout mainCircleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives messages for the
        // whole life of the fragment and not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before the banner strip and circle layout are used below, because it assigns
        // bannerStrip and mainCircleLayout.
        initView(rootView);
        circle_menu_framel = (FrameLayout) rootView.findViewById(R.id.circle_menu_framel);
        xSlidingPlayView = (XSlidingPlayView) rootView.findViewById(R.id.xSlidingPlayView);
        iv_sjx = rootView.findViewById(R.id.iv_sjx);

        HomeFactory.getAdvList(getActivity(), "adv", new Callback<AdvEntity>() {
            @Override
            public void onSuccess(AdvEntity result) {
                // Images are added in the same order as the adv list, so banner page index i
                // matches getAdv().get(i) in the banner click listener.
                if (result.getAdv() != null) {
                    for (AdvEntity.Adv s : result.getAdv()) {
                        addimage(s.getAdv_path());
                    }
                }
                // Stored even when the adv list is null; the click listener and the share event
                // each check the list or the share block separately.
                advEntity = result;
                if (advEntity.getShare() != null) {
                    share_code = advEntity.getShare().getInvite_code();
                    share_url = advEntity.getShare().getUrl();
                }
            }

            @Override
            public void onFinished() {

            }
        });
        xSlidingPlayView.startPlay();
        //小于5.0的手机状态栏透明、版本兼容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            SystemBarTintManager systemBarTintManager = new SystemBarTintManager(getActivity());
            View toolbar = rootView.findViewById(R.id.titlebar);
            // Moves the title bar's content down by the status bar height and grows its height by
            // the same amount, so the content keeps its size below the translucent status bar.
            toolbar.setPadding(0, systemBarTintManager.getConfig().getStatusBarHeight(), 0, 0);
            toolbar.getLayoutParams().height += systemBarTintManager.getConfig().getStatusBarHeight();
            toolbar.setLayoutParams(toolbar.getLayoutParams());
            // Turned off so that the manual padding above is the only status-bar inset applied to
            // this layout.
            rootView.findViewById(R.id.mCoordinatorLayout).setFitsSystemWindows(false);
        }

        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The cast needs banner_strip's parent in the layout to be a FrameLayout; any other parent
        // type throws ClassCastException here.
        lpbannerStrip = (FrameLayout.LayoutParams) bannerStrip.getLayoutParams();
        lpbannerStrip.width = metric.widthPixels / 4;
        xSlidingPlayView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The left margin follows the swipe continuously: on a 1080-pixel-wide screen the
                // strip is 270 wide, and at position 1 with offset 0.5 the margin is 270 + 135 =
                // 405, halfway between the second and third slot.
                lpbannerStrip.setMargins(
                        (int) ((lpbannerStrip.width * position) + (lpbannerStrip.width * positionOffset))
                        , 0, 0, 0);
                bannerStrip.setLayoutParams(lpbannerStrip);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mainCircleLayout.setOnItemClickListener(new CircleLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long id, String name) {
                // The item position selects the list screen through reBaozheng.
                reBaozheng(position);
            }
        });
        mainCircleLayout.setOnCenterClickListener(new CircleLayout.OnCenterClickListener() {
            @Override
            public void onCenterClick() {
                startActivity(new Intent(getActivity(), QualiActivity.class));
            }
        });
        xSlidingPlayView.setOnItemClickListener(new XSlidingPlayView.AbOnItemClickListener() {
            @Override
            public void onClick(int index) {
                // Opens the advert's page only when the response and its adv list exist and the
                // advert at this index has a non-empty url.
                if (advEntity != null && advEntity.getAdv() != null && !TextUtils.isEmpty(advEntity.getAdv().get(index).getUrl())) {
                    startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", advEntity.getAdv().get(index).getUrl()));
                }
            }
        });
        return rootView;
    }

    private void addimage(String url) {
        // Each advert image is a Fresco view that fills the banner page and is center-cropped,
        // loaded from the given URL.
        SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
        imageView.setImageURI(url);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageView.setLayoutParams(layoutParams);
        xSlidingPlayView.addView(imageView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sys) {//二维码
            startActivity(new Intent(getActivity(), QrCodeActivity.class));
        } else if (v.getId() == R.id.btn_search) {//资质速查
            startActivity(new Intent(getActivity(), QualiActivity.class));
        } else if (v.getId() == R.id.btn_menu) {//菜单
            // Passes advEntity as it stands, which is still null if the advert request has not yet
            // succeeded.
            CustomDialogUtil.showIndexPopup(getActivity(), btnMenu, advEntity);
        }
    }

    /**
     * Maps circle-menu positions 0 to 5 to their list screens; any other position starts nothing.
     */
    public void reBaozheng(int i) {
        switch (i) {
            case 0:
                startActivity(new Intent(getActivity(), BiddingCoopListActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), ProjectCoopListActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), BudgetBCRListActivity.class));
                break;
            case 3:
                startActivity(new Intent(getActivity(), BondGuaranteeListActivity.class));
                break;
            case 4:
                startActivity(new Intent(getActivity(), CompiledBudgetListActivity.class));
                break;
            case 5:
                startActivity(new Intent(getActivity(), SealedBidsListActivity.class));
                break;
        }
    }

    private void initView(View rootView) {
        btnSys = (ImageView) rootView.findViewById(R.id.btn_sys);
        btnSys.setOnClickListener(this);

        btnSearch = (LinearLayout) rootView.findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(this);

        btnMenu = (ImageView) rootView.findViewById(R.id.btn_menu);
        btnMenu.setOnClickListener(this);
        bannerStrip = rootView.findViewById(R.id.banner_strip);
        xSlidingPlayView = (XSlidingPlayView) rootView.findViewById(R.id.xSlidingPlayView);
        mainCircleLayout = (CircleLayout) rootView.findViewById(R.id.main_circle_layout);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to the default handling; no request code is acted on here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // Only arg1 == 1 is handled. It records the loaded share URL through MyFactory and does
        // nothing while the advert response or its share block is missing. Other arg1 values are
        // ignored.
        switch (msg.arg1) {
            case 1:
                if (advEntity != null && advEntity.getShare() != null) {
                    MyFactory.addShareInfo(getActivity(), advEntity.getShare().getUrl());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
