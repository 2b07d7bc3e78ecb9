/*
 * Shows two assistant contacts for one business category and lets the user call either one. The
 * constructor takes a category index and an AssistantEntity. onCreateView inflates the layout,
 * looks up the views, then setNum picks a background colour and the assistant pair for that index.
 * operation fills in the two names and sets click listeners that first ask for the CALL_PHONE
 * permission and then place the call.
 */
package com.jalvania.tbfw.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.AssistantEntity;
import com.jalvania.tbfw.utils.XToastUtil;

@SuppressLint("ValidFragment")
public class AssistantFragment extends Fragment {
    protected View rootView;
    /**
     * Category index read by setNum, using the mapping in its comment; any value outside 0–4
     * leaves the names, background and click listeners unset.
     */
    public int num;
    private AssistantEntity assistantEntity;
    protected LinearLayout btZhuliOne;
    protected LinearLayout btZhuliTwo;
    protected LinearLayout linBg;
    protected TextView tvTelOne;
    protected TextView tvTelTwo;

    /**
     * Both arguments must be set before onCreateView, because setNum reads them there.
     */
    public AssistantFragment(int num, AssistantEntity assistantEntity){
       this.num = num;
        this.assistantEntity = assistantEntity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters from the container are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.fragment_assistant, null);
        initView();
        setNum();
        return rootView;
    }

    private void initView() {
        btZhuliOne = (LinearLayout) rootView.findViewById(R.id.bt_zhuli_one);
        btZhuliTwo = (LinearLayout) rootView.findViewById(R.id.bt_zhuli_two);
        linBg = (LinearLayout) rootView.findViewById(R.id.lin_bg);
        tvTelOne = (TextView) rootView.findViewById(R.id.tv_tel_one);
        tvTelTwo = (TextView) rootView.findViewById(R.id.tv_tel_two);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Only forwards the result. Nothing here places the call once permission is granted, so
        // the user has to tap the button again.
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * 0 招标
     * 1 预算
     * 2 项目
     * 3 竣工
     * 4 销售
     */
    private void setNum() {
        // Each case reads entries 0 and 1 of that category's assistant list. A list with fewer
        // than two entries throws IndexOutOfBoundsException, and a null category object throws
        // NullPointerException.
        switch (num) {
            case 0:
                linBg.setBackgroundResource(R.drawable.bg_yellow_fillet);
                operation(assistantEntity.getTender().getAssistant().get(0).getName(),assistantEntity.getTender().getAssistant().get(1).getName(),
                        assistantEntity.getTender().getAssistant().get(0).getTel(), assistantEntity.getTender().getAssistant().get(1).getTel());
                break;
            case 1:
                linBg.setBackgroundResource(R.drawable.bg_violet_fillet);
                operation(assistantEntity.getBudget().getAssistant().get(0).getName(),assistantEntity.getBudget().getAssistant().get(1).getName(),
                        assistantEntity.getBudget().getAssistant().get(0).getTel(), assistantEntity.getBudget().getAssistant().get(1).getTel());

                break;
            case 2:
                linBg.setBackgroundResource(R.drawable.bg_blue_fillet);
                operation(assistantEntity.getProject().getAssistant().get(0).getName(),assistantEntity.getProject().getAssistant().get(1).getName(),
                        assistantEntity.getProject().getAssistant().get(0).getTel(), assistantEntity.getProject().getAssistant().get(1).getTel());

                break;
            case 3:
                linBg.setBackgroundResource(R.drawable.bg_green_fillet);
                operation(assistantEntity.getBudget().getAssistant().get(0).getName(),assistantEntity.getBudget().getAssistant().get(1).getName(),
                        assistantEntity.getBudget().getAssistant().get(0).getTel(), assistantEntity.getBudget().getAssistant().get(1).getTel());
                break;
            case 4:
                linBg.setBackgroundResource(R.drawable.bg_orange_fillet);
                operation(assistantEntity.getSeale().getAssistant().get(0).getName(),assistantEntity.getSeale().getAssistant().get(1).getName(),
                        assistantEntity.getSeale().getAssistant().get(0).getTel(), assistantEntity.getSeale().getAssistant().get(1).getTel());
                break;
        }
    }

    /**
     * The names go into the text views and the numbers are captured only for the click listeners.
     * An empty name shows a toast and leaves that view's existing text in place, but its button
     * still calls the number.
     */
    private void operation(String name1,String name2,final String mobile1,final String mobile2) {
        if (!TextUtils.isEmpty(name1)){
            tvTelOne.setText(name1);
        }else {
            XToastUtil.showToast(getActivity(),"电话为空");
        }
        if (!TextUtils.isEmpty(name2)){
            tvTelTwo.setText(name2);
        }else {
            XToastUtil.showToast(getActivity(),"电话为空");
        }
        btZhuliOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is asynchronous, so on the first tap tellPhone usually
                // finds the permission not yet granted and does nothing.
                checkPermissions();
                tellPhone(mobile1);
            }
        });
        btZhuliTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                tellPhone(mobile2);
            }
        });
    }

    private void checkPermissions() {
        // Below API 23 the permission is granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 未授予拨打电话权限时申请，requestCode 为 30
            int checkSelfPermission = getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (checkSelfPermission!= PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},30);
            }
        }
    }

    private void tellPhone(String mobile) {
        // ACTION_CALL dials immediately rather than opening the dialer, which is why CALL_PHONE is
        // required. For example, a mobile of "123" builds the URI "tel:123".
        Uri uri_two = Uri.parse("tel:" +mobile);
        Intent intent_two = new Intent(Intent.ACTION_CALL, uri_two);
        int checkSelfPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        // Without the permission the call is skipped silently, with no message to the user.
        if (checkSelfPermission==PackageManager.PERMISSION_GRANTED) {
            startActivity(intent_two);
        }
    }

}
