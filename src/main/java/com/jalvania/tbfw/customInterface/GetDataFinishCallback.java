/*
 * Callback with one method that receives a boolean result when an operation finishes.
 */
package com.jalvania.tbfw.customInterface;

public interface GetDataFinishCallback {
    public void onFinished(boolean result);
}
