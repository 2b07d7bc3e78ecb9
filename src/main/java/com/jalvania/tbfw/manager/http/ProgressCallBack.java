/*
 * Receives upload progress, where total is the file length in bytes and current is the number of
 * bytes written so far.
 */
package com.jalvania.tbfw.manager.http;

public interface ProgressCallBack {
    void onProgress(long total, long current);
}
