/*
 * Shows a prompt asking the user to log in, keeping the dialog in a static field so repeated calls
 * while it is on screen do not stack copies. Its confirm button sets the current user's uid to
 * zero and then calls logOut(true) on the object from x.user(); the cancel button just dismisses
 * the dialog.
 */
package com.jalvania.tbfw.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalvania.tbfw.x;

public class ToLoginDialog {
    /**
     * Shared by all calls; a new dialog is built only when none exists yet or the previous one is
     * no longer showing.
     */
    static AlertDialog alertDialog;

    public static void showToLoginDialog(final Context context) {
        if (alertDialog==null||!alertDialog.isShowing()){
            alertDialog =  new AlertDialog.Builder(context)
                    .setTitle("未登录")
                    .setMessage("是否现在去登录?")
                    .setPositiveButton("去登录",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    if(x.user()!=null){
                                        // The uid is cleared before logOut runs, so logOut sees a
                                        // uid of zero.
                                        x.user().getUserInfo().uid = 0;
                                    }
                                    x.user().logOut(true);

                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
        }
    }
}
