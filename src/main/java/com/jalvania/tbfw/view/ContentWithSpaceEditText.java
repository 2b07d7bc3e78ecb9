/*
 * Rewrites the text after each edit into groups of four separated by spaces, using one
 * TextWatcher. beforeTextChanged notes whether a single space is being deleted, and
 * afterTextChanged strips the spaces, regroups, writes the result back and moves the cursor.
 * isFormatting keeps the watcher from reacting to its own rewrite.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号输入框: 每4位自动插入一个空格, 如 6222 0202 0000 0000
 */
public class ContentWithSpaceEditText extends EditText {

    private boolean isFormatting;
    private boolean isDeleteSpace; // 本次删除的是空格
    private int deleteIndex;

    public ContentWithSpaceEditText(Context context) {
        super(context);
        init();
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (isFormatting) {
                    return;
                }
                // A lone space removed by backspace; without special handling the regrouping would
                // put it straight back.
                isDeleteSpace = count == 1 && after == 0 && s.charAt(start) == ' ';
                deleteIndex = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormatting) {
                    return;
                }
                String text = s.toString();
                int selection = getSelectionEnd();
                if (isDeleteSpace) {
                    //删除空格时连同它前面的一位一起删掉
                    isDeleteSpace = false;
                    if (deleteIndex > 0) {
                        // Also removes the character before the space. Backspacing the space in
                        // "1234 5" leaves "12345" with deleteIndex 4, which becomes "1235" with
                        // the cursor at 3.
                        text = text.substring(0, deleteIndex - 1) + text.substring(deleteIndex);
                        selection = deleteIndex - 1;
                    }
                }
                String content = text.replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < content.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(content.charAt(i));
                }
                String formatted = sb.toString();
                // Leaves already formatted text alone, which also ends the watcher's work after
                // its own rewrite.
                if (formatted.equals(s.toString())) {
                    return;
                }
                //光标放在原来光标前的那些字符之后
                int count = text.substring(0, Math.max(0, Math.min(selection, text.length()))).replace(" ", "").length();
                // Places the cursor after count characters plus the spaces before them: count 5
                // gives 5 + 1 = 6, just past "1234 5", and count 4 gives 4, before the space.
                int newSelection = count + (count > 0 ? (count - 1) / 4 : 0);
                isFormatting = true;
                // replace fires this watcher again synchronously, which is why the flag is set
                // around it.
                s.replace(0, s.length(), formatted);
                isFormatting = false;
                setSelection(Math.min(newSelection, s.length()));
            }
        });
    }
}
