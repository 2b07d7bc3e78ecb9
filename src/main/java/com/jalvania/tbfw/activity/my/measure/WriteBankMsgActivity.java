/*
 * The card-details step of adding a bank card. It reads the card number, name, bank type and
 * agreement URL from the intent extras. It shows the bank type and colours the agreement text from
 * "《" to the end in blue. Submit sends the typed mobile, card number and name to
 * GetVerificationCodeActivity. Either agreement view opens the URL in WebActivity. Submit is
 * enabled only while the mobile field is non-empty.
 */
package com.jalvania.tbfw.activity.my.measure;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.WebActivity;
import com.jalvania.tbfw.view.ItemOptionView;

public class WriteBankMsgActivity extends BaseActivity implements TextWatcher {
    private String cardCode = "";
    private String name = "";
    /**
     * Used only for display and not passed on.
     */
    private String bankType = "";
    /**
     * Used only for the agreement page.
     */
    private String url;

    private EditText editMobile;
    private ItemOptionView editType;
    private TextView tvAgree;
    private Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_write_bank_msg);
        super.onCreate(savedInstanceState);
        cardCode = getIntent().getStringExtra("cardCode");
        name = getIntent().getStringExtra("name");
        bankType = getIntent().getStringExtra("bankType");
        url = getIntent().getStringExtra("url");
        initView();
    }

    private void initView() {
        editMobile = (EditText) findViewById(R.id.edit_mobile);
        editType = (ItemOptionView) findViewById(R.id.bt_bank_type);
        tvAgree = (TextView) findViewById(R.id.tv_agree);
        btnNext = (Button) findViewById(R.id.btn_sumbit);
        editMobile.addTextChangedListener(this);
        // `"" +` turns the view's CharSequence into a String.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(""+tvAgree.getText());
        // The layout text must contain "《". Otherwise indexOf returns -1 and setSpan rejects the
        // range.
        int startIndex = (""+tvAgree.getText()).indexOf("《");
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)),
                startIndex,
                (""+tvAgree.getText()).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setText(stringBuilder);
        // An empty or null bank type shows nothing. Otherwise " 储蓄卡" is appended with three
        // spaces, e.g. "ABC" becomes "ABC   储蓄卡".
        editType.setContent(TextUtils.isEmpty(bankType) ? "" : bankType + "   储蓄卡");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_sumbit:
                // The mobile is passed as typed, with no check beyond the field being non-empty.
                // The bank type and URL are not forwarded.
                startActivity(new Intent(this,GetVerificationCodeActivity.class)
                .putExtra("mobile",editMobile.getText().toString())
                .putExtra("cardCode",cardCode)
                .putExtra("name",name));
                break;
            case R.id.bt_agree:
            // Both agreement views open the same page, titled "用户协议".
            case R.id.tv_agree:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", url));
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty is true for null or zero length, so any typed character enables
        // submit.
        if (!TextUtils.isEmpty(s)) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }
}
