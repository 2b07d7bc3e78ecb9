/*
 * Shows and edits the current user's profile: real name, avatar and area, plus links to password
 * change and logout. Name and area edits open other screens whose results return as sticky events
 * on the default EventBus. onResume reads those events, saves each change through
 * Api.saveUserinfo, then removes every sticky event. The avatar is picked and cropped through
 * CramUtils, shown from the local file and uploaded from onActivityResult. A loading dialog is
 * kept in a field until the upload finishes.
 */
package com.jalvania.tbfw.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.input.AreaActivity;
import com.jalvania.tbfw.activity.input.SendInputActivity;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.entity.IconEntity;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.entity.UserInfoEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.ProgressCallBack;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.CramUtils;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.view.ItemOptionView;
import com.jalvania.tbfw.x;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity {
    protected SimpleDraweeView imgHead;
    protected ImageView btRedpack;
    protected RelativeLayout rvHead;
    protected ItemOptionView btnName;
    protected ItemOptionView btnPwd;
    protected TextView btnExit;
    protected ItemOptionView btnArea;
    private UserInfoEntity userInfo;
    private CramUtils cramUtils;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_info);
        super.onCreate(savedInstanceState);

        initView();
        // The same cached object feeds showData and the name and password buttons.
        userInfo = x.user().getUserInfo();
        cramUtils = new CramUtils(this);
        showData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        InputText inputText = EventBus.getDefault().getStickyEvent(InputText.class);
        if (inputText != null) {
            // The title set when the name editor was opened is the key that routes the returned
            // text to the realname save.
            switch (inputText.getTitle()) {
                case "请输入姓名":
                    ParamsMap paramsMap = new ParamsMap();
                    paramsMap.put("realname", inputText.getText());
                    Api.saveUserinfo(this, paramsMap, new Api.Callback() {
                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onSuccess(Object data) {
                            // The cached realname and the label change only in onSuccess, after
                            // the save request completes.
                            x.user().getUserInfo().setRealname(inputText.getText());
                            btnName.setContent(inputText.getText());
                        }
                    });
                    break;

            }
        }

        AreaEntity areaEntity = EventBus.getDefault().getStickyEvent(AreaEntity.class);
        if (areaEntity != null) {
            // Unlike the name, the area label changes before the save request, and the save's
            // result is not used.
            btnArea.setContent(areaEntity.getArea_name());
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("area", areaEntity.getArea_id());
            Api.saveUserinfo(this, paramsMap, new Api.Callback() {
                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(Object data) {
                }
            });
        }

        // Removes sticky events of every type, not only InputText and AreaEntity, so each result
        // is applied at most once even if onResume runs again.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void initView() {
        imgHead = (SimpleDraweeView) findViewById(R.id.img_head);
        btRedpack = (ImageView) findViewById(R.id.bt_redpack);
        rvHead = (RelativeLayout) findViewById(R.id.rv_head);
        btnName = (ItemOptionView) findViewById(R.id.btn_name);
        btnPwd = (ItemOptionView) findViewById(R.id.btn_pwd);
        btnExit = (TextView) findViewById(R.id.btn_exit);
        btnArea = (ItemOptionView) findViewById(R.id.btn_area);
    }

    private void showData() {
        btnName.setContent(userInfo.getRealname());
        imgHead.setImageURI(userInfo.getAvatar());
        btnArea.setContent(userInfo.getArea());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_area:
                startActivity(new Intent(this,AreaActivity.class).putExtra("title","地区选择"));

                break;
            case R.id.btn_name:
                InputText inputText = new InputText();
                inputText.setHint("请输入姓名");
                inputText.setText(userInfo.getRealname());
                // Must match the case label in onResume, otherwise the returned text is never
                // saved.
                inputText.setTitle("请输入姓名");
                inputText.setType(InputText.Type.SINGLE_TEXT);
                SendInputActivity.startActivity(this, inputText);
                break;
            case R.id.rv_head:
                CustomDialogUtil.showPhotoHeadDialog(this, cramUtils);

                break;
            case R.id.btn_pwd:
                // The login name goes to the password screen as the "phone" extra.
                startActivity(new Intent(this, FindPasswordActivity.class).putExtra("title", "修改密码").putExtra("phone", userInfo.getLogin_name()));

                break;
            case R.id.btn_exit:
                CustomDialogUtil.logout(this);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that cramUtils reports as a finished crop leads to the preview and upload;
        // other results fall through.
        if (cramUtils.onResultCropImage(requestCode, resultCode, data)) {
            imgHead.setImageURI("file://" + cramUtils.imgPath);
            upload(cramUtils.imgPath);
        }
    }


    private void upload(String path) {
        dialog = CustomDialogUtil.showLoadDialog(this, "上传头像...");
        dialog.show();
        // Sends the file under field name "head_img" to "member/avatar" with no extra parameters;
        // progress updates are ignored.
        x.http().upload(this, "member/avatar", null, "head_img", new File(path), new ProgressCallBack() {
            @Override
            public void onProgress(long total, long current) {

            }
        }, new XCallback.XCallbackEntity<IconEntity>() {
            @Override
            public void onFinished() {
                // Closes the loading dialog opened in upload; onSuccess only shows the server
                // message.
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String msg, IconEntity data) {
                // The returned IconEntity is not applied to the cached user info or the head view.
                XToastUtil.showToast(UserInfoActivity.this, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                // Tells the callback to parse the response as an XResult wrapping an IconEntity.
                return new TypeReference<XResult<IconEntity>>() {
                };
            }

        });
    }
}
