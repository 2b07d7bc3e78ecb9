/*
 * Runs the main screen. Three tab fragments share one frame layout, and switching hides the
 * visible one and shows the chosen one. A row of tab labels swaps each icon between a normal and a
 * highlighted drawable. onPageSelected is the only switching path: clicks, onNewIntent and a
 * pending toTab applied in onResume all feed it, and lastPostion records the visible index. The
 * message and profile tabs and the assistant screen need a uid above zero. A "LogOut" event
 * finishes the screen, and back presses go through a two-press exit.
 */
package com.jalvania.tbfw.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.elvatra.AutoUpdate;
import com.elvatra.UICheckUpdateCallback;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.home.AssistantActivity;
import com.jalvania.tbfw.activity.release.ReleaseCircleActivity;
import com.jalvania.tbfw.dialog.ToLoginDialog;
import com.jalvania.tbfw.entity.EventEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.fragment.HomeFragment;
import com.jalvania.tbfw.fragment.MsgFragment;
import com.jalvania.tbfw.fragment.MyFragment;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;
import com.pgyersdk.update.PgyUpdateManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Indexed by tab position: 0 home, 1 messages, 2 profile. The same index picks the entries of
     * tabs, tabn and tabh.
     */
    ArrayList<Fragment> tabFragment = new ArrayList<>();
    /**
     * Tab requested through setToTab and applied at the next onResume; -1 means nothing is
     * pending.
     */
    private int toTab = -1;
    protected TextView tabSq,tabXx,tabWd,tabZl;
    protected ImageView tabFb;
    TextView[] tabs;
    Drawable[] tabn,tabh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);

        initView();

        tabFragment.add(new HomeFragment());
        tabFragment.add(new MsgFragment());
        tabFragment.add(new MyFragment());

        // Fragments 1 and 2 are added and hidden, and fragment 0 is added last and left visible,
        // so the starting state matches lastPostion = 0.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.mFrameLayout, tabFragment.get(1));
        ft.hide(tabFragment.get(1));
        ft.add(R.id.mFrameLayout, tabFragment.get(2));
        ft.hide(tabFragment.get(2));
        ft.add(R.id.mFrameLayout, tabFragment.get(0));
        ft.commit();

        // Undone in onDestroy; without it onEvent never receives the logout event.
        EventBus.getDefault().register(this);

        PgyUpdateManager.register(this);

        AutoUpdate.uiUpdateAction(this, new UICheckUpdateCallback() {
            @Override
            public void onCheckComplete() {

            }
        });
        Api.bingcode(JPushInterface.getRegistrationID(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "tab" extra falls back to 0.
        onPageSelected(intent.getIntExtra("tab", 0));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tab_sq:
                onPageSelected(0);
                break;
            case R.id.tab_xx:
                // A uid of zero or below counts as logged out: the login dialog appears and the
                // tab stays as it was.
                if(x.user().getUserInfo().uid > 0){
                    onPageSelected(1);
                }else{
                    ToLoginDialog.showToLoginDialog(MainActivity.this);
                    return;
                }
                break;
            case R.id.tab_wd:
                if(x.user().getUserInfo().uid > 0){
                    onPageSelected(2);
                }else{
                    ToLoginDialog.showToLoginDialog(MainActivity.this);
                    return;
                }
                break;
            case R.id.tab_zl:
                if(x.user().getUserInfo().uid > 0){
                    startActivity(new Intent(this, AssistantActivity.class));
                }else{
                    ToLoginDialog.showToLoginDialog(MainActivity.this);
                    return;
                }
                break;
            case R.id.tab_fb:
                // An empty or null company name first shows a bind dialog, and only choice 0 there
                // goes on to the release screen. Otherwise the release screen opens directly, with
                // no transition animation in either path.
                if (TextUtils.isEmpty(x.user().getUserInfo().getConpamy_name())) {
                    CustomDialogUtil.showIsBindDialog(this, new CustomDialogUtil.OnResult() {
                        @Override
                        public void onResult(int item) {
                            if (item == 0) {
                                startActivity(new Intent(MainActivity.this, ReleaseCircleActivity.class));
                                overridePendingTransition(0, 0);
                            }
                        }
                    });
                } else {
                    startActivity(new Intent(this, ReleaseCircleActivity.class));
                    overridePendingTransition(0, 0);
                }
                break;
        }
    }

    private void initView() {
        tabSq = (TextView) findViewById(R.id.tab_sq);
        tabXx = (TextView) findViewById(R.id.tab_xx);
        tabWd = (TextView) findViewById(R.id.tab_wd);
        tabZl = (TextView) findViewById(R.id.tab_zl);
        tabFb = (ImageView) findViewById(R.id.tab_fb);

        // Order must match the fragment indices. The fourth label has drawables but no fragment,
        // since its click opens another activity.
        tabs = new TextView[]{tabSq,tabXx,tabWd,tabZl};

        tabn = new Drawable[]{
                ContextCompat.getDrawable(this,R.mipmap.tab_sq_n),
                ContextCompat.getDrawable(this,R.mipmap.tab_xx_n),
                ContextCompat.getDrawable(this,R.mipmap.tab_wd_n),
                ContextCompat.getDrawable(this,R.mipmap.tab_zl_n),
        };

        tabh = new Drawable[]{
                ContextCompat.getDrawable(this,R.mipmap.tab_sq_h),
                ContextCompat.getDrawable(this,R.mipmap.tab_xx_h),
                ContextCompat.getDrawable(this,R.mipmap.tab_wd_h),
                ContextCompat.getDrawable(this,R.mipmap.tab_zl_h),
        };

    }

    /**
     * Starts at 0 because onCreate leaves fragment 0 visible.
     */
    int lastPostion = 0;

    /**
     * Switching from 0 to 2 hides fragment 0 and shows fragment 2. It then gives label 0 its tabn
     * icon and label 2 its tabh icon, and sets lastPostion to 2. Choosing the current tab does
     * nothing.
     */
    public void onPageSelected(int position) {
        if (position != lastPostion) {//选择其他Fragment
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.hide(tabFragment.get(lastPostion));
            ft.show(tabFragment.get(position));
            ft.commit();
            if(lastPostion!=position) {
                tabs[lastPostion].setCompoundDrawablesWithIntrinsicBounds(null, tabn[lastPostion], null, null);
                tabs[position].setCompoundDrawablesWithIntrinsicBounds(null, tabh[position], null, null);
                lastPostion = position;
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only 0 to 2 have fragments. The pending value is cleared either way, so it is applied at
        // most once.
        if (toTab >= 0 && toTab < 3) {
            onPageSelected(toTab);
        }
        toTab = -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity eventEntity) {
        if (TextUtils.equals(eventEntity.type, "LogOut")) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//back
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private long exitTime = 0;

    public void exit() {

        // exitTime starts at 0, so the first press always shows the toast. A press at 10000 ms
        // stores 10000. A press at 11500 ms is within 2000 ms and ends the process, while one at
        // 13000 ms shows the toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            XToastUtil.showToast(this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // Ends the whole process after finishing this activity.
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setToTab(int toTab) {
        this.toTab = toTab;
    }
}
