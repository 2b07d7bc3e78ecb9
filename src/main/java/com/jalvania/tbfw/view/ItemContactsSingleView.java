/*
 * Shows one contact's name and area and dials the contact's mobile number directly when the call
 * icon is tapped. setContacts must run before a tap, since onClick reads the stored entity to
 * build the tel: URI. On Android 6.0 and later the click first checks the CALL_PHONE runtime
 * permission. When that permission is denied, a dialog offers to open this app's system settings
 * page, and no call is placed on that tap.
 */
package com.jalvania.tbfw.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.ContactsEntity;

/**
 * Inflates its layout into itself, so the layout's views become children of this FrameLayout, and
 * it serves as the click listener for its own call icon.
 */
public class ItemContactsSingleView extends FrameLayout implements View.OnClickListener {

    private View rootView;
    private Context mContext;
    protected TextView tvName;
    protected TextView tvArea;
    protected ImageView btnCell;
    private ContactsEntity contactsEntity;

    public ItemContactsSingleView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public ItemContactsSingleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ItemContactsSingleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ItemContactsSingleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this as root attaches the inflated layout here, so the lookups in initView
        // search the inflated children.
        rootView = View.inflate(context, R.layout.item_contacts_single_view, this);
        mContext = getContext();
        initView(rootView);
    }

    @Override
    public void onClick(View v) {
        // The call icon is the only view registered with this listener, in initView.
        if (v.getId() == R.id.btnCell) {
            // ACTION_CALL places the call without showing a dialer screen, which is why the
            // CALL_PHONE permission is checked before starting it.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactsEntity.getMobile()));
            // Below API 23 permissions are granted at install time, so the runtime check is
            // skipped and the call starts right away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                //检查是否有电话权限
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {

                    if (checkPermission == PackageManager.PERMISSION_DENIED) {//缺少权限

                        // The positive button opens the system details page for this package,
                        // where the permission can be granted. The negative button only dismisses
                        // the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("没有权限");
                        builder.setMessage("是否去授予拨打电话权限");
                        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A package: URI carrying this app's package name selects which
                                // app's settings page opens.
                                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                                mContext.startActivity(intent);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();

                        // Returning here means this tap never places a call; the user has to grant
                        // the permission and tap again.
                        return;
                    }

                    ((Activity) mContext).requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                            30);


                    return;
                }
            }
            // Reached below API 23, or when the permission is already granted.
            mContext.startActivity(intent);
        }
    }

    /**
     * Keeps the entity for a later call and fills the name and area text. The entity must be
     * non-null here, since its getters are called directly.
     */
    public void setContacts(ContactsEntity contactsEntity) {
        this.contactsEntity = contactsEntity;
        tvName.setText(contactsEntity.getName());
        tvArea.setText(contactsEntity.getArea());
    }

    private void initView(View rootView) {
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvArea = (TextView) rootView.findViewById(R.id.tv_area);
        btnCell = (ImageView) rootView.findViewById(R.id.btnCell);
        btnCell.setOnClickListener(this);

    }
}
