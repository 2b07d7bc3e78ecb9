/*
 * Hold-to-talk button. Pressing it, when the permission check passes, records AAC in MPEG-4 to a
 * timestamped cache file and shows an overlay dialog that ignores touches, while a 200 ms ticker
 * refreshes the elapsed seconds and stops at the maximum. Lifting the finger stops the recording
 * and uploads it, while dragging well above the button, a cancelled gesture or detaching discards
 * the file. The isRecording and isCancel flags are shared by the touch handler, the ticker,
 * stopRecord and updateState. stopRecord releases the recorder and dismisses the dialog before
 * choosing between delete and upload, and a successful upload is stamped with the local duration
 * and passed to the finish listener.
 */
package com.jalvania.tbfw.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.entity.release.AudioEntity;
import com.jalvania.tbfw.manager.http.ProgressCallBack;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.PermissionUtil;
import com.jalvania.tbfw.utils.XFileUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.utils.XViewUtil;
import com.jalvania.tbfw.x;

import java.io.File;

/**
 * 按住说话: 按下开始录音, 松开结束并上传, 手指上滑松开取消
 */
public class AudioRecordButton extends TextView {

    /**
     * Durations are whole seconds; recordings under MIN_SECOND are discarded, and at MAX_SECOND
     * the ticker stops the recording itself.
     */
    private static final int MIN_SECOND = 1;  // 最短录音时长(秒)
    private static final int MAX_SECOND = 60; // 最长录音时长(秒)
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    private AudioRecordFinishListener audioRecordFinishListener;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    /**
     * True only between a successful start and stopRecord; while false, MOVE, UP and CANCEL events
     * do nothing.
     */
    private boolean isRecording;
    /**
     * When true at stop time, the file is deleted and nothing is uploaded.
     */
    private boolean isCancel;
    /**
     * The button text captured at construction, put back after each recording.
     */
    private CharSequence normalText;

    // 录音提示框
    private Dialog mDialog;
    private TextView mDialogText;

