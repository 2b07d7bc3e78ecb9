/*
 * Uploader supplied by the app, which starts or stops image uploads.
 */
package com.elvatra.widget;

public interface OnUpload {
    void onUpload(ImageEntity imageEntity, ProgressCallback progressCallback);

    void onStop();
}
