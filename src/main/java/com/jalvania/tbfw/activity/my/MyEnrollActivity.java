/*
 * Shows the user's enrollments in three status tabs: in progress, withdrawn and completed. Each
 * tab is a MyEnrollFragment built with status "1", "2" or "3". The tab bar and pager stay in sync
 * in both directions, and the page listener also records the current status in type. The
 * right-hand button exports the list for that status through MyFactory.export and hands the result
 * to UploadFileFactory.uploadFile.
 */
package com.jalvania.tbfw.activity.my;

import android.app.Fragment;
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
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.factory.UploadFileFactory;
import com.jalvania.tbfw.fragment.MyEnrollFragment;
import com.jalvania.tbfw.utils.Callback;

import java.util.ArrayList;

/**
 * 我的报名
 */
public class MyEnrollActivity extends BaseActivity {
    protected CommonTabLayout tlTabLayout;
    protected ViewPager mViewPage;
    protected TextView btnRight;
    /**
     * Current status code, always the selected page position plus one. It starts at 1 because the
     * pager opens on the first page.
     */
    private  int type=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_enroll);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        tlTabLayout = (CommonTabLayout) findViewById(R.id.tl_TabLayout);
        mViewPage = (ViewPager) findViewById(R.id.mViewPage);
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("导出");
        btnRight.setOnClickListener(this);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragment order must match the tab labels below, since position i shows status i+1.
        fragments.add(new MyEnrollFragment("1"));
        fragments.add(new MyEnrollFragment("2"));
        fragments.add(new MyEnrollFragment("3"));
        mViewPage.setAdapter(new XFragmentPagerAdapter(getFragmentManager(), fragments));

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("进行中"));
        mTabEntities.add(new TabEntity("已撤回"));
        mTabEntities.add(new TabEntity("已完成"));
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
                // Keeps the tab bar in step with swipes, mirroring onTabSelect in the other
                // direction.
                tlTabLayout.setCurrentTab(position);
                // Converts the zero-based position to the status code; for example, the third tab
                // is position 2, giving type 3 and the export argument "3".
                type=position+1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_right:
                // Exports for the currently shown status only. On success the returned string is
                // passed unchanged to uploadFile. onFinished does nothing, so this screen shows no
                // progress or error state.
                MyFactory.export(this, type + "", new Callback<String>() {
                    @Override
                    public void onSuccess(String parameter) {
                        UploadFileFactory.uploadFile(MyEnrollActivity.this,parameter);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
        }
    }
}
