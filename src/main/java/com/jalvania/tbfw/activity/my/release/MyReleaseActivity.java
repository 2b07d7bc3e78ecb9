/*
 * Shows two fragment pages in a ViewPager under a tab bar and keeps the two in step. Picking a tab
 * moves the pager, and swiping the pager moves the tab highlight. Page index i and tab index i
 * must refer to the same content, so the order of the fragment list and the tab list has to match.
 */
package com.jalvania.tbfw.activity.my.release;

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
import com.jalvania.tbfw.fragment.IReleaseInfoFragment;
import com.jalvania.tbfw.fragment.IReleaseServiceFragment;

import java.util.ArrayList;

public class MyReleaseActivity extends BaseActivity {
    protected ViewPager mViewPage;
    protected CommonTabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, so its views are already inflated during
        // the base class's setup.
        setContentView(R.layout.activity_my_release);
        super.onCreate(savedInstanceState);
        initView();

    }


    private void initView() {
        mTabLayout = (CommonTabLayout) findViewById(R.id.tl_TabLayout);
        mViewPage = (ViewPager) findViewById(R.id.mViewPage);
        // List order fixes the page indices: 0 is the published-services page and 1 is the
        // published-info page, matching the tab entries added below.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new IReleaseServiceFragment());
        fragments.add(new IReleaseInfoFragment());
        mViewPage.setAdapter(new XFragmentPagerAdapter(getFragmentManager(), fragments));

        ArrayList<CustomTabEntity> mTabEntities= new ArrayList<CustomTabEntity>();
        mTabEntities.add(new TabEntity("发布的服务"));
        mTabEntities.add(new TabEntity("发布的信息"));
        mTabLayout.setTabData(mTabEntities);
        // The tab bar drives the pager. Reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPage.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The pager drives the tab bar, so swiping between pages updates the highlight. A tab tap
        // that calls setCurrentItem also fires onPageSelected, which sets the tab to the same
        // index again.
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
