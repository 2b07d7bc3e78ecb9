/*
 * Draws a settings-style row: an optional left icon, a title with a red-dot counter, a content
 * text with a hint, a right arrow and a required marker. It can also draw thin split lines along
 * its bottom and top edges. Construction inflates the layout and caches its children in initView.
 * The attribute constructors then read the ItemOptionView styleable in initArrts, which styles
 * those children and fills the split-line fields that onDraw reads. The one-argument constructor
 * skips initArrts, so such a row keeps the layout's defaults, draws no split lines and gets no
 * white background.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.utils.XViewUtil;

public class ItemOptionView extends FrameLayout {

    private Context mContext;

    protected View         rootView;
    protected ImageView    ivIcon;
    protected TextView     title;
    protected RedDotTextView num;
    protected TextView     content;
    protected ImageView    ivRight;
    protected TextView     isRequired;
    protected LinearLayout titleWidth;

    /**
     * The split-line settings are in pixels, except the color. A height of 0 turns that line off
     * in onDraw.
     */
    private int splitLineHeight    = 0;
    private int splitLineColor     = 0;
    private int splitLineLeft      = 0;
    private int splitLineRight     = 0;
    private int splitLineTopHeight = 0;
    private View splitLineView;

    public ItemOptionView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ItemOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initArrts(attrs);
    }

    public ItemOptionView(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initArrts(attrs);
    }

    private void initArrts(AttributeSet attrs) {
        // initView must have run first, because mContext and every child read below are set there.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.ItemOptionView);
        int iconResid = a.getResourceId(R.styleable.ItemOptionView_io_icon, 0);
        // A resource id of 0 means the attribute is absent, so the icon keeps the visibility the
        // layout gives it.
        if (iconResid > 0) {
            ivIcon.setImageResource(iconResid);
            ivIcon.setVisibility(View.VISIBLE);
        }
        title.setText(a.getString(R.styleable.ItemOptionView_io_title));
        // Each fallback is the child's current value, so an attribute that is not set leaves the
        // layout's styling in place.
        title.setTextColor(a.getColor(R.styleable.ItemOptionView_io_titleColor,
                title.getTextColors().getDefaultColor()));
        // getDimension already returns pixels, hence the COMPLEX_UNIT_PX unit rather than the
        // scaled pixels that setTextSize(float) would assume.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.ItemOptionView_io_titleSize, title.getTextSize()));
        num.setText(a.getString(R.styleable.ItemOptionView_io_num));
        num.setOnlyDot(a.getBoolean(R.styleable.ItemOptionView_io_onlyDot,false));

        content.setText(a.getString(R.styleable.ItemOptionView_io_content));
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.ItemOptionView_io_contentSize, content.getTextSize()));
        content.setTextColor(a.getColor(R.styleable.ItemOptionView_io_contentColor,
                content.getTextColors().getDefaultColor()));
        content.setHint(a.getString(R.styleable.ItemOptionView_io_hint));
        content.setHintTextColor(a.getColor(R.styleable.ItemOptionView_io_hintColor,
                content.getHintTextColors().getDefaultColor()));

        ivRight.setImageResource(
                a.getResourceId(R.styleable.ItemOptionView_io_rightIcon, R.drawable.ic_angle_right));
        // SRC_ATOP tints only the arrow's opaque pixels. By default it takes the content hint
        // color, so the arrow and the hint match.
        ivRight.setColorFilter(a.getColor(R.styleable.ItemOptionView_io_colorIcon,
                content.getHintTextColors().getDefaultColor()), PorterDuff.Mode.SRC_ATOP);
        ViewGroup.LayoutParams layoutParams = ivRight.getLayoutParams();
        layoutParams.width = (int) a.getDimension(R.styleable.ItemOptionView_io_sizeIcon,
                XViewUtil.dip2px(mContext, 18));
        // Height copies width so the right icon stays square; its size is io_sizeIcon, or
        // XViewUtil.dip2px(mContext, 18) when that attribute is absent.
        layoutParams.height = layoutParams.width;
        ivRight.setLayoutParams(layoutParams);

        if (!a.getBoolean(R.styleable.ItemOptionView_io_showIcon, true)) {
            ivRight.setVisibility(View.GONE);
        }

        splitLineHeight = a.getDimensionPixelSize(R.styleable.ItemOptionView_io_splitLineHeight, 0);
        splitLineTopHeight = a.getDimensionPixelSize(R.styleable.ItemOptionView_io_splitLineTopHeight, 0);
        // This opaque fallback color is used when a line height is given without a color.
        splitLineColor = a.getColor(R.styleable.ItemOptionView_io_splitLineColor, 0xFFD6D7DC);
        splitLineLeft = a.getDimensionPixelSize(R.styleable.ItemOptionView_io_splitLineLeft, 0);
        splitLineRight = a.getDimensionPixelSize(R.styleable.ItemOptionView_io_splitLineRight, 0);

        setRequired(a.getBoolean(R.styleable.ItemOptionView_io_isRequired, false));

        ViewGroup.LayoutParams layoutParamsTitleWidth = titleWidth.getLayoutParams();
        // Without io_titleWidth the title block wraps its content; a fixed width gives every row
        // that sets it the same title column.
        layoutParamsTitleWidth.width = a
                .getDimensionPixelSize(R.styleable.ItemOptionView_io_titleWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        titleWidth.setLayoutParams(layoutParamsTitleWidth);

        content.setGravity(a.getInt(R.styleable.ItemOptionView_io_gravity,Gravity.RIGHT));
        // recycle returns the TypedArray to a shared pool, so nothing may read a after this.
        a.recycle();

        // Besides painting the row white, giving the view a background lets onDraw run, since a
        // ViewGroup with no background skips drawing itself by default.
        setBackgroundColor(0xffffffff);
    }

    /**
     * Inflating with this as root makes the layout's root a child here. mContext is set before
     * initArrts needs it.
     */
    private void initView() {
        mContext = getContext();
        rootView = View.inflate(mContext, R.layout.item_option_view, this);
        ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
        title = (TextView) rootView.findViewById(R.id.title);
        num= (RedDotTextView) rootView.findViewById(R.id.num);
        content = (TextView) rootView.findViewById(R.id.content);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
        isRequired = (TextView) rootView.findViewById(R.id.isRequired);
        titleWidth = (LinearLayout) rootView.findViewById(R.id.titleWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //因为是绘制在底部，所以要在高度上留出画笔的位置
        int height = getHeight();
        int width = getWidth();

        // A new Paint is made on each draw. Both lines share the color; only the stroke width
        // differs.
        Paint paint = new Paint();
        if (splitLineHeight > 0) {
            paint.setColor(splitLineColor);
            paint.setStrokeWidth(splitLineHeight);
            // The stroke is centered on the line, so the line is moved up by half its width,
            // rounded up. For a height of 3 px the line sits at height-2, and the stroke covers
            // height-3.5 to height-0.5, inside the view.
            int splitLineY = height - (int) Math.ceil((splitLineHeight / 2f));
            canvas.drawLine(splitLineLeft, splitLineY, width - splitLineRight, splitLineY, paint);
        }
        if (splitLineTopHeight > 0) {
            paint.setColor(splitLineColor);
            paint.setStrokeWidth(splitLineTopHeight);
            // The top line is centered the same way: a width of 3 px puts it at y=2, so the stroke
            // spans 0.5 to 3.5.
            int splitLineY = (int) Math.ceil((splitLineTopHeight / 2f));
            canvas.drawLine(splitLineLeft, splitLineY, width - splitLineRight, splitLineY, paint);
        }
        // Calling super last draws the view's own content over the lines.
        super.onDraw(canvas);
    }

    /**
     * The marker's visibility is the only place the required state is kept, and isRequired reads
     * it back from there.
     */
    public void setRequired(boolean isReq) {
        if (isReq) {
            isRequired.setVisibility(VISIBLE);
        } else {
            isRequired.setVisibility(GONE);
        }
    }

    public boolean isRequired() {
        return isRequired.getVisibility() == VISIBLE;
    }

    // ... 此处简单封装了一些常用方法，
    // 需要修改某个属性，
    // 或者某个属性，开放给大家直接调用

    public void setIcon(Drawable drawable) {
        ivIcon.setImageDrawable(drawable);
        ivIcon.setVisibility(VISIBLE);
    }

    public void setIcon(@DrawableRes int resId) {
        ivIcon.setImageResource(resId);
        ivIcon.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitleColor(@ColorInt int color) {
        title.setTextColor(color);
    }

    public void setTitleSize(float size) {
        // setTextSize(float) works in scaled pixels, unlike the pixel size set from attributes.
        title.setTextSize(size);
    }

    public void setNumText(CharSequence text) {
        num.setText(text);
    }

    /**
     * The text is wrapped in an InputText, and its getDataHint value is shown. Any exception on
     * that path, including a null text failing on toString, falls back to showing the text
     * unchanged.
     */
    public void setContent(CharSequence text) {
        try {
            InputText inputText = new InputText();
            inputText.setText(text.toString());
            content.setText(inputText.getDataHint());
        }catch (Exception e){
            content.setText(text);
        }
    }

    public void setContentSize(float size) {
        // This size is also in scaled pixels.
        content.setTextSize(size);
    }

    public void setContentHint(CharSequence text) {
        content.setHint(text);
    }

    public void setContentHintColor(@ColorInt int color) {
        content.setHintTextColor(color);
    }

    public void setOnlyDot(boolean onlyDot){
        num.setOnlyDot(onlyDot);
    }


}
