/*
 * First step of voice feedback. Each clip finished by AudioRecordButton adds its bean to list, and
 * the recycler adapter shows that same list. Submitting gathers every clip's success id into a
 * JSON array string and sends it with HomeFactory.submitAudio. A reply with code 0 and a non-empty
 * id opens FeedbackTextActivity with that id as "uuid" and closes this screen.
 */
package com.jalvania.tbfw.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.AdviceEntity;
import com.jalvania.tbfw.entity.release.AudioEntity;
import com.jalvania.tbfw.factory.HomeFactory;
import com.jalvania.tbfw.holder.HolderFeedbackHolder;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.view.AudioRecordButton;
import com.jalvania.tbfw.view.Toolbar;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FeedbackActivity extends BaseActivity implements AudioRecordButton.AudioRecordFinishListener {

    protected XRecyclerEntityView mRecyclerView;
    protected XRecyclerViewAdapter mRecyclerViewAdapter;
    // 自定义录音控件
    protected AudioRecordButton mSoundRecordingView;
    protected TextView btnRight;
    /**
     * The adapter receives this same list in setData, so appending to it and calling
     * notifyDataSetChanged is enough to show a new clip.
     */
    List<AudioEntity.AudioBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        btnRight.setText("提交");
        btnRight.setOnClickListener(this);
        mRecyclerView = (XRecyclerEntityView) findViewById(R.id.mRecyclerView);
        mRecyclerViewAdapter = mRecyclerView.getXRecyclerViewAdapter();
        mRecyclerViewAdapter.bindHolder(AudioEntity.AudioBean.class, HolderFeedbackHolder.class);
        mSoundRecordingView = (AudioRecordButton) findViewById(R.id.mSoundRecordingView);
        mSoundRecordingView.setAudioRecordFinishListener(this);
        // The recording button also routes clicks here, but the switch has no case for its id, so
        // they are ignored.
        mSoundRecordingView.setOnClickListener(this);
        // This disables the recycler view itself. Clips are added only through onFinish.
        mRecyclerView.setEnabled(false);

        mRecyclerViewAdapter.setData(list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                JSONArray audio = new JSONArray();
                if (list.size() > 0) {
                    for (AudioEntity.AudioBean au : list) {
                        audio.put(au.getSuccessId());
                    }
                }
                // With no recorded clips the array is empty, and the user is prompted instead of
                // sending an empty list.
                if (audio.length() == 0) {
                    XToastUtil.showToast(FeedbackActivity.this, "请说出您的宝贵意见！");
                    return;
                }

                HomeFactory.submitAudio(this, audio.toString(), new XCallback.XCallbackEntity<AdviceEntity>() {
                    @Override
                    public void onSuccess(int code, String msg, AdviceEntity data) {
                        // The next screen is opened only when the reply carries a usable id.
                        // Otherwise the user stays here with the clips kept.
                        if (code == 0 && !TextUtils.isEmpty(data.getId())) {
                            startActivity(new Intent(FeedbackActivity.this, FeedbackTextActivity.class).putExtra("uuid", data.getId()));
                            finish();
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<AdviceEntity>>() {
                        };
                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
        }
    }

    @Override
    public void onFinish(AudioEntity audioEntity) {
        if (audioEntity.getAudioEntiy() == null) {
            return;
        }
        list.add(audioEntity.getAudioEntiy());
        mRecyclerViewAdapter.notifyDataSetChanged();
    }
}
