/*
 * Holds an image upload result as a list of ImageBean, each with a url and a successId string. The
 * list has no setter, so this class never assigns it and it may be null.
 */
package com.jalvania.tbfw.entity.release;

import java.util.List;

/**
 * 图片上传结果
 */
public class UploadImageEntity {
    private List<ImageBean> image;

    public List<ImageBean> getImage() {
        return image;
    }

    public static class ImageBean {
        private String url;
        private String successId;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSuccessId() {
            return successId;
        }

        public void setSuccessId(String successId) {
            this.successId = successId;
        }
    }
}
