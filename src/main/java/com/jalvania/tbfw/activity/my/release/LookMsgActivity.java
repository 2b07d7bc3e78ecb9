/*
 * Displays one left message, taken from the sticky LeaveMsgEntity on the default EventBus and read
 * once in onCreate. load runs on every onResume and fills in the sender's avatar, name and
 * verification badge, the text, an optional voice clip and the timestamp. Any exception while
 * filling is caught and ignored, and the fields not yet reached stay unset. The call icon opens
 * CustomDialogUtil's call dialog with the sender's mobile number.
 */
package com.jalvania.tbfw.activity.my.release;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.LeaveMsgEntity;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.view.ItemAudioView;
import com.jalvania.tbfw.view.Toolbar;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc:查看留言
 */
public class LookMsgActivity extends BaseActivity implements View.OnClickListener {
    protected SimpleDraweeView ivHeader;
    protected TextView tvUsername;
    protected ImageView ivRz;
    protected TextView tvTime;
    protected ImageView ivCall;
    protected TextView tvContent;
    protected ItemAudioView mItemAudioView;
    private LeaveMsgEntity mLeaveMsgEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_look_msg);
        super.onCreate(savedInstanceState);
        // getStickyEvent returns the last LeaveMsgEntity posted as sticky, or null if none was
        // posted; with null, load fills nothing.
        mLeaveMsgEntity = EventBus.getDefault().getStickyEvent(LeaveMsgEntity.class);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the views from the same entity on each resume, so the content does not change
        // between resumes.
        load();
    }


    private void load() {
        try {
            if (mLeaveMsgEntity != null) {
                if (mLeaveMsgEntity.getUserinfo() != null) {
                    ivHeader.setImageURI(mLeaveMsgEntity.getUserinfo().getAvatar());
                    tvUsername.setText(mLeaveMsgEntity.getUserinfo().getRealname());
                    // The badge shows only when auth equals exactly "1"; a null auth compares
                    // unequal, so the badge is hidden.
                    if (TextUtils.equals(mLeaveMsgEntity.getUserinfo().getAuth(), "1"))
                        ivRz.setVisibility(View.VISIBLE);
                    else
                        ivRz.setVisibility(View.GONE);
                }
                if (mLeaveMsgEntity.getContent() != null) {
                    tvContent.setText(mLeaveMsgEntity.getContent().getContent());
                    // The audio view is changed only when a voice URL is present; otherwise it
                    // keeps the visibility set in the layout.
                    if (!TextUtils.isEmpty(mLeaveMsgEntity.getContent().getVoice())) {
                        mItemAudioView.setUrl(mLeaveMsgEntity.getContent().getVoice());
                        // parseInt throws on a null or non-numeric duration. The catch below then
                        // skips everything after it, so the audio view is not made visible and the
                        // time text is not set.
                        mItemAudioView.setSecond(Integer.parseInt(mLeaveMsgEntity.getContent().getDuration()));
                        mItemAudioView.setVisibility(View.VISIBLE);
                    }
                }

                tvTime.setText(mLeaveMsgEntity.getCreate_at());
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_call:
                // Needs both the entity and its user info before it can read a mobile number.
                if (mLeaveMsgEntity != null && mLeaveMsgEntity.getUserinfo() != null) {
                    CustomDialogUtil.callPhoneDialog(this, mLeaveMsgEntity.getUserinfo().getMobile());
                }
                break;
        }
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivHeader = (SimpleDraweeView) findViewById(R.id.iv_header);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        ivRz = (ImageView) findViewById(R.id.iv_rz);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivCall = (ImageView) findViewById(R.id.iv_call);
        ivCall.setOnClickListener(this);
        tvContent = (TextView) findViewById(R.id.tv_content);
        mItemAudioView = (ItemAudioView) findViewById(R.id.mItemAudioView);
    }
}
