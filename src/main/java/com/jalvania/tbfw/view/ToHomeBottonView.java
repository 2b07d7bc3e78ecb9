/*
 * A Button that sets itself as its own click listener in every constructor, so any instance,
 * whether made in code or inflated from XML, calls MyApp.toHome() when tapped.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.jalvania.tbfw.MyApp;

public class ToHomeBottonView extends Button implements View.OnClickListener {
    public ToHomeBottonView(Context context) {
        super(context);
        setOnClickListener(this);

    }

    public ToHomeBottonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public ToHomeBottonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /**
     * The four-argument form can only be used on API 21 and above, like the super constructor it
     * forwards to.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ToHomeBottonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        MyApp.toHome();
    }
}
