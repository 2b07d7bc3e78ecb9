/*
 * Builds server URLs from a base address in a system property, falling back to a localhost
 * default, with the trailing slash normalised.
 */
package com.jalvania.tbfw;

/**
 * 服务器地址：取自设置 tbfw.host（系统属性），例如 http://127.0.0.1:8080/
 */
public class ConstHost {
    public static final String HOST_SETTING = "tbfw.host";

    public static String getHostUrl() {
        String host = System.getProperty(HOST_SETTING, "http://localhost:8080/");
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * 相对路径拼上服务器地址，完整地址原样返回
     */
    public static String getUrlAll(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return getHostUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }
}
