/*
 * Shows a titled list dialog whose entries come from the photo_arr array resource and forwards the
 * choice to the given CramUtils: index 0 calls camera, index 1 calls album, and any other index
 * does nothing.
 */
package com.jalvania.tbfw.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.utils.CramUtils;

public class DialogShow {

    public static void showAddPicAlert(Context content, final CramUtils cramUtils) {
        AlertDialog.Builder builder = new AlertDialog.Builder(content);
        builder.setTitle("设置头像");
        builder.setItems(R.array.photo_arr, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                switch (arg1) {
                    case 0:
                        cramUtils.camera();
                        break;
                    case 1:
                        cramUtils.album();
                        break;

                }
            }
        });
        builder.create().show();

    }
}
