/*
 * Shows the signed-in user's company, or an empty state with add buttons when there is none. The
 * view is filled from two sources. Each onResume asks the server at user/company. A "bind" event
 * on the EventBus redraws the view from the cached user info through load(). The activity
 * registers with the EventBus in onCreate and unregisters in onDestroy, so events only arrive
 * while it exists. Clicks open the company details screen or the add-company flow. The add flow
 * asks for confirmation first when a company name is already cached.
 */
package com.jalvania.tbfw.activity.my.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.EventEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.view.ItemOptionView;
import com.jalvania.tbfw.view.Toolbar;
import com.jalvania.tbfw.x;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterpriseActivity extends BaseActivity {

    protected TextView btnRight;
    protected ItemOptionView btnName;
    protected Button tvGoAdd;
    protected LinearLayout linNo;
    protected LinearLayout itemview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_enterprise);
        // The layout is set before super.onCreate, so the base class setup runs with the views
        // already inflated.
        super.onCreate(savedInstanceState);
        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        this.btnRight = (TextView) findViewById(R.id.btn_right);
        // The activity itself is the listener, and onClick below routes on the clicked view id.
        this.btnRight.setOnClickListener(this);
        this.btnName = (ItemOptionView) findViewById(R.id.btn_name);
        this.tvGoAdd = (Button) findViewById(R.id.bt_goAdd);
        this.linNo = (LinearLayout) findViewById(R.id.lin_no);
        btnRight.setText("添加企业");
        // toolbar is a field inherited from BaseActivity, set here from this layout.
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.itemview = (LinearLayout) findViewById(R.id.itemview);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, so coming back from the add or details screens redraws
        // the state from the server.
        x.http().post(this, ConstHost.getHostUrl() + "user/company", new ParamsMap(), new XCallback.XCallbackEntity<String>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, String object) {
                // For example, code 0 with "Acme" shows the company row. Code 0 with an empty
                // string, or any nonzero code, shows the empty state and the right button.
                if (code == 0 && !TextUtils.isEmpty(object)) {
                    itemview.setVisibility(View.VISIBLE);
                    linNo.setVisibility(View.GONE);
                } else {
                    itemview.setVisibility(View.GONE);
                    linNo.setVisibility(View.VISIBLE);
                    btnRight.setVisibility(View.VISIBLE);
                }
                // This runs in both branches, so in the empty state btnName still gets the
                // response string, which may be empty or null.
                btnName.setTitle(object);
            }

            @Override
            public TypeReference getTypeReference() {
                // This tells the callback to parse the response as an XResult that wraps a plain
                // String.
                return new TypeReference<XResult<String>>() {
                };
            }

        });

    }

    /**
     * This renders from the locally cached user info without a network call, using the same
     * visibility rules as the server response.
     */
    private void load() {
        if (!TextUtils.isEmpty(x.user().getUserInfo().getConpamy_name())) {
            itemview.setVisibility(View.VISIBLE);
            linNo.setVisibility(View.GONE);
            btnName.setTitle(x.user().getUserInfo().getConpamy_name());
        } else {
            itemview.setVisibility(View.GONE);
            linNo.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // There is no default case; other ids only get the base class handling from super.onClick.
        switch (v.getId()) {
            case R.id.btn_name:
                startActivity(new Intent(this, BusinessInfoActivity.class));
                break;
            case R.id.bt_goAdd:
                startActivity(new Intent(this, AddCompanyActivity.class));
                break;
            case R.id.btn_right:
                // With no cached company name, the add screen opens at once. Otherwise a
                // confirmation dialog is shown, and only result type 0 continues to
                // AddCompanyActivity.
                if (TextUtils.isEmpty(x.user().getUserInfo().getConpamy_name())) {
                    startActivity(new Intent(this, AddCompanyActivity.class));
                } else {
                    CustomDialogUtil.showBaseDialog(this, getString(R.string.company_add), new CustomDialogUtil.OnResult() {
                        @Override
                        public void onResult(int type) {
                            if (type == 0) {
                                startActivity(new Intent(EnterpriseActivity.this, AddCompanyActivity.class));
                            }
                        }
                    });
                }
        }
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so load() can change view visibility
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity event) {
        if (TextUtils.equals(event.type, "bind")) {
            load();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so the EventBus keeps no reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
