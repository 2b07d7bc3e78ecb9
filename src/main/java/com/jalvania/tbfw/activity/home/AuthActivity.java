/*
 * Collects two certificate images and submits them together. Each slot is filled either from the
 * photo dialog's gallery event or from a crop result in onActivityResult, and it stores a local
 * file path. Submitting starts two uploads at once. Each successful callback records the server id
 * it returns, and whichever upload finishes second calls HomeFactory.submitAuth with both ids and
 * the loading dialog. If either upload fails, the code shows the message, dismisses the dialog and
 * cancels the other request.
 */
package com.jalvania.tbfw.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.release.UploadImageEntity;
import com.jalvania.tbfw.factory.HomeFactory;
import com.jalvania.tbfw.manager.http.ProgressCallBack;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.CramUtils;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.view.Toolbar;
import com.jalvania.tbfw.x;

import java.io.File;

import okhttp3.Call;

public class AuthActivity extends BaseActivity {
    private UploadImageEntity uploadImageEntity;
    private Dialog dialog;
    private String path1;
    private String path2;
    private String id1;//上传后服务器给的图片id，选的图片路径留着重试时再传
    private String id2;
    private CramUtils cramUtils;
    protected SimpleDraweeView ivOne;
    protected SimpleDraweeView ivTwo;
    protected Button btnSumbit;
    /**
     * Selects which slot a crop result from onActivityResult fills. A tap on the first image sets
     * it to true, and a tap on the second sets it to false.
     */
    boolean isChoice = false;
    /**
     * Counts finished uploads as a flag. The first successful upload sees false and only sets it
     * to true. The second sees true and submits. For example, if path2 finishes first, its
     * callback sets the flag, and path1's later callback then calls submitAuth with id1 and id2.
     */
    boolean isUpload = false;
    /**
     * These hold the two in-flight requests so that a failing upload can cancel its sibling.
     */
    Call call1;
    Call call2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth);
        super.onCreate(savedInstanceState);
        initView();
        cramUtils = new CramUtils(this);
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivOne = (SimpleDraweeView) findViewById(R.id.iv_one);
        ivTwo = (SimpleDraweeView) findViewById(R.id.iv_two);
        btnSumbit = (Button) findViewById(R.id.btn_sumbit);

        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        btnSumbit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_sumbit:
                // Both slots are required, so an empty or null path stops the submit with a toast
                // before any upload starts.
                if (TextUtils.isEmpty(path1) || TextUtils.isEmpty(path2)) {
                    XToastUtil.showToast(this, "请选择上传证件图片");
                    return;
                }
                uploadImage();
                break;
            case R.id.iv_one:
                isChoice = true;
                // The gallery result arrives later through the subscriber. It writes path1
                // directly and does not depend on isChoice.
                CustomDialogUtil.showPhotoDialog(this, cramUtils, new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        ivOne.setImageURI("file://" + imageRadioResultEvent.getResult().getOriginalPath());
                        path1 = imageRadioResultEvent.getResult().getOriginalPath();
                    }
                });
                break;
            case R.id.iv_two:
                CustomDialogUtil.showPhotoDialog(this, cramUtils, new RxBusResultSubscriber<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        ivTwo.setImageURI("file://" + imageRadioResultEvent.getResult().getOriginalPath());
                        path2 = imageRadioResultEvent.getResult().getOriginalPath();
                    }
                });
                // This is set after the dialog opens. That causes no problem, because the crop
                // result arrives later in onActivityResult.
                isChoice = false;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check passes only when the result belongs to the crop flow. The cropped file's
        // location is then read from cramUtils.imgPath rather than from the intent.
        if (cramUtils.onResultCropImage(requestCode, resultCode, data)) {
            File file = new File(cramUtils.imgPath);
            // A crop that reports success but left no file is treated as a failed pick, and
            // neither path changes.
            if (!file.exists()) {
                XToastUtil.showToast(this, "选择图片失败,请重新选择");
            } else {
                if (isChoice) {
                    ivOne.setImageURI("file://" + cramUtils.imgPath);
                    path1 = cramUtils.imgPath;
                } else {
                    ivTwo.setImageURI("file://" + cramUtils.imgPath);
                    path2 = cramUtils.imgPath;
                }
            }
        }
    }

    private void uploadImage() {
        // This resets the completion flag so that a retry after a failure counts its two uploads
        // from zero.
        isUpload = false;
        dialog = CustomDialogUtil.showLoadDialog(this, "正在上传");
        // Touches outside the dialog cannot dismiss it, so it stays up until submitAuth or a
        // failure branch handles it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        File file = new File(path1);
        call1 = x.http().upload(this, "home/uplode", null, "image", file,
                new ProgressCallBack() {
                    @Override
                    public void onProgress(long total, long current) {
                        //进度
                    }
                }, new XCallback.XCallbackEntity<UploadImageEntity>() {

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, UploadImageEntity data) {
                        // A code of 0 means success. The id comes from the first entry of the
                        // returned image list.
                        if (code == 0) {
                            id1 = data.getImage().get(0).getSuccessId();

                            if (isUpload)
                                HomeFactory.submitAuth(AuthActivity.this, id1, id2, dialog);

                            isUpload = true;
                        } else {
                            XToastUtil.showToast(AuthActivity.this, msg);
                            dialog.dismiss();
                            call2.cancel();
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<UploadImageEntity>>() {
                        };
                    }
                });

        File file2 = new File(path2);
        call2 = x.http().upload(this, "home/uplode", null, "image", file2,
                new ProgressCallBack() {
                    @Override
                    public void onProgress(long total, long current) {
                        //进度
                    }
                }, new XCallback.XCallbackEntity<UploadImageEntity>() {

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, UploadImageEntity data) {
                        // This mirrors path1's callback but fills id2. The shared isUpload flag
                        // decides which of the two callbacks submits.
                        if (code == 0) {
                            id2 = data.getImage().get(0).getSuccessId();

                            if (isUpload)
                                HomeFactory.submitAuth(AuthActivity.this, id1, id2, dialog);

                            isUpload = true;
                        } else {
                            XToastUtil.showToast(AuthActivity.this, msg);
                            dialog.dismiss();
                            call1.cancel();
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<UploadImageEntity>>() {
                        };
                    }
                });
    }
}
