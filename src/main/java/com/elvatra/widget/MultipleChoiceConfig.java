/*
 * Holds process-wide static settings read by every grid and image: the delete icon, whether to
 * upload, the uploader that does the work, and the crop size limit. Changes apply to every view
 * created afterwards.
 */
package com.elvatra.widget;

import com.elvatra.widget.multiplechoice.R;

public class MultipleChoiceConfig {
    /**
     * 1024 * 1024, passed to the gallery as the maximum cropped bitmap size.
     */
    public static int FILE_MAX_SIZE = 1024 * 1024;
    private static int delRes = R.drawable.ic_mc_close;
    private static int defaultImgRes = R.drawable.default_loading;
    private static int addphotoRes = R.drawable.bg_addphoto;
    /**
     * Enabled by default. When disabled, no upload starts and no progress overlay is shown.
     */
    private static boolean isUpload = true;
    /**
     * Stays null until the app sets it. While it is null, upload() starts nothing.
     */
    private static OnUpload onUpload;

    public static void setOnUpload(OnUpload onUpload) {
        MultipleChoiceConfig.onUpload = onUpload;
    }

    public static OnUpload getOnUpload() {
        return onUpload;
    }

    public static void setIsUpload(boolean isUpload) {
        MultipleChoiceConfig.isUpload = isUpload;
    }

    public static class Builder {

    }

    public static void setDelRes(int res) {
        delRes = res;
    }

    public static int getDelRes() {
        return delRes;
    }

    public static boolean isUpload() {
        return isUpload;
    }

}
