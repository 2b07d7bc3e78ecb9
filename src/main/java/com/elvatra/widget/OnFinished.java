/*
 * Called when an image's upload ends so the view can retry collecting URLs.
 */
package com.elvatra.widget;

public interface OnFinished {
    void onFinished();
}
