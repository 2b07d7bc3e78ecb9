// Stand-in for Baidu's auto-update service (com.baidu.autoupdatesdk), which no registry serves.
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {
    /** @param newerVersion the newer version's name, null when there is none */
    void onCheckUpdateCallback(String newerVersion);
}
