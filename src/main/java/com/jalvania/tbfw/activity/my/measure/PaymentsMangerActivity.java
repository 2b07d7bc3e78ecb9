/*
 * Payment management hub: it shows the withdrawable amount loaded through MyFactory.txMoney. Its
 * buttons open withdrawal card selection, payment records, withdrawal records, card management and
 * the payment password screens. The loaded TxMoneyEntity is kept in a field and decides which
 * password screen opens. The amount loads once in onCreate and again whenever an EventEntity of
 * type "update_xixian" arrives; it is not reloaded on resume.
 */
package com.jalvania.tbfw.activity.my.measure;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.EventEntity;
import com.jalvania.tbfw.entity.TxMoneyEntity;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.manager.http.XCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//付款管理
public class PaymentsMangerActivity extends BaseActivity {
    protected TextView tvMoney;
    private TxMoneyEntity txMoneyEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_manger);
        super.onCreate(savedInstanceState);

        tvMoney = (TextView) findViewById(R.id.tv_money);
        load();

        // Events are delivered on the main thread, so load and the text update it triggers run
        // there.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tixian://提现
                startActivity(new Intent(PaymentsMangerActivity.this, SelectCardActivity.class));
                break;
            case R.id.bt_pay://付款记录
                startActivity(new Intent(PaymentsMangerActivity.this, PayRecordActivity.class));
                break;
            case R.id.btn_tixian://提现记录
                startActivity(new Intent(PaymentsMangerActivity.this, PresentRecordActivity.class));
                break;
            case R.id.btn_card://银行卡管理
                startActivity(new Intent(PaymentsMangerActivity.this, BankCardManagerActivity.class));
                break;
            case R.id.btn_pwd:
                // Paypass "0" means no password is set, so the user goes straight to setting one
                // with type 1. Any other value goes to SMS verification in CodePayPwdActivity
                // first, and so does a null txMoneyEntity when the load has not finished.
                if (txMoneyEntity != null && TextUtils.equals(txMoneyEntity.getPaypass(), "0")) {//0 未设置
                    startActivity(new Intent(PaymentsMangerActivity.this, UpdatePayPwdActivity.class)
                            .putExtra("type",1)
                    );
                } else
                    startActivity(new Intent(PaymentsMangerActivity.this, CodePayPwdActivity.class));
                break;
        }
    }

    private void load() {
        MyFactory.txMoney(this, new XCallback.XCallbackEntity<TxMoneyEntity>() {
            @Override
            public void onSuccess(int code, String msg, TxMoneyEntity data) {

                // The code is not examined, so whatever data arrives is stored for the password
                // check and its amount is shown.
                txMoneyEntity = data;
                tvMoney.setText(data.getAmount());
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity eventEntity) {
        if (TextUtils.equals(eventEntity.type, "update_xixian")) {
            load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This unregister pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
