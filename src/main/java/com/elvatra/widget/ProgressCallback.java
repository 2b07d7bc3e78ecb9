/*
 * Lets the uploader report progress, completion and the resulting URL back to an image.
 */
package com.elvatra.widget;

public interface ProgressCallback {
    void onProgress(int progress);

    void onFinished();

    void onSuccess(String url);
}
