/*
 * Builds a centred icon-over-title widget whose click toggles a selected flag and repaints both
 * children from that flag. The constructors create the children through initView and may read XML
 * attributes; setData then applies the matching colour and drawable. Each setter for a colour, a
 * drawable or the flag calls setData again, so the display follows the fields. The view catches
 * its own clicks, toggles the flag, and only then passes the click on to the caller's listener.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvania.tbfw.R;

/**
 * 带图标和标题的可选中视图，点击切换选中状态
 */
public class CircularSelectionView extends RelativeLayout implements
        View.OnClickListener
{

    private TextView tv_title;
    private ImageView imageIcon; // 图标

    private OnClickListener mOnClickListener;
    private final int defTextColor = Color.DKGRAY;
    /**
     * This flag is separate from View's own selected state: setSelected and onClick change only
     * this flag, and getSelected reads it.
     */
    private boolean isSelected = false;

    private int textColor; // 标题的颜色
    private int textSelectedColor; // 标题选中后颜色
    private Drawable imageDrawable; // 图像资源
    private Drawable imageSelected; // 图像选中资源
    /**
     * Without attributes the colour fields stay 0 and the icon stays empty until a setter triggers
     * setData.
     */
    public CircularSelectionView(Context context)
    {
        super(context);
        initView(context);
    }

    public CircularSelectionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // This must run before the attributes are read, because it creates tv_title and imageIcon,
        // which are used below.
        initView(context);
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.CircularSelectionView);
        tv_title.setText(arr.getString(R.styleable.CircularSelectionView_cs_title));
        // The default size is 12sp converted to pixels, e.g. 24px when scaledDensity is 2.0, and
        // it is passed as COMPLEX_UNIT_PX so it is not scaled a second time.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, arr.getDimension(R.styleable.CircularSelectionView_cs_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        textColor = arr.getColor(R.styleable.CircularSelectionView_cs_textColor, defTextColor);
        // With no selected colour given, this falls back to the normal colour, so selection then
        // changes only the icon.
        textSelectedColor = arr.getColor(R.styleable.CircularSelectionView_cs_textSelectedColor, textColor);
        imageDrawable = arr.getDrawable(R.styleable.CircularSelectionView_cs_image);
        imageSelected = arr.getDrawable(R.styleable.CircularSelectionView_cs_imageSelected);
        isSelected = arr.getBoolean(R.styleable.CircularSelectionView_cs_isSelected, false);
        // This frees the TypedArray, so it must not be read after this point.
        arr.recycle();
        setData();
    }

    private void setData()
    {
        if (isSelected)
        {
            tv_title.setTextColor(textSelectedColor);
            // A missing selected image falls back to the normal one, so the icon stays visible
            // while selected.
            imageIcon.setImageDrawable(imageSelected == null ? imageDrawable
                    : imageSelected);
        } else
        {
            tv_title.setTextColor(textColor);
            imageIcon.setImageDrawable(imageDrawable);
        }
    }

    private void initView(Context con)
    {
        LinearLayout layout = new LinearLayout(con);
        layout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.setLayoutParams(p);
        layout.setGravity(Gravity.CENTER);
        imageIcon = new ImageView(con);
        tv_title = new TextView(con);
        tv_title.setGravity(Gravity.CENTER);
        layout.addView(imageIcon, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layout.addView(tv_title, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        addView(layout);
        // The view registers itself as the click handler through super, because the override below
        // only stores the caller's listener.
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l)
    {
        // The listener is stored rather than registered so that onClick can toggle and repaint
        // before the caller is notified.
        mOnClickListener = l;
    }

    @Override
    public void setSelected(boolean selected)
    {
        this.isSelected = selected;
        setData();
    }

    public boolean getSelected()
    {
        return isSelected;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
        setData();
    }

    public int getTextSelectedColor()
    {
        return textSelectedColor;
    }

    public void setTextSelectedColor(int textSelectedColor)
    {
        this.textSelectedColor = textSelectedColor;
        setData();
    }

    public Drawable getImageDrawable()
    {
        return imageDrawable;
    }

    public void setImageDrawable(Drawable imageDrawable)
    {
        this.imageDrawable = imageDrawable;
        setData();
    }

    public Drawable getImageSelected()
    {
        return imageSelected;
    }

    public void setImageSelected(Drawable imageSelected)
    {
        this.imageSelected = imageSelected;
        setData();
    }

    public void setText(CharSequence text)
    {
        // This changes only the title text, so no setData call is needed.
        tv_title.setText(text);
    }

    public CharSequence getText()
    {
        return tv_title.getText();
    }

    @Override
    public void onClick(View v)
    {
        // The flag is toggled before repainting, e.g. false becomes true and the selected colour
        // and image are shown before the listener, which receives this view, runs.
        isSelected = !isSelected;
        setData();
        if (mOnClickListener != null)
        {
            mOnClickListener.onClick(this);
        }
    }
}
