/*
 * Lets the user write a text message, tick sign-up contacts in a list loaded from the server, and
 * send the text by SMS to the mobile number of each ticked contact. Each sent message is also
 * written into the system SMS store under one thread id. The contact request uses "type" and "id"
 * from the launching intent. A tap on the send button sets isSend, shows a loading dialog and
 * calls sendSMS. sendSMS and the broadcast receiver share the sending and sentCode counters: the
 * receiver counts down one report per message part. When every part has reported, it closes the
 * dialog and either finishes the activity on success or shows a failure toast.
 */
package com.jalvania.tbfw.activity.my.release;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.common.Threads;
import com.jalvania.tbfw.entity.BmContactsEntity;
import com.jalvania.tbfw.holder.HolderContact;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.PermissionUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.view.Toolbar;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;
import com.jalvania.tbfw.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 发送短信界面
 */

public class SendSmsActivity extends BaseActivity {
    protected TextView btnRight;
    protected EditText etContent;
    protected TextView tvMaxSize;
    /**
     * Content provider address used to insert a copy of each sent message.
     */
    public static final Uri SMS_URI = Uri.parse("content://sms/");
    protected XRecyclerEntityView mXRecyclerView;
    private XRecyclerViewAdapter adapter;
    /**
     * Colour applied only to the character-count digits of the counter, not to the "/500" suffix.
     */
    private int lenColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_send_sms);
        super.onCreate(savedInstanceState);
        initView();
        lenColor = this.getResources().getColor(R.color.colorPrimaryDark2);

        // Initial counter "0/500", with only the single "0" character coloured.
        SpannableStringBuilder style = new SpannableStringBuilder("0");
        style.append("/500");

        style.setSpan(new ForegroundColorSpan(lenColor), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMaxSize.setText(style);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count is the editable's character length. For 123 characters the text
                // becomes "123/500", and the span covers the first 3 characters. This watcher only
                // displays the count; it does not cut the text.
                String len = (editable.length() + "");
                SpannableStringBuilder style = new SpannableStringBuilder(len);
                style.append("/500");
                style.setSpan(new ForegroundColorSpan(lenColor), 0, len.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMaxSize.setText(style);

            }
        });
        btnRight.setText("发送");
        btnRight.setOnClickListener(this);
        adapter = mXRecyclerView.getXRecyclerViewAdapter();
        adapter.bindHolder(BmContactsEntity.class, HolderContact.class);
        mXRecyclerView.setEnabled(false);
        mXRecyclerView.setMethod("GET");
        mXRecyclerView.setTypeReference(new TypeReference<XResult<List<BmContactsEntity>>>() {
        });
        mXRecyclerView.setUrl("user/sign/contact");
        // Request parameters come from the intent extras; the "id" extra is sent as s_id.
        mXRecyclerView.put("type", getIntent().getStringExtra("type"));
        mXRecyclerView.put("s_id", getIntent().getStringExtra("id"));
        // Asks for the SMS permissions when the screen opens; the send button checks them again
        // before sending.
        PermissionUtil.initPermission(this,new String[]{Manifest.permission.READ_SMS,Manifest.permission.SEND_SMS,Manifest.permission.RECEIVE_SMS});
    }
    /**
     * Shared with the receiver, which dismisses it once all send reports have arrived.
     */
    Dialog dialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the contact list each time the screen comes back to the foreground.
        mXRecyclerView.autoRefresh();
        // Listens for the SENT_SMS_ACTION broadcasts fired through the send PendingIntent built in
        // sendSMS.
        this.registerReceiver(sendMessage, new IntentFilter(SENT_SMS_ACTION));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(sendMessage);
    }

    private void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        etContent = (EditText) findViewById(R.id.et_content);
        tvMaxSize = (TextView) findViewById(R.id.tv_maxSize);
        mXRecyclerView = (XRecyclerEntityView) findViewById(R.id.mXRecyclerView);

    }
    /**
     * Action strings for the sent and delivered PendingIntents; only the sent action is registered
     * in this class.
     */
    String SENT_SMS_ACTION = "SENT_SMS_ACTION";
    String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right:
                // isSend blocks a second tap while a send is still running. Every early exit below
                // resets it to false, so the button works again.
                if (!isSend) {
                    if (!PermissionUtil.isPermission(this, new String[]{Manifest.permission.READ_SMS,Manifest.permission.SEND_SMS,Manifest.permission.RECEIVE_SMS},"短信操作")) {
                        isSend = false;
                        break;
                    }
                    isSend = true;
                    // A null list means no contacts were loaded. An empty list instead falls
                    // through to the "select applicants" check.
                    List<BmContactsEntity> list = adapter.getData();
                    if (list == null) {
                        XToastUtil.showToast(this, "没有报名者");
                        isSend = false;

                        break;
                    }
                    // A set removes duplicates, so two ticked entries with the same mobile number
                    // receive one message.
                    Set<String> addr = new HashSet<>();
                    for (BmContactsEntity bm : list) {
                        if (bm.isckeck()) {
                            addr.add(bm.getMobile());
                        }
                    }

                    // The text is checked before the selection, so with both missing the user is
                    // asked for the text first.
                    if (TextUtils.isEmpty(etContent.getText().toString())) {
                        XToastUtil.showToast(this, "请输入短信内容");
                        isSend = false;
                        break;
                    }
                    if (addr.size() == 0) {
                        XToastUtil.showToast(this, "请选择报名者");
                        isSend = false;
                        break;
                    }
                    dialog = CustomDialogUtil.showLoadDialog(this, "正在发送");
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);

                    // The id returned for this address set is stored with every record inserted by
                    // sendSMS.
                    long id = Threads.getOrCreateThreadId(this,
                            addr);

                    sendSMS(addr, etContent.getText().toString(),id);


                }
                break;
        }
    }

    boolean isSend = false;
    int sending;//还未报告发送结果的短信条数
    int sentCode;//各条短信的发送结果，有一条失败即为失败

    /**
     * Any result other than RESULT_OK overwrites sentCode, so one failed part marks the whole send
     * as failed, keeping the last failure code. For example, 3 recipients × 2 parts gives sending
     * = 6: the first five broadcasts return early, and the sixth handles the outcome.
     */
    BroadcastReceiver sendMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            if (getResultCode() != Activity.RESULT_OK) {
                sentCode = getResultCode();
            }
            if (--sending > 0) {
                return;
            }
            isSend = false;
            if (dialog != null) {
                dialog.dismiss();
            }
            // On success the activity finishes. On failure it stays open with isSend cleared, so
            // the user can try again.
            switch (sentCode) {
                case Activity.RESULT_OK:
                    XToastUtil.showToast(x.app(), "发送成功!");

                    finish();
                    break;
                default:
                    XToastUtil.showToast(x.app(), "发送失败!");

                    break;
            }
        }
    };

    /**
     * 发送短信
     */
    public void sendSMS(Set<String> phone, String body,long threadId) {

        SmsManager smsManager = SmsManager.getDefault();
        // Splits a body longer than one SMS into parts; a short body yields one part.
        ArrayList<String> parts = smsManager.divideMessage(body);//超过一条短信的长度时分条发送

        Intent send = new Intent(SENT_SMS_ACTION);
        // Both PendingIntents use request code 0 and no extras, so the receiver cannot tell parts
        // or recipients apart and can only count reports.
        PendingIntent sendPI = PendingIntent.getBroadcast(this, 0, send, 0);
        Intent delive = new Intent(DELIVERED_SMS_ACTION);
        PendingIntent deliverPI = PendingIntent.getBroadcast(this, 0, delive, 0);
        ContentValues cv=new ContentValues();
        // Reset before any send, because the receiver reads both values as reports come in.
        sentCode = Activity.RESULT_OK;
        // One sent report is expected per part per recipient, e.g. 2 numbers × 3 parts = 6.
        sending = phone.size() * parts.size();
        for (String pno : phone) {

            if (parts.size() > 1) {
                // One copy of the sent intent per part, so every part produces its own report and
                // the count in sending is reached.
                smsManager.sendMultipartTextMessage(pno, null, parts, new ArrayList<>(Collections.nCopies(parts.size(), sendPI)),
                        new ArrayList<>(Collections.nCopies(parts.size(), deliverPI)));
            } else {
                smsManager.sendTextMessage(pno, null, body, sendPI, deliverPI);
            }

            // The same ContentValues is reused for every recipient; each put overwrites the
            // previous values, so each insert carries the current number. The record is written
            // straight after the send call, before any result arrives. It stores the whole body as
            // one message and is typed as sent whatever the later outcome.
            cv.put("thread_id",threadId);
            cv.put("date",System.currentTimeMillis());
            cv.put("body",body);
            cv.put("read",0);
            cv.put("type",Telephony.Sms.MESSAGE_TYPE_SENT);
            cv.put("address", pno);
            this.getContentResolver().insert(SMS_URI, cv);
        }


    }
}
