/*
 * Shows the activity_edit_demand layout and nothing else; unlike its sibling screens, it calls
 * super.onCreate before setting the layout.
 */
package com.jalvania.tbfw.activity.my.release;

import android.os.Bundle;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;

/**
 * @desc:编辑需求
 */
public class EditDemandActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_demand);
    }
}
