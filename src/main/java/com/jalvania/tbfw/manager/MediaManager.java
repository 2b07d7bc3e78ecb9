/*
 * Plays one audio URL at a time through a single static MediaPlayer. playSound creates the player
 * on first use or resets it on reuse, sets the source and prepares asynchronously, and the
 * prepared listener starts playback. pause acts only while the player is playing.
 */
package com.jalvania.tbfw.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音播放
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    //播放语音,播完回调onCompletionListener
    public static void playSound(String url, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resets to idle so the next playSound can set a new source; returning false
                    // means the completion listener is called as well.
                    mMediaPlayer.reset();
                    return false;
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } else {
            // setDataSource works only in the idle state, so a reused player must be reset first;
            // this also stops any sound already playing.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }
}
