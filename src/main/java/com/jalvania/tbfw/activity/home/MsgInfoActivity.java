/*
 * Shows one left message whose id arrives in the intent extra id. loadData asks HomeFactory for
 * it, binds the result to the layout and sets up the voice player; the call button dials the
 * message's mobile number. The data-bound layout is set before super.onCreate. onClick reads the
 * number from the binding's msginfo value, which onSuccess sets.
 */
package com.jalvania.tbfw.activity.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityMsgInfoBinding;
import com.jalvania.tbfw.entity.LeaveMsgInfoEntity;
import com.jalvania.tbfw.factory.HomeFactory;
import com.jalvania.tbfw.utils.Callback;

public class MsgInfoActivity extends BaseActivity {

    private ActivityMsgInfoBinding binding;

    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding= DataBindingUtil.setContentView(this,R.layout.activity_msg_info);
        super.onCreate(savedInstanceState);
        id=getIntent().getStringExtra("id");
        setTitle("留言");
        loadData();
    }

    private void loadData() {
        HomeFactory.getMsgInfo(this, id, new Callback<LeaveMsgInfoEntity>() {
            @Override
            public void onSuccess(LeaveMsgInfoEntity result) {
                binding.setMsginfo(result);
                binding.ivHead.setImageURI(result.getAvatar());
                // A result without content leaves the audio view as the layout gives it. With
                // content, a null or empty voice URL hides the player, and any other value shows
                // it with that URL and its duration.
                if (result.getContent() != null) {
                    if (TextUtils.isEmpty(result.getContent().getVoice())) {
                        binding.mItemAudioView.setVisibility(View.GONE);
                    } else {
                        binding.mItemAudioView.setVisibility(View.VISIBLE);
                        binding.mItemAudioView.setUrl(result.getContent().getVoice());
                        binding.mItemAudioView.setSecond(result.getContent().getDuration());
                    }
                }
            }

            @Override
            public void onFinished() {
                // The container ll is made visible here rather than in onSuccess, so showing it is
                // kept apart from how the data is bound.
                binding.ll.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_call:
                // The permission request is asynchronous, so tellPhone runs at once and dials only
                // if CALL_PHONE was already granted before this click.
                checkPermissions();
                tellPhone(binding.getMsginfo().getMobile());
                break;
            default:
                break;
        }
    }

    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (result != PackageManager.PERMISSION_GRANTED) {
                String[] permissionNeeded = new String[]{Manifest.permission.CALL_PHONE};
                // 30 is the request code handed back in onRequestPermissionsResult, which here
                // only passes it on to the base class.
                requestPermissions(permissionNeeded, 30);
            }
        }
    }

    private void tellPhone(String tel) {
        Uri uri = Uri.parse("tel:" + tel);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
