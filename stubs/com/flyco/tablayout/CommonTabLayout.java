// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: a plain working tab bar,
// one tab per entity; a tap or setCurrentTab selects a tab and tells the listener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private final ArrayList<Integer> msgs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int current;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * An empty list gives an empty bar here; FlycoTabLayout throws IllegalStateException for a
     * null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabs.clear();
        tabs.addAll(tabEntitys);
        msgs.clear();
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            msgs.add(0);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        current = 0;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the listener on every call; in FlycoTabLayout only a tap does.
     */
    public void setCurrentTab(int currentTab) {
        boolean reselect = currentTab == current;
        current = currentTab;
        updateTabs();
        if (listener != null) {
            if (reselect) {
                listener.onTabReselect(currentTab);
            } else {
                listener.onTabSelect(currentTab);
            }
        }
    }

    public int getCurrentTab() {
        return current;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** shows an unread count on a tab; 0 hides it */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= msgs.size()) {
            return;
        }
        msgs.set(position, num);
        updateTabs();
    }

    /**
     * Shows no icons, and an unread count goes into the title instead of a badge.
     */
    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            String title = tabs.get(i).getTabTitle();
            tab.setText(msgs.get(i) > 0 ? title + "(" + msgs.get(i) + ")" : title);
            tab.setSelected(i == current);
            tab.setTextColor(i == current ? Color.parseColor("#FF8000") : Color.GRAY);
        }
    }
}
