/*
 * Turns an int flag into UI choices. Value 1 gives the icon_sc_h icon, VISIBLE from show and GONE
 * from hide; any other value, including the default 0, gives the opposite.
 */
package com.jalvania.tbfw.entity.info;

import android.view.View;

import com.jalvania.tbfw.R;

public class IsCollectBean {
    private int value;

    public int collect() {
        return value == 1 ? R.mipmap.icon_sc_h : R.mipmap.icon_sc_n;
    }

    public int show() {
        return value == 1 ? View.VISIBLE : View.GONE;
    }

    public int hide() {
        return value == 1 ? View.GONE : View.VISIBLE;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
