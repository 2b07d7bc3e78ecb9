/*
 * Collects a text or voice message and submits it through CategoryFactory.lemess for the user id,
 * type and uuid passed in the intent. An InputText built in onCreate holds the state the handlers
 * share. That state is the typed text, plus the voice URL and duration, which are set when a
 * recording finishes and cleared when it is deleted. The text watcher keeps a colored character
 * counter current. The confirm button copies the text into InputText, requires either text or
 * voice, submits, and closes the screen on success.
 */
package com.jalvania.tbfw.activity.category;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.entity.release.AudioEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.CategoryFactory;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.view.AudioRecordButton;
import com.jalvania.tbfw.view.ItemAudioView;
import com.jalvania.tbfw.view.Toolbar;

import org.greenrobot.eventbus.EventBus;

public class LeaveordActivity extends BaseActivity implements TextWatcher, AudioRecordButton.AudioRecordFinishListener {

    /**
     * The message being composed. onClick, onFinish and the delete listener all read or change it.
     */
    InputText inputText;

    protected EditText mEdit;
    protected TextView wordCount;
    protected LinearLayout llVoice;
    protected TextView btnRight;
    protected ScrollView mScrollView;
    protected LinearLayout llVoicePlay;

    protected ItemAudioView mItemAudioView;

    /**
     * maxlength holds the counter suffix such as "/500", and lenColor is the color painted over
     * the current count.
     */
    private String maxlength;
    private int lenColor;
    /**
     * Intent extras "id", "type" and "uuid", sent unchanged with the message.
     */
    private String touser_id;//用户id
    private String type;
    private String uuid;
    private AudioRecordButton mSoundRecordingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_leaveord);
        // The layout is set before super.onCreate. initView runs after it, so the views it looks
        // up already exist.
        super.onCreate(savedInstanceState);
        touser_id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        uuid = getIntent().getStringExtra("uuid");
        initView();
        btnRight.setText(getString(R.string.ok));
        btnRight.setOnClickListener(this);

        // Drops any sticky InputText left on the default EventBus; this screen builds its own just
        // below.
        EventBus.getDefault().removeStickyEvent(InputText.class);
        inputText = new InputText("留言", "", "请输入留言内容", InputText.Type.TEXT_VOICE);
        inputText.setMaxlength(500);
        // With the 500 limit set just above, this branch attaches the watcher, makes the suffix
        // "/500" and adds a length filter that stops input at 500 characters.
        if (inputText.getMaxlength() > 0) {
            mEdit.addTextChangedListener(this);
            maxlength = "/" + inputText.getMaxlength();
            lenColor = getResources().getColor(R.color.colorPrimaryDark2);
            mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputText.getMaxlength())});
        } else {
            wordCount.setVisibility(View.GONE);
        }

        setTitle(inputText.getTitle());
        mEdit.setHint(inputText.getHint());
        mEdit.setText(inputText.getText());
        // Changes the input type only when it differs from plain text, otherwise keeping the
        // layout's setting.
        if (inputText.getInputType() != InputType.TYPE_CLASS_TEXT) {
            mEdit.setInputType(inputText.getInputType());
        }

        // Places the cursor after any preset text.
        Selection.setSelection(mEdit.getText(), mEdit.getText().length());

        // TEXT_VOICE, the type built above, shows the recording row on a white background.
        // TEXT_IMG only sets the background, and other types change nothing.
        switch (inputText.getType()) {

            case TEXT_VOICE://语音
                llVoice.setVisibility(View.VISIBLE);
                mScrollView.setBackgroundResource(R.color.white);
                break;
            case TEXT_IMG://图片
                mScrollView.setBackgroundResource(R.color.white);
                break;
            case TEXT_VOICE_IMG:
                llVoice.setVisibility(View.VISIBLE);
                mScrollView.setBackgroundResource(R.color.white);
                break;
            default://普通
                break;
        }


        mSoundRecordingView.setAudioRecordFinishListener(this);
        // Deleting the recording hides the player, shows the recorder again and clears the voice
        // URL and duration, so a later submit sends text only.
        mItemAudioView.setOnClickDelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llVoicePlay.setVisibility(View.INVISIBLE);
                llVoice.setVisibility(View.VISIBLE);
                inputText.setVoice(null);
                inputText.setDuration(0);
            }
        });

    }

    private void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        mEdit = (EditText) findViewById(R.id.mEdit);
        wordCount = (TextView) findViewById(R.id.wordCount);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        llVoice = (LinearLayout) findViewById(R.id.ll_voice);
        mScrollView = (ScrollView) findViewById(R.id.mScrollView);
        mSoundRecordingView = (AudioRecordButton) findViewById(R.id.mSoundRecordingView);
        mItemAudioView = (ItemAudioView) findViewById(R.id.mItemAudioView);
        llVoicePlay = (LinearLayout) findViewById(R.id.ll_voicePlay);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_right:

                // The text is copied into inputText first so that getSubmit includes it.
                inputText.setText(mEdit.getText().toString());

                // Submission needs typed text or a recorded voice; with neither, only a toast is
                // shown. The screen closes only on success, so after a failure the input is kept.
                if (TextUtils.isEmpty(mEdit.getText().toString()) && TextUtils.isEmpty(inputText.getVoice())) {
                    XToastUtil.showToast(this, "请输入内容，或语音留言");
                } else {
                    CategoryFactory.lemess(this, touser_id, type, inputText.getSubmit(),uuid, new Api.Callback() {
                        @Override
                        public void onSuccess(Object data) {
                            finish();
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Builds the counter text. For example, 12 characters give "12/500" with only "12" in
        // lenColor.
        String len = s.length() + "";
        SpannableStringBuilder style = new SpannableStringBuilder(len);
        style.append(maxlength);
        style.setSpan(new ForegroundColorSpan(lenColor), 0, len.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordCount.setText(style);
    }

    @Override
    public void onFinish(AudioEntity audioEntity) {
        // Stores the recording's URL and duration, then swaps the recorder row for a player set to
        // the same clip and length.
        inputText.setVoice(audioEntity.getAudioEntiy().getUrl());
        inputText.setDuration(audioEntity.getAudioEntiy().getDuration());

        llVoice.setVisibility(View.GONE);
        llVoicePlay.setVisibility(View.VISIBLE);
        mItemAudioView.setSecond(audioEntity.getAudioEntiy().getDuration());
        mItemAudioView.setUrl(audioEntity.getAudioEntiy().getUrl());
    }
}
