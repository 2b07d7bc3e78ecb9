/*
 * Presents four tabs of applicants for one item. Each tab is an ApplicantsFragment built with a
 * status code "1" to "4" and the same "id" extra, and the fragments are paged in a ViewPager. Two
 * listeners keep the tab strip and the pager in step: selecting a tab moves the pager, and swiping
 * the pager selects the matching tab. The toolbar's right button opens SendSmsActivity and passes
 * on this screen's id and "type" extras.
 */
package com.jalvania.tbfw.activity.my.release;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.adapter.XFragmentPagerAdapter;
import com.jalvania.tbfw.entity.TabEntity;
import com.jalvania.tbfw.fragment.ApplicantsFragment;
import com.jalvania.tbfw.view.Toolbar;

import java.util.ArrayList;

/**
 * @desc:看稿
 */
public class CheckUpActivity extends BaseActivity {
    protected ViewPager mViewPage;
    protected CommonTabLayout tlTabLayout;
    protected TextView btnRight;

    /**
     * Read from the "id" extra in onCreate, then handed to every fragment and to SendSmsActivity.
     */
    public String id;
    /**
     * This screen does not use type itself; it only forwards it when opening the SMS screen.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_base_tab);
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("发送短信");
        // The activity is the listener, so taps reach the btn_right case in onClick below.
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tlTabLayout = (CommonTabLayout) findViewById(R.id.tl_TabLayout);
        mViewPage = (ViewPager) findViewById(R.id.mViewPage);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // Fragment order must match the order of the tab titles added below, because both use the
        // same position. For example, position 0 is fragment "1" under the first tab and position
        // 3 is fragment "4" under the last.
        fragments.add(new ApplicantsFragment("1",id));
        fragments.add(new ApplicantsFragment("2",id));
        fragments.add(new ApplicantsFragment("3",id));
        fragments.add(new ApplicantsFragment("4",id));
        // Uses getFragmentManager because the list holds android.app.Fragment instances, not
        // support fragments.
        mViewPage.setAdapter(new XFragmentPagerAdapter(getFragmentManager(), fragments));

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
        mTabEntities.add(new TabEntity("最新"));
        mTabEntities.add(new TabEntity("同意"));
        mTabEntities.add(new TabEntity("不同意"));
        mTabEntities.add(new TabEntity("对方撤回"));
        tlTabLayout.setTabData(mTabEntities);
        tlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab index is used directly as the pager page index.
                mViewPage.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Mirrors the tab listener, so a swipe also highlights the matching tab.
                tlTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right:
                // Forwards type and id unchanged; either may be null if the intent that opened
                // this screen lacked them.
                startActivity(new Intent(this, SendSmsActivity.class).putExtra("type",type).putExtra("id",id));
                break;
        }
    }
}
