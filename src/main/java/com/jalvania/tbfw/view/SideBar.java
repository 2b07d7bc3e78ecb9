/*
 * Vertical A–Z plus "#" index strip. onDraw splits the view height into 27 equal cells and draws
 * one letter centered in each, highlighting the cell at index choose. dispatchTouchEvent maps the
 * touch Y to a cell; on entering a new cell it updates choose, notifies the listener and shows the
 * letter in the optional dialog TextView. On release or cancel it clears the highlight, the
 * background and the dialog. The listener and the dialog are set from outside and may stay null.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧A-Z字母索引条, 触摸到某个字母时回调 OnTouchingLetterChangedListener
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView mTextDialog; // 屏幕中间显示当前字母
    /**
     * -1 means no letter is selected; resetting it on release makes the next touch fire a callback
     * even on the same letter.
     */
    private int choose = -1;      // 当前选中的字母
    private Paint paint = new Paint();

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = (float) getHeight() / LETTERS.length;
        paint.setAntiAlias(true);
        // Text size is capped at 12sp but shrinks to fit a cell: singleHeight is in pixels, and
        // dividing by scaledDensity turns it back into sp. Example: height 540px, scaledDensity 3,
        // cell 20px ≈ 6.67sp, so text is drawn at 6.67sp rather than 12sp.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                Math.min(12, singleHeight / getResources().getDisplayMetrics().scaledDensity),
                getResources().getDisplayMetrics()));
        for (int i = 0; i < LETTERS.length; i++) {
            if (i == choose) {
                paint.setColor(0xFFFF8000);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                paint.setColor(0xFF666666);
                paint.setTypeface(Typeface.DEFAULT);
            }
            float x = (width - paint.measureText(LETTERS[i])) / 2;
            // Ascent is negative, so (singleHeight - ascent - descent) / 2 puts the baseline where
            // the glyph's vertical middle lands on the cell's middle.
            float y = singleHeight * i + (singleHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Example: height 540, y 100 gives 100 / 540 * 27 = 5.0, which is "F". The cast truncates
        // toward zero, so a Y just above the top still maps to "A"; farther out of range, c falls
        // outside 0..26 and the check below ignores it.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            // Overriding dispatchTouchEvent without calling super means onTouchEvent and touch
            // listeners never see these events; every event is consumed here.
            return true;
        }
        setBackgroundColor(0x22000000);
        // The listener fires only when the finger enters a different cell, so resting on one
        // letter calls it once.
        if (c != choose && c >= 0 && c < LETTERS.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        return true;
    }
}
