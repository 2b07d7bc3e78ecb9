/*
 * Callback fired when the update check UI finishes its work.
 */
package com.elvatra;

public interface UICheckUpdateCallback extends com.baidu.autoupdatesdk.UICheckUpdateCallback{
    @Override
    void onCheckComplete();
}
