/*
 * Sets up the image grid as a RecyclerView from XML attributes and gives the app ways to fill it
 * and to read back the uploaded URLs. Data can come as image entities, as local paths, or as a
 * comma-separated string of existing URLs. getSubmitParameter walks the images and waits on the
 * first one still uploading or lacking a URL by registering an OnFinished on it. Each completed
 * upload re-runs the walk until every image has a URL, and the URLs are then joined with commas
 * and delivered. stopGetSubmitParameter cancels the pending re-runs.
 */
package com.elvatra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.elvatra.widget.multiplechoice.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceView extends RecyclerView {
    private MultipleChoiceAdapter adapter;
    boolean isGetSubmitParameter;

    public MultipleChoiceView(Context context) {
        super(context);
        init(null, 0);
    }

    public MultipleChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }


    public MultipleChoiceView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so Integer.MAX_VALUE >> 2 is the
        // largest size that can be passed. AT_MOST with that size makes the grid as tall as all of
        // its rows instead of being capped by the parent's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private void init(AttributeSet attr, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.MultipleChoice);
        // Both the column count and the image limit default to 3 when the attribute is absent.
        int spanCount = typedArray.getInt(R.styleable.MultipleChoice_mc_NumColumns, 3);
        int maxCount = typedArray.getInt(R.styleable.MultipleChoice_mc_MaxCount, 3);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        setLayoutManager(gridLayoutManager);
        adapter = new MultipleChoiceAdapter();
        adapter.setMaxCount(maxCount);
        setAdapter(adapter);
    }

    public void setData(List<ImageEntity> list) {
        adapter.setData(list);
    }

    public void setData(String[] imgs) {
        List list = new ArrayList();
        if (imgs != null) {
            for (int i = 0; i < imgs.length; i++) {
                ImageEntity media = new ImageEntity();
                // Paths only, with no URL. Binding therefore shows an upload overlay for each
                // image while uploading is enabled.
                media.setOriginalPath(imgs[i]);
                list.add(media);
            }
        }
        adapter.setData(list);
    }

    public void setData(String images) {
        List list = new ArrayList();
        if (!TextUtils.isEmpty(images)) {
            String[] imgs = images.split(",");
            for (int i = 0; i < imgs.length; i++) {
                ImageEntity media = new ImageEntity();
                media.setOriginalPath(imgs[i]);
                // Path and URL are the same, so these count as already uploaded and upload() skips
                // them.
                media.setUrl(imgs[i]);
                list.add(media);
            }
        }
        adapter.setData(list);
    }

    public List<ImageEntity> getData() {
        return adapter.getData();
    }

    public void stopGetSubmitParameter() {
        isGetSubmitParameter = false;
    }
    public void getSubmitParameter(final OnParameterGetCompleted onParameterGetCompleted) {
        isGetSubmitParameter = true;
        getSubmitPar(onParameterGetCompleted);
    }

    private void getSubmitPar(final OnParameterGetCompleted onParameterGetCompleted) {
        String par = "";
        for (ImageEntity e : (List<ImageEntity>) adapter.getData()) {
            // Stops at the first image that is still uploading or has no URL. Its OnFinished
            // re-runs the whole walk, so images are waited on one at a time.
            if (e.isUploading() || TextUtils.isEmpty(e.getUrl())) {
                e.setProgressCallback(new OnFinished() {
                    @Override
                    public void onFinished() {
                        // The flag check lets stopGetSubmitParameter cancel a re-run that is still
                        // pending.
                        if (isGetSubmitParameter)
                            getSubmitPar(onParameterGetCompleted);
                    }
                });
                return;
            }
            par += e.getUrl() + ",";
        }
        // Drops the trailing comma, so a,b, becomes a,b. With no images the empty string is
        // delivered.
        if (!TextUtils.isEmpty(par))
            par = par.substring(0, par.length() - 1);
        onParameterGetCompleted.onParameterGetCompleted(par);
    }
}
