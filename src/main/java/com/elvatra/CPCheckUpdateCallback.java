package com.elvatra;

/**
 * Receives the update information after it has been parsed locally.
 */
public interface CPCheckUpdateCallback {
    /**
     * 检查更新的回调
     *
     * @param appUpdateInfo 本地解析后的更新信息
     */
    void onCheckUpdateCallback(AppUpdateInfo appUpdateInfo);
}
