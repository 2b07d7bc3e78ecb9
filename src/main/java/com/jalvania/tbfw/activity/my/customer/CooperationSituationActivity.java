/*
 * Lets the user pick a cooperation rating of "优", "良" or "差". The current rating arrives in the
 * "type" extra and is marked by showing the one image that matches it. Tapping a row sets the
 * rating, posts it as a sticky IconEntity in its avatar field and closes the screen, so whatever
 * reads that sticky event receives the choice.
 */
package com.jalvania.tbfw.activity.my.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.IconEntity;

import org.greenrobot.eventbus.EventBus;

public class CooperationSituationActivity extends BaseActivity {
    private ImageView ivExcellent;
    private ImageView ivGood;
    private ImageView ivBad;
    /**
     * The default "" matches no case in setState, so all three marks stay hidden.
     */
    private String mType ="";
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cooperation_situation);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        ivExcellent = (ImageView) findViewById(R.id.iv_excellent);
        ivGood = (ImageView) findViewById(R.id.iv_good);
        ivBad = (ImageView) findViewById(R.id.iv_bad);
        if (getIntent().hasExtra("type")){
            mIntent = getIntent();
            mType = mIntent.getStringExtra("type");
        }
        setState(mType);
    }

    private void setState(String type){
        // Hiding all three first keeps at most one mark visible; a value outside the three cases
        // leaves none shown.
        resetState();
        switch (type){
            case "差":
                ivBad.setVisibility(View.VISIBLE);
                break;
            case "良":
                ivGood.setVisibility(View.VISIBLE);
                break;
            case "优":
                ivExcellent.setVisibility(View.VISIBLE);
                break;
        }
    }
    private void resetState(){
        ivBad.setVisibility(View.GONE);
        ivGood.setVisibility(View.GONE);
        ivExcellent.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_excellent:
                mType = "优";
                break;
            case R.id.rl_good:
                mType = "良";
                break;
            case R.id.rl_bad:
                mType = "差";
                break;
            // Any other view id keeps the previous rating, which is still posted before the screen
            // closes.
            default:
                break;
        }
        setState(mType);

        IconEntity iconEntity = new IconEntity();
        // The avatar field carries the rating text, e.g. "良" after tapping rl_good.
        iconEntity.setAvatar(mType);
        EventBus.getDefault().postSticky(iconEntity);
        finish();
    }
}
