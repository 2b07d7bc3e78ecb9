package com.jalvania.tbfw.utils;

/**
 * Description: 常用回调接口
 */

public interface CallbackNum<T> {
    /**
     * 成功回调
     */
    void onSuccess(int t);
}
