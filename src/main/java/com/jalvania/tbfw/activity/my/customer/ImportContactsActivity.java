/*
 * Reads every phone row from the device contacts provider, sorts the rows with PinyinComparator
 * and shows them in a VarietyAdapter list with sticky letter headers and a side letter bar.
 * Contacts load in onCreate when PermissionUtil reports READ_CONTACTS as held, or later in
 * onRequestPermissionsResult once the user answers the request. Both paths run the same steps:
 * query, sort, hand the list to the adapter. setUI must run after varietyAdapter exists, because
 * the letter listener, the header decoration and the data observer all capture that one adapter
 * instance.
 */
package com.jalvania.tbfw.activity.my.customer;

import android.Manifest;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.adapter.expandRecyclerviewadapter.StickyRecyclerHeadersDecoration;
import com.jalvania.tbfw.databinding.ActivityQualiTypeBinding;
import com.jalvania.tbfw.entity.ContactsEntity;
import com.jalvania.tbfw.utils.PermissionUtil;
import com.jalvania.tbfw.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImportContactsActivity extends BaseActivity {
    private List<ContactsEntity> list;
    private RecyclerView mRecyclerView;
    private SideBar mSideBar;
    private VarietyAdapter varietyAdapter;
    private PinyinComparator pinyinComparator;
    private ActivityQualiTypeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quali_type);
        super.onCreate(savedInstanceState);
        mSideBar = binding.contactSidebar;
        mRecyclerView = binding.contactMember;
        mSideBar.setTextView(binding.contactDialog);
        varietyAdapter = new VarietyAdapter();
        pinyinComparator =new PinyinComparator();
        setUI();
        // permissions is declared below, but as an instance field initializer it is already filled
        // before onCreate runs.
        if (PermissionUtil.initPermission(this, permissions)) {
            List<ContactsEntity> list =getPhoneNumberFromMobile();
            // Sorting before setData keeps rows with the same first letter together, which the
            // sticky headers and getPositionForSection's first-match scan both depend on.
            Collections.sort(list, pinyinComparator);
            varietyAdapter.setData(list);
            varietyAdapter.notifyDataSetChanged();
        }
    }
    String[] permissions = new String[]{
            Manifest.permission.READ_CONTACTS};

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This is the same load, sort and show sequence as onCreate, run once the permission
        // dialog returns and PermissionUtil accepts the result.
        if (PermissionUtil.isPermission(this, permissions, "读取通信录")) {
            List<ContactsEntity> list =getPhoneNumberFromMobile();
            Collections.sort(list, pinyinComparator);
            varietyAdapter.setData(list);
            varietyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each phone row becomes one entry, so a contact with two numbers appears twice. The list
     * field is replaced on every call. A null cursor yields an empty list.
     */
    public List<ContactsEntity> getPhoneNumberFromMobile() {
        list=new ArrayList<>();
        // 得到手机通讯录联系人信息
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        // 在循环中获取ContactsContract.CommonDataKinds.Phone中的信息
        while (cursor != null && cursor.moveToNext()){
            ContactsEntity phoneInfo=new ContactsEntity();
            // 得到联系人名称
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            // 得到手机号码
            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            phoneInfo.setName(name);
            phoneInfo.setMobile(number);
            list.add(phoneInfo);
        }
        // The cursor is closed only after the loop has copied every row, since the loop reads it
        // directly.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    private void setUI(){
        //设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = varietyAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with that letter. For example, touching "Z" with no Z
                // entries leaves the list where it is.
                if (position != -1) {
                    mRecyclerView.getLayoutManager().scrollToPosition(position);
                }
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(varietyAdapter);
        // It is final so the anonymous observer below can capture it.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(varietyAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        // On each full data change, such as setData, the decoration is told to rebuild its headers
        // for the new rows.
        varietyAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }
}
