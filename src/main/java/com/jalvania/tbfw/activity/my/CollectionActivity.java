/*
 * Shows collected people and collected info as two fragments in a pager. The tab bar is the only
 * thing that changes the page: onTabSelect moves the pager, and no page listener feeds position
 * back to the tabs.
 */
package com.jalvania.tbfw.activity.my;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MotionEvent;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.adapter.XFragmentPagerAdapter;
import com.jalvania.tbfw.entity.TabEntity;
import com.jalvania.tbfw.fragment.CollectionInfoFragment;
import com.jalvania.tbfw.fragment.CollectionPersonnelFragment;
import com.jalvania.tbfw.view.CustomViewPager;

import java.util.ArrayList;

public class CollectionActivity extends BaseActivity {
    protected CommonTabLayout tlTabLayout;
    protected CustomViewPager mViewPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collect);
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hands every touch event through to the default dispatch unchanged.
        return super.dispatchTouchEvent(ev);
    }

    private void initView() {
        mViewPage = (CustomViewPager) findViewById(R.id.mViewPage);
        tlTabLayout = (CommonTabLayout) findViewById(R.id.tl_TabLayout);

        // List order must match the tab labels below, because a tab's position is used directly as
        // the pager index: 0 is people and 1 is info.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CollectionPersonnelFragment());
        fragments.add(new CollectionInfoFragment());
        mViewPage.setAdapter(new XFragmentPagerAdapter(getFragmentManager(), fragments));
        // setNoScroll(true) is set because, with no page listener here, a page reached by swiping
        // would leave the tab bar showing the old tab.
        mViewPage.setNoScroll(true);

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("收藏的人员"));
        mTabEntities.add(new TabEntity("收藏的信息"));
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
    }
}
