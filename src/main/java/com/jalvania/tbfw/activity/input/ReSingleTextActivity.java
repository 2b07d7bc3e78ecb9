/*
 * Edits one line of text described by an InputText and returns it as a sticky EventBus event.
 * onCreate takes the InputText from the retained instance after recreation, or else from the
 * sticky event, and removes the sticky. It then fills in the title, hint, text, input type, unit
 * and an optional length limit. The OK button or any editor action calls done, which stores the
 * text, posts the object as sticky and finishes.
 */
package com.jalvania.tbfw.activity.input;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.utils.XJsonUtil;
import com.jalvania.tbfw.view.Toolbar;
import com.jalvania.tbfw.x;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class ReSingleTextActivity extends BaseActivity {

    protected EditText mEdit;

    protected TextView btnRight;

    protected TextView unti;

    InputText inputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_single_text);
        super.onCreate(savedInstanceState);
        initView();
        btnRight.setText(getString(R.string.ok));
        btnRight.setOnClickListener(this);
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                done();
                return false;
            }
        });
        // The retained instance is checked first because the instance that existed before
        // recreation has already removed the sticky event.
        inputText = (InputText) getLastNonConfigurationInstance();
        if (inputText == null) inputText = EventBus.getDefault().getStickyEvent(InputText.class);
        EventBus.getDefault().removeStickyEvent(InputText.class);
        setTitle(inputText.getTitle());
        // A maximum of 0 or less means no limit; 11, for example, caps the field at 11 characters.
        if (inputText.getMaxlength() > 0)
            mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputText.getMaxlength())});
        mEdit.setHint(inputText.getHint());
        mEdit.setText(inputText.getText());
        mEdit.setInputType(inputText.getInputType());
        // Puts the cursor after the prefilled text.
        Selection.setSelection(mEdit.getText(), mEdit.getText().length());
        unti.setText(inputText.getUnit());
    }

    private void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        mEdit = (EditText) findViewById(R.id.mEdit);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        unti = (TextView) findViewById(R.id.unti);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right:
                done();
                break;
        }
    }

    private void done() {
        // The text is written into the same InputText that came in, so its title, hint and other
        // settings travel back with the result.
        inputText.setText(mEdit.getText().toString());
        EventBus.getDefault().postSticky(inputText);
        if (x.isDebug())
            LogUtil.d("输入结果:" + XJsonUtil.toString(inputText));
        finish();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {//重建(如转屏)时粘性事件已移除，留给新的界面
        return inputText;
    }
}
