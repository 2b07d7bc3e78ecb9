/*
 * A four-column image grid that measures tall enough to show every row, for use inside a scrolling
 * parent. It is fed from a comma-separated string of image URLs, each wrapped as an ImageEntity
 * flagged as uploaded.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.jalvania.tbfw.entity.ImageEntity;
import com.jalvania.tbfw.view.adapter.ImageGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情中展示图片的GridView(每行4张, 显示全部行)
 */
public class MyGridView extends GridView {

    private ImageGridViewAdapter imageGridViewAdapter;

    public MyGridView(Context context) {
        super(context);
        init(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setNumColumns(4);
        imageGridViewAdapter = new ImageGridViewAdapter(context);
        setAdapter(imageGridViewAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size makes GridView measure all its rows instead of scrolling;
        // the shift keeps the value within the size bits of a MeasureSpec.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * @param result 逗号分隔的图片地址
     */
    public void setParamerer(String result) {
        // Each piece becomes one item: "a,b" gives two, and an empty string still gives one empty
        // item because split returns a single empty element.
        String[] urls = result.split(",");
        List<ImageEntity> list = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            ImageEntity imageEntity = new ImageEntity();
            imageEntity.setUpload(true);
            imageEntity.setUrl(urls[i]);
            list.add(imageEntity);
        }
        imageGridViewAdapter.setData(list);
        imageGridViewAdapter.notifyDataSetChanged();
    }
}
