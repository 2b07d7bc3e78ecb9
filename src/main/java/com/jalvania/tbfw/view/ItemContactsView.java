/*
 * Shows a bus contact's name and area and, when the phone icon is tapped, places a call to the
 * contact's mobile number only if PermissionUtil reports the CALL_PHONE permission as held. The
 * permission helper is prepared once during construction. setData must supply the contact before a
 * tap, because the click reads its mobile number.
 */
package com.jalvania.tbfw.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.info.BusInfo;
import com.jalvania.tbfw.utils.PermissionUtil;

public class ItemContactsView extends LinearLayout implements View.OnClickListener {
    private View rootView;
    protected TextView name;
    protected TextView area;
    protected ImageView btnDh;
    private BusInfo.ContactsEntity contactsEntity;
    /**
     * Field initializers run after super() returns and before the constructor body, so this helper
     * and the permission array are ready when init uses them.
     */
    PermissionUtil permissionUtil = new PermissionUtil();
    String[]    permissions     = new String[]{Manifest.permission.CALL_PHONE};

    public ItemContactsView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ItemContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ItemContactsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ItemContactsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Runs before inflation, on every constructor path, with the same single CALL_PHONE
        // permission that the click later checks.
        permissionUtil.initPermission(getContext(),permissions);

        setBackgroundResource(R.color.white);
        // Inflating with this as root adds the layout on top of the white background set just
        // above.
        rootView = View.inflate(context, R.layout.item_contacts_view, this);
        initView(rootView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDh) {

            // The call intent is built and started only when isPermission returns true; otherwise
            // the tap does nothing further here.
            if (permissionUtil.isPermission(getContext(),permissions,"拨打电话权限")){
                Uri uri = Uri.parse("tel:" + contactsEntity.getMobile());
                // ACTION_CALL dials at once rather than opening the dialer, which is why it sits
                // behind the permission check.
                Intent it=new Intent(Intent.ACTION_CALL,uri);
                getContext().startActivity(it);
            }
        }
    }

    public void setData(BusInfo.ContactsEntity contactsEntity) {
        this.contactsEntity = contactsEntity;
        name.setText(contactsEntity.getName());
        area.setText(contactsEntity.getArea());
    }

    private void initView(View rootView) {
        name = (TextView) rootView.findViewById(R.id.name);
        area = (TextView) rootView.findViewById(R.id.area);
        btnDh = (ImageView) rootView.findViewById(R.id.btnDh);
        btnDh.setOnClickListener(this);
    }
}
