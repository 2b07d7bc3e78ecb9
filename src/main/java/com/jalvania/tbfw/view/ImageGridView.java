/*
 * Grid of images that both displays a comma-separated list of image URLs and collects new
 * pictures, uploads them and keeps their URLs. init reads the show-add flag and maximum count from
 * XML into an ImageGridViewAdapter that holds the image list, and routes item clicks to this view.
 * Tapping the cell past the last image opens the add-picture dialog with a CramUtils helper; the
 * host Activity must then forward its onActivityResult here, which compresses the picked file on a
 * background thread, uploads it and adds the returned URL to the adapter. getpParameterStr turns
 * the adapter's URLs back into one comma-separated string.
 */
package com.jalvania.tbfw.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.dialog.DialogShow;
import com.jalvania.tbfw.entity.ImageEntity;
import com.jalvania.tbfw.entity.release.UploadImageEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.ProgressCallBack;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.CramUtils;
import com.jalvania.tbfw.utils.XFileUtil;
import com.jalvania.tbfw.utils.XImageUtil;
import com.jalvania.tbfw.view.adapter.ImageGridViewAdapter;
import com.jalvania.tbfw.x;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 图片上传View
 */

public class ImageGridView extends GridView implements AdapterView.OnItemClickListener {

    private Context mContext;
    private CramUtils cramUtils;
    private ImageGridViewAdapter imageGridViewAdapter;
    private View rootView;

    public ImageGridView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ImageGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring height with AT_MOST and the largest size a MeasureSpec can carry (the mode
        // takes the top two bits, hence the shift by two) makes the grid report the full height of
        // all its rows instead of scrolling, so it can sit inside a scrolling parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.ImageGridView);
        imageGridViewAdapter = new ImageGridViewAdapter(mContext);
        imageGridViewAdapter.setShowAdd(a.getBoolean(R.styleable.ImageGridView_ig_showAdd, false));
        // Without ig_maxCount the adapter gets Integer.MAX_VALUE, which sets no practical limit.
        imageGridViewAdapter.setMaxCount(a.getInt(R.styleable.ImageGridView_ig_maxCount, Integer.MAX_VALUE));
        setAdapter(imageGridViewAdapter);
        setOnItemClickListener(this);
        // The context must be an Activity; any other context makes this cast throw while the view
        // is being built.
        cramUtils = new CramUtils((Activity) getContext());
    }

    /**
     * Joins the URL of every adapter entry with commas and drops the trailing comma, so entries
     * with URLs a and b give "a,b" and an empty list gives an empty string.
     */
    public String getpParameterStr() {
        List<ImageEntity> list = imageGridViewAdapter.getList();
        String result = "";
        for (ImageEntity imageEntity : list) {
            result += imageEntity.getUrl() + ",";
        }
        return result.length() > 0 ? result.substring(0, result.length() - 1) : "";
    }

    /**
     * A null argument leaves the current images unchanged. Otherwise the whole list is replaced:
     * "u1,u2" becomes two entries marked as already uploaded, and an empty string becomes one
     * entry with an empty URL.
     */
    public void setParamerer(@Nullable String result) {
        if (result != null) {
            String[] sres = result.split(",");
            List<ImageEntity> list = new ArrayList<>();
            for (int i = 0; i < sres.length; i++) {
                ImageEntity imageEntity = new ImageEntity();
                imageEntity.setUpload(true);
                imageEntity.setUrl(sres[i]);
                list.add(imageEntity);
            }
            imageGridViewAdapter.setData(list);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position equal to the list size, one past the last image, opens the add-picture
        // dialog; taps on images do nothing here.
        if (imageGridViewAdapter.getList().size() == position) {
            DialogShow.showAddPicAlert(getContext(), cramUtils);
        }
    }

    // 获取拍摄图片返回
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only when CramUtils accepts this result does the upload start, reading the picture from
        // its imgPath.
        if (cramUtils.onResultImage(requestCode, resultCode, data))
            upload();
    }

    private void upload() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final ImageEntity imageEntity = new ImageEntity();
                // Compression output goes to a newly named .jpg in the cache download directory.
                String out = XFileUtil.getCacheDownloadDir(mContext) + "/" + XFileUtil.setFileName() + ".jpg";
                try {
                    XImageUtil.ratioAndGenThumb(cramUtils.imgPath, out, 600, false);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                File file = new File(out);
                // If compression threw, the exception is only printed and this existence check
                // skips the upload, so nothing is added to the grid.
                if (file.exists()) {
                    ParamsMap paramsMap = new ParamsMap();
                    Call call = x.http().upload(((Activity) getContext()), "home/uplode", paramsMap, "image", file,
                            new ProgressCallBack() {
                                @Override
                                public void onProgress(long total, long current) {
                                }
                            }
                            , new XCallback.XCallbackEntity<UploadImageEntity>() {
                                @Override
                                public void onFinished() {

                                }

                                @Override
                                public void onSuccess(int code, String msg, UploadImageEntity data) {
                                    // Only the first URL the server returns is kept, and the
                                    // entity reaches the adapter only on success, so a failed
                                    // upload leaves the grid unchanged.
                                    if (data != null && data.getImage().size() > 0) {
                                        imageEntity.setUrl(data.getImage().get(0).getUrl());
                                        imageGridViewAdapter.add(imageEntity);
                                    }
                                }

                                @Override
                                public TypeReference getTypeReference() {
                                    return new TypeReference<XResult<UploadImageEntity>>() {
                                    };
                                }
                            });
                    // The Call and local path are attached to the entity after the request has
                    // been started.
                    imageEntity.setCall(call);
                    imageEntity.setPath(cramUtils.imgPath);

                }

            }
        });
        thread.start();

    }
}
