/*
 * PagerAdapter for framework Fragments. It gathers add, attach and detach operations from
 * instantiateItem and destroyItem into one pending transaction and commits it in finishUpdate.
 * Pages that leave the window are detached rather than removed, so each fragment instance is kept
 * and reattached when its page returns. setPrimaryItem keeps only the current page's user-visible
 * hint true.
 */
package com.jalvania.tbfw.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 里的 Fragment（android.app.Fragment）：翻过的页只 detach，不销毁
 */
public class XFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;
    /**
     * Begun lazily by instantiateItem or destroyItem, and set back to null after the commit in
     * finishUpdate.
     */
    private FragmentTransaction transaction;
    private Fragment primary;

    public XFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = fragments.get(position);
        if (fragment.isAdded()) {
            transaction.attach(fragment);
        } else {
            // The tag has the form android:switcher:<containerId>:<position>, e.g. container 5 and
            // position 2 give android:switcher:5:2.
            transaction.add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + position);
        }
        // New pages start hidden unless they are already the primary, until setPrimaryItem marks
        // one visible.
        if (fragment != primary) {
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitAllowingStateLoss lets paging commit even after the activity state has been
            // saved.
            transaction.commitAllowingStateLoss();
            transaction = null;
            // Running pending transactions now creates the fragment views before isViewFromObject
            // compares them.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches when the fragment's root view is the view the pager holds.
        return ((Fragment) object).getView() == view;
    }
}
