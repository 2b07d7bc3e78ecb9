/*
 * Edits a single InputText record. It always has text, which can carry a length limit and a live
 * counter, and depending on its type it can also carry images and one voice recording.
 * startActivity posts the record as a sticky EventBus event and opens either this screen or
 * ReSingleTextActivity. onCreate takes the record from the retained instance or the sticky event,
 * then builds the UI from it. Edits, recordings and deletions write straight back into that same
 * object, and done() reposts it as a sticky event for the caller before finishing.
 */
package com.jalvania.tbfw.activity.input;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvatra.widget.MultipleChoiceView;
import com.elvatra.widget.OnParameterGetCompleted;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.entity.release.AudioEntity;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XJsonUtil;
import com.jalvania.tbfw.view.AudioRecordButton;
import com.jalvania.tbfw.view.ItemAudioView;
import com.jalvania.tbfw.view.Toolbar;
import com.jalvania.tbfw.x;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * 长文本数据
 */
public class SendInputActivity extends BaseActivity implements TextWatcher, AudioRecordButton.AudioRecordFinishListener {

    protected TextView btnRight;
    protected EditText mEdit;
    protected TextView wordCount;

    protected LinearLayout llImg; //图片
    protected LinearLayout llVoice; //录音

    protected ItemAudioView mItemAudioView; //点击播放语音

    protected MultipleChoiceView mMultipleChoiceView;
    private AudioRecordButton mSoundRecordingView;


    Dialog dialog;

