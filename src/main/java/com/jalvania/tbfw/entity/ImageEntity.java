/*
 * Tracks one image for upload: a url, a local path, an upload flag and the okhttp3 Call given
 * through setCall.
 */
package com.jalvania.tbfw.entity;

import okhttp3.Call;

/**
 * 上传图片
 */
public class ImageEntity {
    private String url;
    private String path;
    private boolean upload;
    /**
     * This field has only a setter. An OkHttp Call is a single request that can be executed once
     * or cancelled.
     */
    private Call call;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public void setCall(Call call) {
        this.call = call;
    }
}