    private Handler mHandler = new Handler();
    /**
     * Reposts itself every 200 ms on the main thread, so the shown seconds lag by at most that
     * much; stopRecord removes it.
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (getSecond() >= MAX_SECOND) {
                //到达最长时长,自动结束
                stopRecord();
                return;
            }
            updateState();
            mHandler.postDelayed(this, 200);
        }
    };

    public interface AudioRecordFinishListener {
        void onFinish(AudioEntity audioEntity);
    }

    public AudioRecordButton(Context context) {
        super(context);
        normalText = getText();
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalText = getText();
    }

    public void setAudioRecordFinishListener(AudioRecordFinishListener audioRecordFinishListener) {
        this.audioRecordFinishListener = audioRecordFinishListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents such as scroll views from taking over the gesture, which would
                // otherwise arrive here as ACTION_CANCEL and discard the recording.
                getParent().requestDisallowInterceptTouchEvent(true);
                // When the check returns false nothing starts, and the rest of the gesture is
                // ignored because isRecording stays false.
                if (PermissionUtil.initPermission(getContext(), PERMISSIONS)) {
                    startRecord();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    //手指上滑出按钮一段距离即为取消
                    boolean cancel = event.getY() < -XViewUtil.dip2px(getContext(), 50);
                    // Updates the text only when the state flips, not on every move event.
                    if (cancel != isCancel) {
                        isCancel = cancel;
                        updateState();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isRecording) {
                    stopRecord();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isRecording) {
                    // A gesture taken away by a parent counts as a cancel.
                    isCancel = true;
                    stopRecord();
                }
                break;
        }
        // Consuming every event, DOWN included, keeps the rest of the gesture coming to this view.
        return true;
    }

    private void startRecord() {
        mFile = new File(XFileUtil.getCacheDownloadDir(getContext()), XFileUtil.setFileName() + ".m4a");
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The recorder is released and the file removed, and isRecording stays false, so a
            // failed start leaves nothing behind.
            mRecorder.release();
            mRecorder = null;
            mFile.delete();
            XToastUtil.showToast(getContext(), "录音失败,请检查录音权限");
            return;
        }
        isRecording = true;
        isCancel = false;
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the measured duration.
        mStartTime = SystemClock.elapsedRealtime();
        showDialog();
        mHandler.post(mTimeRunnable);
    }

    private void stopRecord() {
        isRecording = false;
        mHandler.removeCallbacks(mTimeRunnable);
        // Read before stopping, so the duration covers time up to the release.
        int second = getSecond();
        boolean recorded = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            //录音时间过短时stop会抛异常
            recorded = false;
        }
        mRecorder.release();
        mRecorder = null;
        mDialog.dismiss();
        setText(normalText);

        // Cancel is checked first, so a cancelled recording is removed silently, without the
        // too-short toast.
        if (isCancel) {
            mFile.delete();
            return;
        }
        // Because second is truncated, anything under 1000 ms counts as too short.
        if (!recorded || second < MIN_SECOND) {
            mFile.delete();
            XToastUtil.showToast(getContext(), "录音时间太短");
            return;
        }
        upload(mFile, second);
    }

    //上传录音文件,成功后回调
    private void upload(final File file, final int second) {
        final Dialog dialog = CustomDialogUtil.showLoadDialog(getContext(), "正在上传");
        // Touching outside cannot close the loading dialog, so it stays up until the request
        // finishes.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Casts the context to Activity, so the button must be placed in an Activity.
        x.http().upload((Activity) getContext(), "home/uplode", null, "audio", file,
                new ProgressCallBack() {
                    @Override
                    public void onProgress(long total, long current) {
                    }
                }, new XCallback.XCallbackEntity<AudioEntity>() {
                    @Override
                    public void onFinished() {
                        dialog.dismiss();
                        // The local file is deleted once the request finishes, so uploads do not
                        // pile up in the cache.
                        file.delete();
                    }

                    @Override
                    public void onSuccess(int code, String msg, AudioEntity data) {
                        // Success needs code 0 and a nested audio entity; the locally measured
                        // seconds replace that entity's duration before the listener sees it.
                        if (code == 0 && data != null && data.getAudioEntiy() != null) {
                            data.getAudioEntiy().setDuration(second);
                            audioRecordFinishListener.onFinish(data);
                        } else {
                            // Code 0 without data shows a generic failure; any other code shows
                            // the server's own message.
                            XToastUtil.showToast(getContext(), code == 0 ? "上传失败" : msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // Tells the callback the response shape to deserialize, a result wrapper
                        // around AudioEntity.
                        return new TypeReference<XResult<AudioEntity>>() {
                        };
                    }
                });
    }

    private int getSecond() {
        // Truncates to whole seconds: 2.9 s elapsed gives 2.
        return (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
    }

    private void showDialog() {
        // Built once and reused for later recordings; afterwards only its text changes.
        if (mDialog == null) {
            mDialogText = new TextView(getContext());
            int padding = XViewUtil.dip2px(getContext(), 20);
            mDialogText.setPadding(padding, padding, padding, padding);
            mDialogText.setGravity(Gravity.CENTER);
            mDialogText.setTextColor(Color.WHITE);
            mDialogText.setTextSize(15);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(XViewUtil.dip2px(getContext(), 8));
            mDialogText.setBackgroundDrawable(background);

            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mDialogText);
            mDialog.setCancelable(false);
            Window window = mDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //提示框不抢触摸事件,手指仍由按钮处理
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // No dimming, so the screen behind the hint stays unchanged.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Fills in the text before showing, so the first frame already shows the current state.
        updateState();
        mDialog.show();
    }

    private void updateState() {
        if (isCancel) {
            setText("松开手指，取消发送");
            // Seconds followed by a quote mark, such as 5", then the hint on a second line.
            mDialogText.setText(getSecond() + "\"\n松开手指，取消发送");
        } else {
            setText("松开 结束");
            mDialogText.setText(getSecond() + "\"\n手指上滑，取消发送");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        //页面关闭时仍在录音,放弃本次录音
        if (isRecording) {
            // Treated as a cancel, so no upload is attempted from a view that has left the screen.
            isCancel = true;
            stopRecord();
        }
        super.onDetachedFromWindow();
    }
}
