/*
 * Receives the comma-joined URLs once every image has its URL.
 */
package com.elvatra.widget;

public interface OnParameterGetCompleted {
    void onParameterGetCompleted(String par);
}
