/*
 * Shows a release menu whose round button rotates into place when the screen opens and rotates
 * back before the screen closes. Each menu handler starts one publishing screen and then finishes
 * this one. Three of the handlers (bond, budget and bid document) first require the current user
 * to have a company name. If the name is empty, the user is sent to the enterprise screen instead.
 */
package com.jalvania.tbfw.activity.release;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.my.company.EnterpriseActivity;
import com.jalvania.tbfw.utils.StatusBarUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

/**
 * 发布
 * - 预算编审
 * - 标书制作
 * - 保证金代办
 * - 项目合作
 * - 投标合作
 * - 发布需求
 */
public class ReleaseCircleActivity extends BaseActivity {

    public static Bitmap bitmap;
    protected ImageView tabFb;
    /**
     * Created with the activity on the main thread, so the delayed finish in hideMenu runs on the
     * UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_circle);
        StatusBarUtil.setStatusBarColor(this, android.R.color.transparent);
        initView();
        showMenu();
    }


    public void showMenu() {
        // Rotates the button from -135 to 0 degrees over 200 ms, the reverse of hideMenu.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tabFb, "rotation", -135, 0);
        animator.setDuration(200);
        animator.start();
    }

    public void hideMenu() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(tabFb, "rotation", 0, -135);
        animator.setDuration(200);
        animator.start();
        // The 200 ms delay equals the animator duration, so the screen closes only after the
        // button has finished rotating back. overridePendingTransition(0, 0) then turns off the
        // exit transition.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(0, 0);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tab_fb:
                hideMenu();
                break;
        }
    }

    /**
     * Returns true when the user has no company name; in that case it has already shown a toast,
     * started EnterpriseActivity and finished this screen. Callers must then skip launching their
     * own screen, or two activities would start.
     */
    private boolean noCompany() {
        boolean b = false;
        if (TextUtils.isEmpty(x.user().getUserInfo().getConpamy_name())) {
            XToastUtil.showToast(this, "请添所在企业");
            startActivity(new Intent(this, EnterpriseActivity.class));
            finish();
            b = true;
        }
        return b;
    }

    //保证金代办
    public void reBaozheng(View view) {
        if (!noCompany()) {
            startActivity(new Intent(this, ReBondGuaranteeActivity.class));
            finish();
        }
    }

    //预算编审
    public void reBianyusuan(View view) {
        if (!noCompany()) {
            startActivity(new Intent(this, ReBudgetServiceActivity.class));
            finish();
        }
    }

    //标书代制
    public void reFbiaoshu(View view) {
        if (!noCompany()) {
            startActivity(new Intent(this, ReSealedBidServiceActivity.class));
            finish();
        }
    }

    //投标合作
    public void reToubiao(View view) {
        // This handler and the next two start their screens without the company check.
        startActivity(new Intent(this, ReBiddingCoopInfoActivity.class));
        finish();
    }

    //项目合作
    public void reXiangmu(View view) {
        startActivity(new Intent(this, ReProjectCooperationActivity.class));
        finish();
    }

    // 发布需求
    public void reXuqiu(View view) {
        startActivity(new Intent(this, ReleaseRequirementsActivity.class));
        finish();
    }

    private void initView() {
        tabFb = (ImageView) findViewById(R.id.tab_fb);
    }

}
