/*
 * Row view with a leading image, a title, a value text and a trailing image, inflated from one
 * layout. The attribute constructor fills these from XML; the code-only constructor just inflates
 * and leaves them as the layout defines them.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvania.tbfw.R;

/**
 * 带图片的item
 */

public class ImgTextView extends RelativeLayout {

    private Context mContext;
    private TextView tvNum;
    protected ImageView ivTitleImg, ivNext;
    protected TextView tvTitle;

    public ImgTextView(Context context) {
        super(context);
        initView(context);
    }

    public ImgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        mContext = context;

        // A missing itv_titleColor falls back to black; missing strings and drawables clear the
        // title, hint or image.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ImgTextView);
        tvTitle.setText(attributes.getString(R.styleable.ImgTextView_itv_title));
        tvTitle.setTextColor(attributes.getColor(R.styleable.ImgTextView_itv_titleColor, Color.BLACK));
        tvNum.setHint(attributes.getString(R.styleable.ImgTextView_itv_numHint));
        ivTitleImg.setImageDrawable(attributes.getDrawable(R.styleable.ImgTextView_itv_titleImg));
        ivNext.setImageDrawable(attributes.getDrawable(R.styleable.ImgTextView_itv_nextImg));
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.img_text_view, this);

        ivTitleImg = view.findViewById(R.id.iv_title_img);
        tvTitle = view.findViewById(R.id.tv_title);
        tvNum = view.findViewById(R.id.tv_num);
        ivNext = view.findViewById(R.id.iv_next);
    }

    /**
     * Sets the value text without touching its visibility, unlike setInfo.
     */
    public void setText(String num) {
        tvNum.setText(num);
    }

    public void setInfo(String num) {
        // Null or empty input hides the value text entirely instead of leaving an empty slot.
        if (TextUtils.isEmpty(num))
            tvNum.setVisibility(GONE);
        else {
            tvNum.setVisibility(VISIBLE);
            tvNum.setText(num);
        }
    }


}
