/*
 * Public fields only, so callers read code, msg and data directly.
 */
package com.jalvania.tbfw.manager.http;

/**
 * 服务器返回：{"code":0,"msg":"...","data":...}，code 为 0 表示成功
 */
public class XResult<T> {
    public int code;
    public String msg;
    public T data;
}
