/*
 * Builds the message screen: a title bar, a two-tab strip and a pager holding a system-message
 * page and a leave-message page. Tab selection and page changes drive each other, so clicking a
 * tab moves the pager and a page change highlights the matching tab. As a CallbackNum it receives
 * an unread count and shows it as a badge on the first tab. On KitKat up to Lollipop it also makes
 * room for the translucent status bar.
 */
package com.jalvania.tbfw.fragment;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.adapter.XFragmentPagerAdapter;
import com.jalvania.tbfw.entity.TabEntity;
import com.jalvania.tbfw.utils.CallbackNum;
import com.jalvania.tbfw.utils.SystemBarTintManager;
import com.jalvania.tbfw.view.CustomViewPager;
import com.jalvania.tbfw.view.Toolbar;

import java.util.ArrayList;

public class MsgFragment extends Fragment implements CallbackNum {
    protected View rootView;
    protected Toolbar toolbar;
    protected CommonTabLayout tlTabLayout;
    protected CustomViewPager mViewPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_msg, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        tlTabLayout = (CommonTabLayout) rootView.findViewById(R.id.tl_TabLayout);
        mViewPage = (CustomViewPager) rootView.findViewById(R.id.mViewPage);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.msg));

        //数据
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page order here must match the tab title order below: index 0 is system messages and
        // index 1 is leave messages.
        fragments.add(new SystemFragment());
        fragments.add(new LeaeMsgFragment());
        // Uses getFragmentManager, so the pages are added to the activity's fragment manager
        // rather than a child manager of this fragment.
        mViewPage.setAdapter(new XFragmentPagerAdapter(getFragmentManager(), fragments));

        //设置显示栏
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Titles in the same order as the fragments list; tab positions are indices into this
        // list.
        mTabEntities.add(new TabEntity("系统消息"));
        mTabEntities.add(new TabEntity("留言消息"));
        tlTabLayout.setTabData(mTabEntities);
        tlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab click switches the pager, and the pager's onPageSelected then sets the
                // same tab, which keeps both in step whichever side changes.
                mViewPage.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tlTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 2 keeps both pages and their lists alive instead of
        // recreating them when tabs switch.
        mViewPage.setOffscreenPageLimit(2);
        mViewPage.setNoScroll(true);
        //小于5.0的手机状态栏透明、版本兼容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            SystemBarTintManager systemBarTintManager = new SystemBarTintManager(getActivity());
            // Same status-bar adjustment as the home screen: padding and height both grow by the
            // status bar height before fitsSystemWindows is turned off.
            toolbar.setPadding(0, systemBarTintManager.getConfig().getStatusBarHeight(), 0, 0);
            toolbar.getLayoutParams().height += systemBarTintManager.getConfig().getStatusBarHeight();
            toolbar.setLayoutParams(toolbar.getLayoutParams());
            rootView.findViewById(R.id.mCoordinatorLayout).setFitsSystemWindows(false);
        }
    }

    @Override
    public void onSuccess(int unreadNum) {
        // The badge goes on tab 0, the system-message tab, and the count is passed through
        // unchanged.
        tlTabLayout.showMsg(0, unreadNum);
    }
}
