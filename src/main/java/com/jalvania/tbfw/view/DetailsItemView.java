/*
 * Shows one labelled block of a details screen: a title with an optional left icon, a text body,
 * an audio clip and an image grid, all inflated from one layout into this LinearLayout. Every
 * constructor runs init, which inflates the layout, binds the child views and applies the XML
 * title, icon and content. At run time setContent takes one raw string, lets InputText split it
 * into text, voice, duration and images, and then shows or hides the block and fills its children
 * from what it finds.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.InputText;

/**
 * 在线需求详情内容
 */

public class DetailsItemView extends LinearLayout {

    /**
     * Child views bound by initView; they are null until init has inflated the layout.
     */
    protected TextView title,content;
    protected ItemAudioView mItemAudioView;
    protected MyGridView mImageGridView;
    private Context mContext;
    private View rootView;

    public DetailsItemView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DetailsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DetailsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailsItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this view as root attaches the layout's children directly here, so
        // initView must run after it and before any attribute is applied to those children.
        rootView = inflate(context, R.layout.item_details_view, this);
        mContext = getContext();
        initView(rootView);

        TypedArray attributes = mContext.obtainStyledAttributes(attrs, R.styleable.DetailsItemView);


        // A missing di_icon gives resource id 0, which leaves the title without a left drawable.
        int left = attributes.getResourceId(R.styleable.DetailsItemView_di_icon, 0);
        title.setCompoundDrawablesWithIntrinsicBounds(left, 0, 0, 0);

        title.setText(attributes.getString(R.styleable.DetailsItemView_di_title));

        content.setText(attributes.getString(R.styleable.DetailsItemView_di_content));
    }

    public void setContent( String content) {
        InputText inputText = new InputText();
        inputText.setText(content);
        // An empty parse hides the whole block; otherwise the block is made visible and the plain
        // text is set.
        if(inputText.isEmpty())
            setVisibility(GONE);
        else {
            setVisibility(VISIBLE);
            this.content.setText(inputText.getText());
            // Voice is used only when it is non-empty and not the literal string "null"; the same
            // test guards the images below. Neither child is hidden here when its value is absent,
            // so each keeps the visibility the layout or an earlier call gave it.
            if(!TextUtils.isEmpty(inputText.getVoice())&&!TextUtils.equals(inputText.getVoice(),"null")) {
                mItemAudioView.setUrl(inputText.getVoice());
                mItemAudioView.setVisibility(VISIBLE);
                mItemAudioView.setSecond(inputText.getDuration());
            }
            if(!TextUtils.isEmpty(inputText.getImg())&&!TextUtils.equals(inputText.getImg(),"null")) {
                mImageGridView.setParamerer(inputText.getImg());
                mImageGridView.setVisibility(VISIBLE);
            }



        }
    }


    private void initView(View rootView) {
        title = rootView.findViewById(R.id.title);
        content = rootView.findViewById(R.id.content);
        mItemAudioView = rootView.findViewById(R.id.mItemAudioView);
        mImageGridView = rootView.findViewById(R.id.mImageGridView);
    }

}
