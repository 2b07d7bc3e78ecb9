/*
 * Shows trades in four status tabs: paid, working, successful and refunded. Each tab is a
 * MyTradeFragment built with status "1" to "4". Tapping a tab moves the pager, and swiping the
 * pager updates the selected tab.
 */
package com.jalvania.tbfw.activity.my;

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
import com.jalvania.tbfw.fragment.MyTradeFragment;

import java.util.ArrayList;

public class MyTradeActivity extends BaseActivity {
    protected CommonTabLayout tlTabLayout;
    protected ViewPager mViewPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, as in the other activities here.
        super.setContentView(R.layout.activity_my_trade);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        tlTabLayout = (CommonTabLayout) findViewById(R.id.tl_TabLayout);
        mViewPage = (ViewPager) findViewById(R.id.mViewPage);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragment order must match the tab labels at 488–491, since a tab's position is used
        // directly as the pager index; "1" pairs with the first label.
        fragments.add(new MyTradeFragment("1"));
        fragments.add(new MyTradeFragment("2"));
        fragments.add(new MyTradeFragment("3"));
        fragments.add(new MyTradeFragment("4"));
        mViewPage.setAdapter(new XFragmentPagerAdapter(getFragmentManager(), fragments));

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("已支付"));
        mTabEntities.add(new TabEntity("工作中"));
        mTabEntities.add(new TabEntity("交易成功"));
        mTabEntities.add(new TabEntity("已退款"));
        tlTabLayout.setTabData(mTabEntities);
        tlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                // Without this call, a swipe would change the page while the tab bar still marked
                // the previous tab.
                tlTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
