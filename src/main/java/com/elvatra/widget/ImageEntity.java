/*
 * Extends the gallery's media bean with the upload state of one picked image: a remote URL, a
 * progress value, an uploading flag and the progress overlay of the grid cell that shows it.
 * upload() hands the image to the globally configured OnUpload with a ProgressCallback, and that
 * callback writes progress, URL and flag back into this object and into the attached views.
 * MultipleChoiceView registers an OnFinished through setProgressCallback so that it learns when an
 * upload ends and can try again to collect every URL.
 */
package com.elvatra.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.elvatra.widget.multiplechoice.R;

public class ImageEntity extends MediaBean {
    private int progress;
    private String url;
    private boolean uploading = false;
    private ProgressBar progressView;
    private View progressRootView;
    private OnFinished onFinished;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUriString() {
        return TextUtils.isEmpty(getOriginalPath()) ? url : "file://" + getOriginalPath();
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setProgressCallback(OnFinished onFinished) {
        this.onFinished = onFinished;
    }

    /**
     * Keeps both the overlay and the bar found inside it, so later callbacks can redraw whichever
     * cell was bound last.
     */
    public void setProgressRootView(View progressBgView) {
        progressView = (ProgressBar) progressBgView.findViewById(R.id.myProgressBar);
        progressRootView = progressBgView;
    }

    public void upload() {
        // Runs only when uploading is enabled globally and no url is set yet. An image that
        // already has a URL, for example one passed in through setData(String), is never sent
        // again.
        if (MultipleChoiceConfig.isUpload() && TextUtils.isEmpty(url)) {
            // Progress and the flag are reset before the uploader is called, so a restarted upload
            // begins from zero.
            progress = 0;
            uploading = true;
            if (MultipleChoiceConfig.getOnUpload() != null) {
                MultipleChoiceConfig.getOnUpload().onUpload(this, new ProgressCallback() {
                    @Override
                    public void onProgress(int p) {
                        progress = p;
                        if (progressView != null)
                            progressView.setProgress(p);
                    }

                    @Override
                    public void onFinished() {
                        // The overlay is hidden and the flag cleared before the listener is told,
                        // so a re-run of URL collection sees this image as finished.
                        if (progressRootView != null)
                            progressRootView.setVisibility(View.GONE);
                        uploading = false;
                        if (onFinished != null)
                            onFinished.onFinished();
                    }

                    @Override
                    public void onSuccess(String url) {
                        // Stores the URL, which is what the submit step reads. Clearing the
                        // uploading flag is left to onFinished.
                        setUrl(url);
                        if (progressRootView != null)
                            progressRootView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Delegates to the global uploader's onStop, which gets no reference to this image.
     */
    public void stopUpload() {
        if (MultipleChoiceConfig.getOnUpload() != null)
            MultipleChoiceConfig.getOnUpload().onStop();
    }
}
