/*
 * Shows a dialog listing six share targets. When one is tapped, it shares the title, plus a text
 * built from the link and the invite code, to that target and reports the outcome to the given
 * listener.
 */
package com.mitario.mob.share.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.mitario.mob.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享:选择平台后分享标题和链接
 */
public class ShareAllUtils {

    /**
     * @param title      标题
     * @param url        链接
     * @param image      图片地址(文本分享不带图片)
     * @param inviteCode 邀请码,可为空
     */
    public static void showShare(final Context context, final String title, String url, String image, String inviteCode,
                                 final PlatformActionListener listener) {
        String text = TextUtils.isEmpty(url) ? "" : url;
        if (!TextUtils.isEmpty(inviteCode)) {
            // The newline is added only when a link is already in the text. With an empty url and
            // invite code A1 the text is just the label and A1. With both, it is the url, a
            // newline, then the label and code.
            text += (text.length() > 0 ? "\n" : "") + "邀请码:" + inviteCode;
        }
        // An effectively final copy is needed because the click listener below captures it.
        final String shareText = text;
        final String[] platforms = new String[]{
                context.getString(R.string.ssdk_wechat),
                context.getString(R.string.ssdk_wechatmoments),
                context.getString(R.string.ssdk_qq),
                context.getString(R.string.ssdk_qzone),
                context.getString(R.string.ssdk_sinaweibo),
                context.getString(R.string.ssdk_shortmessage)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.ssdk_oks_share)
                .setItems(platforms, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the same array the dialog lists, so the tapped label is
                        // the name the platform is built from.
                        Platform platform = new Platform(context, platforms[which]);
                        platform.setPlatformActionListener(listener);
                        platform.share(title, shareText);
                    }
                })
                .show();
    }
}
