/*
 * Base activity that looks up an optional Toolbar whenever content is set, copies titles onto it,
 * and gives subclasses an empty click handler to extend.
 */
package com.jalvania.tbfw;

import android.app.Activity;
import android.view.View;

import com.jalvania.tbfw.view.Toolbar;

/**
 * 所有页面的基类：标题栏（返回由 Toolbar 自己处理）和标题
 */
public class BaseActivity extends Activity implements View.OnClickListener {
    protected Toolbar toolbar;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View bar = findViewById(R.id.toolbar);
        // A layout with no Toolbar under that id leaves the field null, and setTitle checks for
        // that.
        toolbar = bar instanceof Toolbar ? (Toolbar) bar : null;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
