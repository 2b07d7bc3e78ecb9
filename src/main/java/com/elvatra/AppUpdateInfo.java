/*
 * Immutable holder for the version name of a newer release, set once in the constructor.
 */
package com.elvatra;

/**
 * 本地解析后的更新信息
 */
public class AppUpdateInfo {

    //新版本的版本名
    public final String appVersionName;

    public AppUpdateInfo(String appVersionName) {
        this.appVersionName = appVersionName;
    }
}
