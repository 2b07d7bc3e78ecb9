/*
 * Playable voice-clip item: a button that starts and stops playback of a URL through MediaManager
 * while an AnimationDrawable runs, a seconds label, an unread marker and an optional delete
 * button. setUrl must be called before playback, since srart does nothing without a URL; it also
 * looks the URL up in the xUtils database to decide whether the unread marker shows. Tapping the
 * button toggles between srart and stop through the isPlay flag, and starting playback stores the
 * URL so the clip counts as read later.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.InfoItemEntity;
import com.jalvania.tbfw.entity.release.AudioEntity;
import com.jalvania.tbfw.manager.MediaManager;
import com.jalvania.tbfw.x;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

/**
 * 音频播放组件
 */

public class ItemAudioView extends FrameLayout {

    protected ImageView mImageView;
    protected TextView tvMiao;
    protected View idRead;
    protected LinearLayout btn;
    protected ImageView btnDel;
    private Context mContext;
    private View rootView;

    private AnimationDrawable animationDrawable;
    private String url;
    private InfoItemEntity infoItemEntity;
    private View.OnClickListener onClickDelListener;
    /**
     * True only between srart and stop; it decides whether a tap plays or stops and whether stop
     * pauses the player.
     */
    boolean isPlay;

    public ItemAudioView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ItemAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ItemAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ItemAudioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        rootView = inflate(context, R.layout.item_audio_view, this);
        mContext = getContext();
        initView(rootView);
        // The layout's image must carry an AnimationDrawable; it is stopped on its first frame so
        // the idle state shows no animation.
        animationDrawable = (AnimationDrawable) mImageView.getDrawable();
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
    }

    public void srart() {
        if(!TextUtils.isEmpty(url)) {
            animationDrawable.start();
            // When the clip ends on its own, stop resets the animation and the flag so the next
            // tap plays again.
            MediaManager.playSound(url, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            isPlay = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps the sound and animation from running on after the view leaves
        // the window.
        stop();
    }

    public void stop() {
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
        // Pausing only when this view started playback keeps it from pausing a clip another item
        // is playing through the same static MediaManager.
        if (isPlay) {
            MediaManager.pause();
        }
        isPlay = false;
    }

    private void selectRead( boolean isRead) {
        if(isRead)
            idRead.setVisibility(GONE);
        else
            idRead.setVisibility(VISIBLE);
    }
    public void setUrl( String url) {
        // An empty URL hides the view and keeps the previous url.
        if(TextUtils.isEmpty(url)) {
            setVisibility(GONE);
            return;
        } else
            setVisibility(VISIBLE);
        this.url = url;

        AudioEntity.AudioBean AudioidIn = null;
        try {
            // The URL is the record id, so a hit means the clip was played before; a DbException
            // is ignored and counts as unplayed, showing the marker.
            AudioidIn = x.getDb().findById(AudioEntity.AudioBean.class, url);
        } catch (DbException e) {
        }
        selectRead(AudioidIn != null) ;

    }
    public void setSecond(int second) {
        // A value of 12 is shown as 12 followed by a double quote as the seconds mark.
        tvMiao.setText(second+"\"");
    }


    private void initView(View rootView) {
        mImageView = rootView.findViewById(R.id.mImageView);
        tvMiao = rootView.findViewById(R.id.tv_miao);
        idRead = rootView.findViewById(R.id.idRead);
        btn = rootView.findViewById(R.id.btn);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                    stop();
                else {
                    srart();
                    selectRead(true);
                    // 写入数据库
                    AudioEntity.AudioBean audioBean = new AudioEntity.AudioBean();
                    audioBean.setUrl(url);
                    try {
                        // saveOrUpdate keyed by the URL keeps one record per clip, so replays add
                        // no duplicates.
                        x.getDb().saveOrUpdate(audioBean);
                    } catch (DbException e) {
                        LogUtil.e("cuowu", e);
                    }
                }
            }
        });
        btnDel = rootView.findViewById(R.id.btnDel);
        btnDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                // Calls the listener given to setOnClickDelListener, which is also the only place
                // that makes this button visible.
                onClickDelListener.onClick(v);
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Replaces the play/stop handler on the button, so a caller's listener takes over taps and
        // the built-in toggle no longer runs.
        btn.setOnClickListener(l);
    }

    public void setOnClickDelListener(OnClickListener l) {
        onClickDelListener = l;
        btnDel.setVisibility(VISIBLE);
    }
}
