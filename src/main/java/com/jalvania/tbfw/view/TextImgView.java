/*
 * Builds a compound row from the text_img_view layout, holding a title TextView, a number
 * TextView, a second TextView tvTishi and a trailing image, all found once in initView. The
 * two-argument constructor, used when inflating from XML, fills these children from the
 * TextImgView styleable attributes. The setters then replace text and toggle visibility, hiding a
 * child when its value is empty. Both constructors call initView first because every later step
 * touches the children it finds.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvania.tbfw.R;

public class TextImgView extends RelativeLayout {
    private TextView tvContent;
    private TextView tvNum;
    private TextView tvTishi;
    private ImageView nextImage;
    private Context mContext;

    public TextImgView(Context context) {
        super(context);
        initView(context);
    }

    //在构造函数中将Xml中定义的布局解析出来。
    public TextImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        mContext = context;
        //获得这个控件对应的属性。
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextImgView);
        tvContent.setText(typedArray.getString(R.styleable.TextImgView_tiv_content));
        // The attribute is read as a pixel dimension, so it is applied with COMPLEX_UNIT_PX. When
        // it is absent, the fallback is 14sp converted to pixels for this display, e.g. 42px at a
        // scaled density of 3.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.TextImgView_tiv_contentSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        tvNum.setText(typedArray.getString(R.styleable.TextImgView_tiv_num));
        nextImage.setImageDrawable(typedArray.getDrawable(R.styleable.TextImgView_tiv_nextImg));
        tvTishi.setText(typedArray.getString(R.styleable.TextImgView_tiv_tishi));
        // Gray is used when tiv_tishiColor is not set.
        tvTishi.setTextColor(typedArray.getColor(R.styleable.TextImgView_tiv_tishiColor, Color.GRAY));

        // The number view shows only when tiv_num holds non-empty text; a missing attribute counts
        // as empty.
        if (!TextUtils.isEmpty(typedArray.getString(R.styleable.TextImgView_tiv_num))) {//如果为空值时不显示tvNum布局
            tvNum.setVisibility(VISIBLE);
        } else {
            tvNum.setVisibility(GONE);

        }
        // The TypedArray is handed back for reuse here, so it must not be read after this point.
        typedArray.recycle();
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout to this RelativeLayout, so the lookups
        // below search its children.
        View view = View.inflate(context, R.layout.text_img_view, this);
        nextImage = (ImageView) view.findViewById(R.id.iv_next);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvTishi = (TextView) view.findViewById(R.id.tv_tishi);
    }

    public void setNum(String num) {
        // Only null or the exact string "0" hides the number; "00" or " 0" would still be shown.
        if (num != null && !num.equals("0")) {
            tvNum.setText(num);
            tvNum.setVisibility(VISIBLE);
        } else {
            tvNum.setVisibility(GONE);
        }
    }

    /**
     * Drives tvTishi, not the title. Null or empty hides it; otherwise it is shown with the text.
     */
    public void setText(String str) {
        if (str == null || str.equals("")) {
            tvTishi.setVisibility(GONE);
        } else {
            tvTishi.setVisibility(VISIBLE);
            tvTishi.setText(str);
        }
    }

    public void setTextTitle(String str) {
        if (str == null || str.equals("")) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(str);
        }
    }

    /**
     * Only tvTishi's colour changes; the title and number keep theirs.
     */
    public void setTextColor(int color) {
        tvTishi.setTextColor(color);
    }

}
