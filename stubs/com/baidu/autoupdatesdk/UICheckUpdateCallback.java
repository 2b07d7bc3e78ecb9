// Stand-in for Baidu's auto-update service (com.baidu.autoupdatesdk), which no registry serves.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
    void onCheckComplete();
}
