/*
 * A two-tab screen for partner companies and project records, each a fragment in a ViewPager under
 * a CommonTabLayout. Two listeners keep the tabs and pages in step: selecting a tab moves the
 * pager, and selecting a page (including by swiping) moves the tab indicator. Positions map one to
 * one, so the fragment list and the tab list must stay in the same order.
 */
package com.jalvania.tbfw.activity.my.customer;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.adapter.XFragmentPagerAdapter;
import com.jalvania.tbfw.entity.TabEntity;
import com.jalvania.tbfw.fragment.CooperativeEnterpriseFragment;
import com.jalvania.tbfw.fragment.ProjectRecordListFragment;

import java.util.ArrayList;

/**
 * 客户管理
 */
public class CustomerManagementActivity extends BaseActivity {
    protected CommonTabLayout tlTabLayout;
    protected ViewPager mViewPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_customer_management);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mViewPage = (ViewPager) findViewById(R.id.mViewPage);
        tlTabLayout = (CommonTabLayout) findViewById(R.id.tl_TabLayout);
        // 初始化viewpager
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Index 0 pairs with the "合作企业" tab and index 1 with the "项目记录" tab.
        fragments.add(new CooperativeEnterpriseFragment());
        fragments.add(new ProjectRecordListFragment());
        // Uses the framework FragmentManager, matching the android.app.Fragment list.
        mViewPage.setAdapter(new XFragmentPagerAdapter(getFragmentManager(), fragments));

        // 初始化tablayout
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("合作企业"));
        mTabEntities.add(new TabEntity("项目记录"));
        tlTabLayout.setTabData(mTabEntities);
        tlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // For example, tapping tab 1 shows page 1, the project record list.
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
                // Moves the tab indicator when the page changes by a swipe as well as by a tab
                // tap.
                tlTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
