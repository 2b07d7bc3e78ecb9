/*
 * Builds the app's modal dialogs and one popup menu with static methods. Each method inflates a
 * layout into a Dialog or PopupWindow, wires its buttons with anonymous listeners and reports the
 * user's choice through a small callback interface (OnResult, OnResultPj, OnResultPwd), an
 * Api.Callback, or by starting an Activity. The static fields score, map and space are shared
 * state that only the rating dialog uses. They are reset each time it opens, so only one rating
 * dialog's choices are held at a time. showLoadDialog is the one builder that returns its Dialog
 * unshown and leaves show and dismiss to the caller.
 */
package com.jalvania.tbfw.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.home.FeedbackActivity;
import com.jalvania.tbfw.activity.home.HelpActivity;
import com.jalvania.tbfw.entity.AdvEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.view.PayPwdEditText;
import com.jalvania.tbfw.x;
import com.mitario.mob.share.share.ShareAllUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomDialogUtil {

    /**
     * Holds the rating chosen in the rating dialog as "5", "3" or "1". It stays null if no radio
     * button is picked before confirming.
     */
    private static String score = null;
    /**
     * Holds the reasons ticked in the rating dialog, each stored with itself as both key and
     * value, so ticking the same reason again cannot add a duplicate.
     */
    private static Map<String, String> map = new HashMap<>();
    /**
     * Holds the comma-joined reasons handed to OnResultPj. It is built by appending, so it must be
     * emptied before each rating dialog opens.
     */
    private static String space = "";

    /**
     * Builds a loading dialog but does not show it; the caller owns show and dismiss. A null or
     * empty msg hides the message line instead of showing blank text.
     */
    public static Dialog showLoadDialog(Context context, String msg) {

        //使用设置的样式，创建dialog
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);

        //获取布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_loading, null);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // visible around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //设置view
        dialog.setContentView(view);
        TextView tv_msg = (TextView) view.findViewById(R.id.message);
        if (!TextUtils.isEmpty(msg)) {
            tv_msg.setText(msg);
        } else {
            tv_msg.setVisibility(View.GONE);
        }

        return dialog;
    }


    /**
     * 退出登录
     *
     * @param context
     */
    public static void logout(final Activity context) {
        // Reuses the dialog_refund confirm layout, relabelling its buttons 否/是 and setting the
        // exit question as the message.
        final Dialog dialog = new Dialog(context,
                R.style.Theme_Dialog);
        // 获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_refund,
                null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置view
        dialog.setContentView(view);
        dialog.show();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_msg);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        bt_cancel.setText("否");
        Button bt_sure = (Button) view.findViewById(R.id.bt_sure);
        bt_sure.setText("是");
        tv_title.setText("是否退出?");

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before logging out and finishing, so the dialog's window is removed
                // before the Activity finishes.
                dialog.dismiss();
                x.user().logOut(false);
                context.finish();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    /**
     * 首页弹出菜单
     *
     * @param context
     */
    public static void showIndexPopup(final Activity context, View v, final AdvEntity advEntity) {
        // Shows a popup menu anchored below v with four entries: help and feedback start
        // Activities, the phone entry calls advEntity's server number, and share opens a share
        // sheet filled from advEntity's share data.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_index, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView bt_help = (TextView) view.findViewById(R.id.bt_help);
        TextView bt_kf = (TextView) view.findViewById(R.id.bt_kf);
        TextView bt_share = (TextView) view.findViewById(R.id.bt_share);
        TextView bt_advice = (TextView) view.findViewById(R.id.bt_advice);

        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a non-null background lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v);

        bt_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, HelpActivity.class));
                popupWindow.dismiss();
            }
        });
        bt_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone entry closes the popup first, even when it then only asks for
                // permission.
                popupWindow.dismiss();
                // From Android 6.0, CALL_PHONE is a runtime permission. When it is missing, a
                // request with code 30 is sent and the click ends. The result arrives in the
                // Activity's onRequestPermissionsResult, and the user must tap again after
                // granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCallPhonePermission = context.checkSelfPermission(Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        //如果没有授予该权限，就去提示用户请求
                        context.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 30);
                        return;
                    }
                }
                // The tel: scheme with ACTION_CALL dials the number directly instead of only
                // opening the dialer.
                Uri data = Uri.parse("tel:" + advEntity.getServer_phone());
                Intent intent = new Intent(Intent.ACTION_CALL, data);
                //检查权限
                if (ActivityCompat.checkSelfPermission(context,  Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                context.startActivity(intent);
            }
        });
        bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share is skipped silently when there is no AdvEntity or no share data. Only a
                // completed share reports back through MyFactory.addShareInfo; errors and cancels
                // do nothing.
                if(advEntity != null && advEntity.getShare() != null){
                    ShareAllUtils.showShare(context,advEntity.getShare().getTitle(),advEntity.getShare().getUrl(),
                            advEntity.getShare().getImg(),advEntity.getShare().getInvite_code(),new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                    MyFactory.addShareInfo(context, "");
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                }
            }
        });
        // Help and feedback dismiss the popup after starting their Activity, while the share entry
        // leaves it open.
        bt_advice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context,FeedbackActivity.class));
                popupWindow.dismiss();
            }
        });
    }

    // 基础回调接口
    public interface OnResult {
        /**
         * Receives a result code; the dialogs in this class that use this interface pass 0 on
         * confirm.
         */
        void onResult(int result);
    }

    /**
     * Shows a two-button confirm dialog with refundInfo as its message. Cancel only dismisses, and
     * confirm dismisses and then calls onResult(0), so onResult is never called on cancel or on a
     * back-press dismissal.
     */
    public static void showBaseDialog(Context context, String refundInfo, final OnResult onResult) {
        final Dialog dialog = new Dialog(context,
                R.style.DialogThemeNoTitle);
        // 获取布局
        View view_refund = LayoutInflater.from(context).inflate(
                R.layout.dialog_refund, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置view
        dialog.setContentView(view_refund);
        TextView tvMsg = (TextView) view_refund.findViewById(R.id.tv_msg);
        Button btCancel = (Button) view_refund.findViewById(R.id.bt_cancel);
        Button btSure = (Button) view_refund.findViewById(R.id.bt_sure);
        tvMsg.setText(refundInfo);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // onResult runs after dismiss, so the callback can open another dialog without
                // this one still showing.
                onResult.onResult(0);
            }
        });
        dialog.show();
    }

    /**
     * 展示提示
     *
     * @param context
     * @param onResult
     */
    public static void showIsBindDialog(final Context context, final OnResult onResult) {
        // Uses the same confirm pattern as showBaseDialog with a fixed question about publishing
        // without a bound company; only 是 reaches onResult(0).
        final Dialog dialog = new Dialog(context,
                R.style.DialogThemeNoTitle);
        // 获取布局
        View view_refund = LayoutInflater.from(context).inflate(
                R.layout.dialog_refund, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置view
        dialog.setContentView(view_refund);
        TextView tvMsg = (TextView) view_refund.findViewById(R.id.tv_msg);
        Button btCancel = (Button) view_refund.findViewById(R.id.bt_cancel);
        Button btSure = (Button) view_refund.findViewById(R.id.bt_sure);
        btCancel.setText("否");
        btSure.setText("是");
        tvMsg.setText("您未绑定企业是否继续发布？");
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onResult.onResult(0);
            }
        });
        dialog.show();
    }

    // 基础回调接口
    public interface OnResultPj {
        /**
         * result is the comma-joined reason text, which may be empty, and score is "5", "3", "1"
         * or null.
         */
        void onResult(String result, String score);
    }

    public static void showTradePingJiaDialog(final Context context, final OnResultPj onResultPj) {

        final Dialog dialog = new Dialog(context,
                R.style.DialogThemeNoTitle);
        // Clears the static state left by any earlier rating dialog; without this, reasons and
        // text from the last rating would carry into this one.
        score = null;
        space = "";
        map.clear();
        // 获取布局
        View view_pj = LayoutInflater.from(context).inflate(
                R.layout.dialog_pingjia, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置view
        dialog.setContentView(view_pj);
        Button btCancel = (Button) view_pj.findViewById(R.id.bt_cancel);
        Button btSure = (Button) view_pj.findViewById(R.id.bt_sure);
        RadioGroup mRadioGroup = (RadioGroup) view_pj.findViewById(R.id.mRadioGroup);
        final CheckBox checkboxWlx = (CheckBox) view_pj.findViewById(R.id.checkbox_wlx);
        final CheckBox checkboxBwz = (CheckBox) view_pj.findViewById(R.id.checkbox_bwz);
        final CheckBox checkboxBcx = (CheckBox) view_pj.findViewById(R.id.checkbox_bcx);
        final LinearLayout linChaping = (LinearLayout) view_pj.findViewById(R.id.lin_chaping);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the radio buttons to scores: rb_good gives "5", rb_zhong gives "3" and
                // rb_cha gives "1". Only the poor rating shows the reason checkboxes, and picking
                // another rating afterwards hides them but leaves map unchanged.
                switch (checkedId) {
                    case R.id.rb_good:
                        score = "5";
                        linChaping.setVisibility(View.GONE);

                        break;
                    case R.id.rb_zhong:
                        score = "3";
                        linChaping.setVisibility(View.GONE);
                        break;
                    case R.id.rb_cha:
                        linChaping.setVisibility(View.VISIBLE);
                        score = "1";

                        // The reason listeners are attached only once rb_cha is picked, and
                        // attached again on each later pick. A checkbox changed before rb_cha was
                        // ever picked is not recorded in map, and unticking a reason removes it
                        // again.
                        checkboxBcx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                String item = "不诚信";
                                if (isChecked) {
                                    map.put(item, item);
                                } else {
                                    map.remove(item);
                                }
                            }
                        });
                        checkboxWlx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                String item = "未主动联系报名者";
                                if (isChecked) {
                                    map.put(item, item);
                                } else {
                                    map.remove(item);
                                }
                            }
                        });
                        checkboxBwz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                String item = "发布的信息不完整";
                                if (isChecked) {
                                    map.put(item, item);
                                } else {
                                    map.remove(item);
                                }
                            }
                        });
                        break;
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first; the callback below runs whatever happens while the text is
                // built.
                dialog.dismiss();
                try {
                    // Reasons are joined only for a "1" score. Example: two ticked reasons A and B
                    // give "A,B,", and the substring drops the last comma to leave "A,B", in
                    // HashMap iteration order.
                    if ("1".equals(score)) {//原因只随差评提交
                        for (String value : map.values()) {
                            space += value + ",";
                        }
                    }
                    // For any other score, or a "1" with no reasons, space is "" and substring(0,
                    // -1) throws; the empty catch leaves space as "", so the callback gets an
                    // empty string.
                    space = space.substring(0, space.length() - 1);
                } catch (Exception e) {
                }

                onResultPj.onResult(space, score);
            }
        });
        dialog.show();
    }

    /**
     * 拍照
     */
    public static void showPhotoDialog(final Context context,final CramUtils cramUtils,RxBusResultSubscriber<ImageRadioResultEvent> resultSubscriber) {
        // Shows a chooser dialog: the camera button hands off to cramUtils.camera(), the gallery
        // button opens a single-image picker with cropping whose result goes to the caller's
        // resultSubscriber, and cancel only dismisses. Every choice closes the dialog.
        final Dialog dlg = new Dialog(context, R.style.DialogThemeNoTitle);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_photo);
        window.setWindowAnimations(R.style.mystyle); // 添加动画
        Button photograph_btn = (Button) window
                .findViewById(R.id.photograph_btn);
        Button select_photo_btn = (Button) window
                .findViewById(R.id.select_photo_btn);
        photograph_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cramUtils.camera();
                dlg.dismiss();
            }
        });
        select_photo_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker runs asynchronously: openGallery returns at once and the dialog
                // closes, while the chosen image arrives later in resultSubscriber's onEvent.
                RxGalleryFinal
                        .with(context)
                        .image()
                        .radio()
                        .cropMaxBitmapSize(1024 * 1024) // 裁剪时加载的最大Bitmap尺寸
                        .crop()
                        .imageLoader(ImageLoaderType.GLIDE)//GLIDE加载框架
                        .subscribe(resultSubscriber)
                        .openGallery();
                dlg.dismiss();
            }
        });
        Button cancel = (Button) window.findViewById(R.id.cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();

            }
        });
    }

    /**
     * 拍照
     */
    public static void showPhotoHeadDialog(final Context context,final CramUtils cramUtils) {
        // Shows the same chooser as showPhotoDialog, but the picker does not crop the gallery
        // pick. Instead, the chosen file's original path is handed to cramUtils.cropImage, so the
        // crop result arrives as an Activity result tagged CramUtils.REQUEST_CROP.
        final Dialog dlg = new Dialog(context, R.style.DialogThemeNoTitle);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_photo);
        window.setWindowAnimations(R.style.mystyle); // 添加动画
        Button photograph_btn = (Button) window
                .findViewById(R.id.photograph_btn);
        Button select_photo_btn = (Button) window
                .findViewById(R.id.select_photo_btn);
        photograph_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cramUtils.camera();
                dlg.dismiss();
            }
        });
        select_photo_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxGalleryFinal
                        .with(context)
                        .image()
                        .radio()
                        .cropMaxBitmapSize(1024) // 裁剪时加载的最大Bitmap尺寸
                        .imageLoader(ImageLoaderType.GLIDE)//GLIDE加载框架
                        .subscribe(new RxBusResultSubscriber<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent baseResultEvent) throws Exception {
                                Uri url = Uri.parse("file://"+ baseResultEvent.getResult().getOriginalPath());
                                // 裁剪图片
                                cramUtils.cropImage((Activity) context, url, 5, 5, 300, 300, CramUtils.REQUEST_CROP);
                            }
                        })
                        .openGallery();
                dlg.dismiss();
            }
        });
        Button cancel = (Button) window.findViewById(R.id.cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();

            }
        });
    }


    /**
     * 拨打电话
     *
     * @param context
     */
    public static void callPhoneDialog(final Activity context, final String phone) {
        // The call starts straight away only when PermissionUtil.initPermission returns true.
        // Otherwise, if checkSelfPermission reports CALL_PHONE as granted,
        // PermissionUtil.isPermission is called with the 拨打电话权限 label, and this invocation makes
        // no call.
        if (!PermissionUtil.initPermission(context, new String[]{Manifest.permission.CALL_PHONE})) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                PermissionUtil.isPermission(context, new String[]{Manifest.permission.CALL_PHONE}, "拨打电话权限");
            }
        } else {
            Uri data = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_CALL, data);
            context.startActivity(intent);
        }
    }

    /**
     * Shows a confirm dialog for deleting one item. Only the sure button calls
     * MyFactory.releaseDelete with uuid, type and callback, so the deletion result comes back
     * through callback and not through this method.
     */
    public static void whetherToDelete(Context context, String uuid, String type, Api.Callback callback) {
        final Dialog dialog = new Dialog(context,
                R.style.Theme_Dialog);
        // 获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_refund,
                null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置view
        dialog.setContentView(view);
        dialog.show();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_msg);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);

        Button bt_sure = (Button) view.findViewById(R.id.bt_sure);
        tv_title.setText("是否删除该条信息");

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the request is sent and neither waits for nor
                // shows the deletion result.
                MyFactory.releaseDelete(context, uuid, type, callback);
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }
    /**
     * 展示是否认证
     *
     * @param context
     */
    public static void showIsCard(final Context context, String info) {
        // Shows a single-button notice with info as its message; the button only dismisses and
        // reports nothing back.
        final Dialog dialog = new Dialog(context,
                R.style.DialogThemeNoTitle);
        // 获取布局
        View view_refund = LayoutInflater.from(context).inflate(
                R.layout.dialog_is_card, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置view
        dialog.setContentView(view_refund);
        TextView tvMsg = (TextView) view_refund.findViewById(R.id.tv_msg);
        Button btSure = (Button) view_refund.findViewById(R.id.bt_sure);
        tvMsg.setText(info);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    // 基础回调接口
    public interface OnResultPwd {
        /**
         * Receives the entered payment password as text.
         */
        void onResult(String pwd);
    }
    // 展示支付密码框
    public static void showCardPwd(final Context context, final OnResultPwd onResultPwd) {
        // Builds a payment password prompt on a PayPwdEditText; the sure button passes on only an
        // entry of at least six characters.
        final Dialog dialog = new Dialog(context,
                R.style.DialogThemeNoTitle);
        // 获取布局
        View view_refund = LayoutInflater.from(context).inflate(
                R.layout.dialog_card_pwd, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置view
        dialog.setContentView(view_refund);
        final PayPwdEditText payPwdEditText = (PayPwdEditText) view_refund.findViewById(R.id.ppe_pwd);
        payPwdEditText.initStyle(R.drawable.edit_num_bg,6,0.33f,R.color.color999999,R.color.color999999,20);
        Button btSure = (Button) view_refund.findViewById(R.id.bt_sure);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before this check, so a short entry shows a toast and
                // needs a new dialog. Example: "12345" gives the 请输入支付密码 toast, while "123456"
                // goes to onResultPwd.
                if(TextUtils.isEmpty(payPwdEditText.getPwdText().toString()) || payPwdEditText.getPwdText().toString().length()<6){
                    XToastUtil.showToast(context,"请输入支付密码");
                }else {
                    onResultPwd.onResult(payPwdEditText.getPwdText().toString());
                }
            }
        });
        dialog.show();
    }
}
