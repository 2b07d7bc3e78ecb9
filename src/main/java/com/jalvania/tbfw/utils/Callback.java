package com.jalvania.tbfw.utils;

/**
 * Description: 常用回调接口
 */

public interface Callback<T> {
    /**
     * 成功回调
     */
    void onSuccess(T t);

    /**
     * 结束回调
     */
    void onFinished();
}
