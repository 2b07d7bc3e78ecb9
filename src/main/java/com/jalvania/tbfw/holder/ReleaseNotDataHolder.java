/*
 * Placeholder row shown when the user has published nothing; its button opens
 * ReleaseCircleActivity with no transition animation.
 */
package com.jalvania.tbfw.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.release.ReleaseCircleActivity;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 没有发布信息
 */
public class ReleaseNotDataHolder extends XViewHolder implements View.OnClickListener {


    protected Button btGoAdd;

    public ReleaseNotDataHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_releasenotdata, adapter);
        initView(itemView);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.bt_goAdd){
            // The context must be an Activity for the cast; passing 0 and 0 turns off the enter
            // and exit animations.
            mContext.startActivity(new Intent(mContext,ReleaseCircleActivity.class));
            ((Activity) mContext).overridePendingTransition(0,0);
        }
    }

    private void initView(View rootView) {
        btGoAdd = (Button)rootView.findViewById(R.id.bt_goAdd);
        // Wired after lookup so the button's taps reach onClick.
        btGoAdd.setOnClickListener(this);
    }
}