    InputText inputText;
    /**
     * Holds the "/N" suffix drawn after the live count; it is set only when the limit is positive,
     * which is also the only case where afterTextChanged is registered.
     */
    private String maxlength;
    private int lenColor = 0;
    protected ScrollView mScrollView;
    protected LinearLayout llVoicePlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_long_text_tditor);
        super.onCreate(savedInstanceState);
        initView();
        btnRight.setText(getString(R.string.ok));
        btnRight.setOnClickListener(this);

        // The retained object is checked first, so after a rotation the record kept by the old
        // instance is reused. After this point inputText must be non-null, because it is
        // dereferenced unconditionally below.
        inputText = (InputText) getLastNonConfigurationInstance();
        if (inputText == null) inputText = EventBus.getDefault().getStickyEvent(InputText.class);
        // Removing the sticky event makes each posted record load only once, so a later launch
        // cannot pick up a stale value.
        EventBus.getDefault().removeStickyEvent(InputText.class);

        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    done();
                }
                // Returning false leaves the editor's default Done handling in place as well; the
                // Done key and the OK button both end in done().
                return false;
            }
        });
        // A limit of 0 or less hides the counter and installs no filter. A positive limit both
        // caps input with a LengthFilter and shows the count; setFilters replaces any filters the
        // EditText already had.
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
        // The watcher was added before this setText, so the counter is filled for preloaded text
        // too and does not start empty.
        mEdit.setText(inputText.getText());

        // The layout's input type is kept unless the record asks for something other than plain
        // TYPE_CLASS_TEXT.
        if (inputText.getInputType() != InputType.TYPE_CLASS_TEXT) mEdit.setInputType(inputText.getInputType());
        // Moves the caret to the end of the preloaded text.
        Selection.setSelection(mEdit.getText(), mEdit.getText().length());

        // Any type not listed here leaves the image and voice rows at their layout visibility and
        // the scroll background unchanged.
        switch (inputText.getType()) {
            case TEXT_VOICE:
                llVoice.setVisibility(View.VISIBLE);
                mScrollView.setBackgroundResource(R.color.white);
                break;
            case TEXT_IMG:
                llImg.setVisibility(View.VISIBLE);
                mScrollView.setBackgroundResource(R.color.white);
                break;
            case TEXT_VOICE_IMG:
                llVoice.setVisibility(View.VISIBLE);
                llImg.setVisibility(View.VISIBLE);
                mScrollView.setBackgroundResource(R.color.white);
                break;
        }
        mMultipleChoiceView.setData(inputText.getImg());
        //录音
        mSoundRecordingView.setAudioRecordFinishListener(this);
        // Deleting the recording clears both url and duration, so the saved record carries no
        // voice, and the recorder row is shown again.
        mItemAudioView.setOnClickDelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llVoicePlay.setVisibility(View.GONE);
                llVoice.setVisibility(View.VISIBLE);
                inputText.setVoice(null);
                inputText.setDuration(0);
            }
        });
        // A record that already has a voice url opens with the player row shown in place of the
        // recorder.
        if (!TextUtils.isEmpty(inputText.getVoice())) {
            mItemAudioView.setUrl(inputText.getVoice());
            mItemAudioView.setSecond(inputText.getDuration());

            llVoice.setVisibility(View.GONE);
            llVoicePlay.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        mEdit = (EditText) findViewById(R.id.mEdit);
        wordCount = (TextView) findViewById(R.id.wordCount);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        llImg = (LinearLayout) findViewById(R.id.ll_img);
        llVoice = (LinearLayout) findViewById(R.id.ll_voice);
        mScrollView = (ScrollView) findViewById(R.id.mScrollView);

        mMultipleChoiceView = (MultipleChoiceView) findViewById(R.id.mMultipleChoiceView);
        mSoundRecordingView = (AudioRecordButton) findViewById(R.id.mSoundRecordingView);
        mItemAudioView = (ItemAudioView) findViewById(R.id.mItemAudioView);
        llVoicePlay = (LinearLayout) findViewById(R.id.ll_voicePlay);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right:
                done();
                break;
        }
    }

    /**
     * Saves the text at once, but the image value comes back asynchronously. Only when
     * MultipleChoiceView returns the image parameter is the record reposted and the screen closed.
     * If the loading dialog is dismissed first, the dismiss listener stops that request. The
     * dismiss at the end of the success path triggers the same listener.
     */
    private void done() {
        dialog = CustomDialogUtil.showLoadDialog(this, "");

        inputText.setText(mEdit.getText().toString());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mMultipleChoiceView.stopGetSubmitParameter();
            }
        });
        dialog.show();
        mMultipleChoiceView.getSubmitParameter(new OnParameterGetCompleted() {
            @Override
            public void onParameterGetCompleted(String parameter) {
                inputText.setImg(parameter);
                EventBus.getDefault().postSticky(inputText);
                dialog.dismiss();
                finish();
            }
        });
        // This log runs right after the request starts, so the image value it prints may still be
        // the one from before this call.
        if (x.isDebug()) LogUtil.d("输入结果:" + XJsonUtil.toString(inputText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the digits are colored, because the span ends at len.length(). For example, with a
        // limit of 200 and 12 characters, the counter shows "12/200" and colors "12".
        String len = s.length() + "";
        SpannableStringBuilder style = new SpannableStringBuilder(len);
        style.append(maxlength).setSpan(new ForegroundColorSpan(lenColor), 0, len.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordCount.setText(style);
    }

    //启动该Activity
    public final static void startActivity(Context context, InputText vo) {
        // The record is posted before the launch so the new activity finds it in onCreate.
        // SINGLE_TEXT goes to ReSingleTextActivity and every other type comes here.
        EventBus.getDefault().postSticky(vo);
        if (vo.getType() == InputText.Type.SINGLE_TEXT) {
            context.startActivity(new Intent(context, ReSingleTextActivity.class));
        } else {
            context.startActivity(new Intent(context, SendInputActivity.class));
        }
    }

    @Override
    public void onFinish(AudioEntity mAudioEntity) {
        // Stores the finished recording's url and duration in the record, then swaps the recorder
        // row for the player.
        inputText.setVoice(mAudioEntity.getAudioEntiy().getUrl());
        inputText.setDuration(mAudioEntity.getAudioEntiy().getDuration());

        llVoice.setVisibility(View.GONE);
        llVoicePlay.setVisibility(View.VISIBLE);

        mItemAudioView.setSecond(mAudioEntity.getAudioEntiy().getDuration());
        mItemAudioView.setUrl(mAudioEntity.getAudioEntiy().getUrl());
    }

    @Override
    public Object onRetainNonConfigurationInstance() {//重建(如转屏)时粘性事件已移除，留给新的界面
        return inputText;
    }
}
