/*
 * First step of adding a bank card: it collects the holder's name and the card number, and keeps
 * the submit button enabled only while both fields hold text. It then asks the server at
 * user/bank/vercard to check the pair. The activity is the TextWatcher for both fields, so an edit
 * in either one reruns the same enable check. When the server returns code 0, WriteBankMsgActivity
 * opens with the name, the card number and the bank name and url the server returned. Any other
 * code shows the server message in a dialog.
 */
package com.jalvania.tbfw.activity.my.measure;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.CardTypeEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.view.ContentWithSpaceEditText;
import com.jalvania.tbfw.x;

//添加银行卡 第一步
public class AddBankCardActivity extends BaseActivity implements TextWatcher {

    private EditText editUsername;
    private ContentWithSpaceEditText editCardCode;


    protected Button btnSumbit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_bank_card);
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        this.editCardCode = (ContentWithSpaceEditText) findViewById(R.id.edit_card_code);
        this.editUsername = (EditText) findViewById(R.id.edit_username);

        editCardCode.addTextChangedListener(this);
        editUsername.addTextChangedListener(this);
        this.btnSumbit = (Button) findViewById(R.id.btn_sumbit);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_sumbit://下一步
                // These checks repeat the button-enable rule as a guard; break leaves the switch
                // without sending any request.
                if (TextUtils.isEmpty(editUsername.getText())) {
                    XToastUtil.showToast(this,"请输入持卡人姓名");
                    break;
                }
                if (TextUtils.isEmpty(editCardCode.getText())) {
                    XToastUtil.showToast(this,"请输入银行卡号");
                    break;
                }

                verifyCard(editUsername.getText().toString(), editCardCode.getText().toString());
                break;
        }
    }

    private void verifyCard(String name, String cardCode) {
        // The field shows the number with spaces between groups, so every space is removed before
        // sending, e.g. "1234 5678 9012" becomes "123456789012".
        String s = cardCode.replaceAll(" ", "");

        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("card", s);
        paramsMap.put("name", name);

        x.http().get(this, "user/bank/vercard", paramsMap, new XCallback.XCallbackEntity<CardTypeEntity>() {
            @Override
            public void onSuccess(int code, String msg, CardTypeEntity data) {
                // The cardCode extra carries the field text as shown, spaces included, not the
                // stripped number that was sent to the server.
                if (code == 0) {
                    //跳转到填写银行卡信息
                    startActivity(new Intent(AddBankCardActivity.this, WriteBankMsgActivity.class)
                            .putExtra("cardCode", editCardCode.getText().toString())
                            .putExtra("name", editUsername.getText().toString())
                            .putExtra("bankType", data.getBank_name())
                            .putExtra("url", data.getUrl())
                    );

                } else {
                    // The failure message comes straight from the server reply; nothing is
                    // navigated and the fields keep their text.
                    CustomDialogUtil.showIsCard(AddBankCardActivity.this, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                // Tells the HTTP layer to parse the reply as an XResult wrapping CardTypeEntity,
                // so onSuccess receives a typed data object.
                return new TypeReference<XResult<CardTypeEntity>>() {
                };
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check compares with "" and does not trim, so a field holding only spaces counts as
        // filled and enables the button.
        boolean isCodeEmpty = this.editCardCode.getText().toString().equals("");
        boolean isNameEmpty = this.editUsername.getText().toString().equals("");

        if (!isCodeEmpty && !isNameEmpty) this.btnSumbit.setEnabled(true);
        else this.btnSumbit.setEnabled(false);
    }
}
