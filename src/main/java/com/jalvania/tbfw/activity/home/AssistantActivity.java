/*
 * Shows five selector buttons above a ViewPager of five AssistantFragment pages and keeps the two
 * in step. The page list and button labels exist only after HomeFactory.getAssistant succeeds.
 * Until then the pager has no adapter. Tapping a button moves the pager through onSelectClick, and
 * swiping the pager updates the buttons through onPageSelected. Both paths use the same index
 * order, 0 to 4, as the fragment list that initFragment builds.
 */
package com.jalvania.tbfw.activity.home;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.adapter.XFragmentPagerAdapter;
import com.jalvania.tbfw.entity.AssistantEntity;
import com.jalvania.tbfw.factory.HomeFactory;
import com.jalvania.tbfw.fragment.AssistantFragment;
import com.jalvania.tbfw.view.CircularSelectionView;
import com.jalvania.tbfw.view.Toolbar;

import java.util.ArrayList;

public class AssistantActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    protected CircularSelectionView btTbhz;
    protected CircularSelectionView btBys;
    protected CircularSelectionView btXmhz;
    protected CircularSelectionView btBzjbh;
    protected CircularSelectionView btFbs;
    protected ViewPager mViewPage;
    /**
     * This stays null until loadData's success callback sets it. Every fragment receives this one
     * instance.
     */
    private AssistantEntity assistantEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_assistant);
        super.onCreate(savedInstanceState);
        initView();
        loadData();
    }

    private void initView() {
        btTbhz = (CircularSelectionView) findViewById(R.id.bt_tbhz);
        btBys = (CircularSelectionView) findViewById(R.id.bt_bys);
        btXmhz = (CircularSelectionView) findViewById(R.id.bt_xmhz);
        btBzjbh = (CircularSelectionView) findViewById(R.id.bt_bzjbh);
        btFbs = (CircularSelectionView) findViewById(R.id.bt_fbs);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mViewPage = (ViewPager) findViewById(R.id.mViewPage);
        // This lets swipes reach onPageSelected, so the highlighted button follows the visible
        // page.
        mViewPage.setOnPageChangeListener(this);
    }

    /**
     * The order of insertion sets each page's index. The constructor's first argument and the
     * index switches in onSelectClick and onPageSelected must keep the same 0 to 4 order.
     */
    private void initFragment() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new AssistantFragment(0, assistantEntity));
        fragments.add(new AssistantFragment(1, assistantEntity));
        fragments.add(new AssistantFragment(2, assistantEntity));
        fragments.add(new AssistantFragment(3, assistantEntity));
        fragments.add(new AssistantFragment(4, assistantEntity));
        mViewPage.setAdapter(new XFragmentPagerAdapter(getFragmentManager(),
                fragments));
    }

    /**
     * The request is asynchronous, so the pages and labels are built only inside onSuccess.
     * onFinished does nothing here.
     */
    private void loadData() {
        HomeFactory.getAssistant(this, new com.jalvania.tbfw.utils.Callback<AssistantEntity>() {

            @Override
            public void onSuccess(AssistantEntity result) {
                // The field must be assigned before initFragment runs, because that method hands
                // assistantEntity to each new fragment.
                assistantEntity = result;
                initFragment();

                btTbhz.setText(assistantEntity.getTender().getTitle());
                btBys.setText(assistantEntity.getBudget().getTitle());
                btXmhz.setText(assistantEntity.getProject().getTitle());
                btBzjbh.setText(assistantEntity.getBudget().getTitle());
                btFbs.setText(assistantEntity.getSeale().getTitle());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Takes the tapped button's view. It clears all five selections first so that exactly one is
     * highlighted, then selects the matching button and turns the pager to that button's index. An
     * unknown id leaves every button cleared and the page unchanged.
     */
    public void onSelectClick(View view) {
        btTbhz.setSelected(false);
        btBys.setSelected(false);
        btXmhz.setSelected(false);
        btBzjbh.setSelected(false);
        btFbs.setSelected(false);
        switch (view.getId()) {
            case R.id.bt_tbhz:
                btTbhz.setSelected(true);
                mViewPage.setCurrentItem(0);
                break;
            case R.id.bt_bys:
                btBys.setSelected(true);
                mViewPage.setCurrentItem(1);
                break;
            case R.id.bt_xmhz:
                btXmhz.setSelected(true);
                mViewPage.setCurrentItem(2);
                break;
            case R.id.bt_bzjbh:
                btBzjbh.setSelected(true);
                mViewPage.setCurrentItem(3);
                break;
            case R.id.bt_fbs:
                btFbs.setSelected(true);
                mViewPage.setCurrentItem(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Mirrors onSelectClick for swipes. It clears every button and then selects the one at the new
     * position. A position outside 0 to 4 leaves all five cleared.
     */
    @Override
    public void onPageSelected(int position) {
        btTbhz.setSelected(false);
        btBys.setSelected(false);
        btXmhz.setSelected(false);
        btBzjbh.setSelected(false);
        btFbs.setSelected(false);
        switch (position) {
            case 0:
                btTbhz.setSelected(true);
                break;
            case 1:
                btBys.setSelected(true);
                break;
            case 2:
                btXmhz.setSelected(true);
                break;
            case 3:
                btBzjbh.setSelected(true);
                break;
            case 4:
                btFbs.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
