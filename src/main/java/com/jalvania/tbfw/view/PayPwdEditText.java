/*
 * Places a transparent numeric EditText over a row of equal cells. The EditText takes the input,
 * and a watcher mirrors its length as dots in the cells and reports the text when it reaches the
 * set length. initStyle must run before any input, because it sets the length, the length filter
 * and the cell array that showPwd writes into.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvania.tbfw.utils.XViewUtil;

/**
 * 支付密码输入框: 一排方格, 每格显示一个圆点, 输满后回调 OnTextFinishListener
 */
public class PayPwdEditText extends RelativeLayout {

    /**
     * Added after the row, so it sits on top and receives the taps and keyboard input.
     */
    private EditText editText;          // 透明的输入框, 盖在方格上接收输入
    private LinearLayout linearLayout;  // 显示用的方格
    private TextView[] textViews;
    private int pwdLength;
    private OnTextFinishListener onTextFinishListener;

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    public PayPwdEditText(Context context) {
        super(context);
        init(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Hiding the text and cursor leaves the dots as the only visible sign of input, and
        // turning off long click blocks the paste menu.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        // The number-password type brings up a digit keyboard.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showPwd();
                // Fires each time the text reaches full length, so deleting and retyping the last
                // digit reports again; the length filter keeps it from going past that length.
                if (s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param bgdrawable    方格背景
     * @param pwdlength     密码位数
     * @param splilinewidth 分割线宽度(dp)
     * @param splilinecolor 分割线颜色
     * @param pwdcolor      圆点颜色
     * @param pwdsize       圆点大小(sp)
     */
    public void initStyle(int bgdrawable, int pwdlength, float splilinewidth, int splilinecolor, int pwdcolor, int pwdsize) {
        Context context = getContext();
        pwdLength = pwdlength;
        // Caps input at pwdlength characters, so the finish check can only match exactly.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdlength)});
        linearLayout.setBackgroundResource(bgdrawable);
        // Clears old cells, so calling initStyle again restyles the row; the current text is
        // redrawn by showPwd at the end.
        linearLayout.removeAllViews();
        textViews = new TextView[pwdlength];
        for (int i = 0; i < pwdlength; i++) {
            // A separator goes before every cell but the first, so n cells get n - 1 lines, each
            // at least 1 px wide even when the dp value rounds to 0.
            if (i > 0) {
                View line = new View(context);
                // splilinecolor and pwdcolor are color resource ids resolved here, and bgdrawable
                // is a drawable resource id.
                line.setBackgroundColor(ContextCompat.getColor(context, splilinecolor));
                linearLayout.addView(line, new LinearLayout.LayoutParams(
                        Math.max(1, XViewUtil.dip2px(context, splilinewidth)), LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(context, pwdcolor));
            // TextView.setTextSize(float) reads the value as sp.
            textView.setTextSize(pwdsize);
            // Zero width with weight 1 shares the width left after the separators equally among
            // the cells.
            linearLayout.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            textViews[i] = textView;
        }
        showPwd();
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public void clearText() {
        // Setting text runs the watcher, which empties every cell.
        editText.setText("");
    }

    public String getPwdText() {
        return editText.getText().toString();
    }

    private void showPwd() {
        int length = editText.getText().length();
        for (int i = 0; i < textViews.length; i++) {
            // Cells below the current length show a dot and the rest are empty: 3 digits out of 6
            // shows three dots.
            textViews[i].setText(i < length ? "●" : "");
        }
    }
}
