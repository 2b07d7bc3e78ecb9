/*
 * Shows the add-qualification form; its only handled tap, on the project row, opens AreaActivity
 * with the title "项目区域".
 */
package com.jalvania.tbfw.activity.my.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.input.AreaActivity;

public class AddQualificationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_qualification);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.io_project:
                startActivity(new Intent(this, AreaActivity.class).putExtra("title", "项目区域"));
                break;
        }
    }
}
