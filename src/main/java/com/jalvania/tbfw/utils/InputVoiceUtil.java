/*
 * Holds a MediaRecorder field and a fixed recording length of 60.
 */
package com.jalvania.tbfw.utils;

import android.media.MediaRecorder;

/**
 * Description: 语音工具类
 */

public class InputVoiceUtil {
    private MediaRecorder myRecorder;

    private final int TIMELONG = 60; // 录制时长
}
