/*
 * Shows a paged list of the user's enrollments filtered by a status string passed in at
 * construction, refreshing on every resume and whenever an EventBus string event with the matching
 * tag arrives. The status travels through the arguments bundle so onCreate can restore it, and
 * initView then configures the shared list view with the endpoint, the parse type and the holders.
 * EventBus registration in onCreate is paired with unregistration in onDestroy. On Android 6.0 and
 * later the view creation also asks for the phone-call permission if it has not been granted.
 */
package com.jalvania.tbfw.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.EnrollEntity;
import com.jalvania.tbfw.holder.EnrollHolder;
import com.jalvania.tbfw.holder.NoEnrollHolder;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.jalvania.tbfw.view.recyclerView.XNoDataTipsHolder;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MyEnrollFragment extends Fragment {
    protected View rootView;
    protected XRecyclerEntityView mXRecyclerEntityView;
    protected XRecyclerViewAdapter xRecyclerViewAdapter;
    /**
     * Status filter for the list, sent as the "status" query parameter; onCreate always reloads it
     * from the arguments bundle.
     */
    private String state;

    public MyEnrollFragment() {
    }

    /**
     * Copies the status into the arguments so an instance rebuilt by the system through the
     * no-argument constructor still gets the same filter in onCreate.
     */
    public MyEnrollFragment(String state) {
        this.state = state;
        Bundle bundle = new Bundle();//系统重建时由此取回
        bundle.putString("state", state);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field from the arguments, so the value seen by initView is the bundled
        // one, not only the one set in the constructor.
        state = getArguments().getString("state");
        // Registered here and unregistered in onDestroy, so refresh events reach this fragment for
        // its whole lifetime, including while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_list, null);
        initView();
        checkPermissions();
        return rootView;
    }

    private void initView() {
        mXRecyclerEntityView = (XRecyclerEntityView) rootView.findViewById(R.id.mXRecyclerEntityView);
        // The type reference wraps a page of EnrollEntity in the result envelope, and it must
        // match the EnrollEntity holder bound just below.
        mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<EnrollEntity>>>() {
        });
        xRecyclerViewAdapter = mXRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(EnrollEntity.class, EnrollHolder.class);

        // Request is GET to user/sign/list with status set to the fragment's state, for example
        // status=1 when constructed with "1".
        mXRecyclerEntityView.setUrl(ConstHost.getHostUrl() + "user/sign/list");
        mXRecyclerEntityView.put("status", state);
        mXRecyclerEntityView.setMethod("GET");

        // Turns on the empty-list tip, shown with NoEnrollHolder through the XNoDataTipsHolder
        // binding below.
        xRecyclerViewAdapter.setShowNOData(true);
        xRecyclerViewAdapter.bindHolder(XNoDataTipsHolder.class, NoEnrollHolder.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the fragment resumes, so returning from another screen shows
        // current data.
        mXRecyclerEntityView.onRefresh();


    }

    //6.0权面授权
    private void checkPermissions() {
        // Runtime permission checks only exist from API 23; on older versions the call permission
        // is granted at install and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查该权限是否已经获取


            int checkCallPhonePermission1 = getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE);
            // 权限是否已经 授权 GRANTED---授权 DINIED---拒绝
            if (checkCallPhonePermission1 != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                requestPermissions(new String[]{ Manifest.permission.CALL_PHONE}, 30);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    //接收请求结果回调的 权限管理
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // The permission result, sent back with request code 30, is only passed to super; nothing
        // here reacts to grant or denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String type) {
        // TextUtils.equals tolerates a null event string; any other string is ignored.
        if (TextUtils.equals(type, "我的报名")) {
            mXRecyclerEntityView.onRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
