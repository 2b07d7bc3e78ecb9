/*
 * Runs a withdrawal to a bank card. The card comes in as the "card" extra and its logo, bank name
 * and tail are shown. The available balance is fetched from "user/with/getwith" and stored in
 * tiXianEntity, and Next does nothing until that has succeeded. On Next, the typed amount must be
 * above zero and no more than the balance. If it passes, a card-password dialog opens, and its
 * result, the amount text and the card id go to MyFactory.tixian. Next is enabled only while the
 * amount field is non-empty.
 */
package com.jalvania.tbfw.activity.my.measure;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.CardEntity;
import com.jalvania.tbfw.entity.TiXianEntity;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.x;

public class TiXianActivity extends BaseActivity implements TextWatcher {

    protected SimpleDraweeView ivCard;
    protected TextView tvTitle;
    protected TextView tvNum;
    protected ImageView ivXz;
    protected EditText etMoney;
    protected TextView tvYuer;
    protected Button btNext;
    /**
     * This is the card read from the "card" extra. When the extra is absent, the card views stay
     * blank and the amount field keeps its layout input type.
     */
    private CardEntity cardEntity;
    /**
     * Stays null until the balance request returns code 0, and that null check blocks Next.
     */
    private TiXianEntity tiXianEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tixian);
        super.onCreate(savedInstanceState);
        initView();
        cardEntity = (CardEntity) getIntent().getSerializableExtra("card");
        if (cardEntity != null) {
            load();
        }
        // The balance is requested whether or not a card was passed.
        loadData();
    }

    private void initView() {
        ivCard = (SimpleDraweeView) findViewById(R.id.iv_card);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvNum = (TextView) findViewById(R.id.tv_num);
        ivXz = (ImageView) findViewById(R.id.iv_xz);
        etMoney = (EditText) findViewById(R.id.et_money);
        tvYuer = (TextView) findViewById(R.id.tv_yuer);
        btNext = (Button) findViewById(R.id.bt_next);
        etMoney.addTextChangedListener(this);
    }

    private void load() {
        ivCard.setImageURI(cardEntity.getLogo());
        tvTitle.setText(cardEntity.getBank_name());
        tvNum.setText(cardEntity.getTail());
        // A number input type with the decimal flag allows digits and a decimal point, e.g.
        // "12.5".
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_next:
                if (tiXianEntity == null) {//余额还未加载
                    break;
                }
                float num;
                try {
                    // A lone "." makes parseFloat throw, and the catch below turns it into 0, so
                    // it is reported as an invalid amount.
                    num = Float.parseFloat(etMoney.getText().toString());
                } catch (NumberFormatException e) {//只输入了小数点
                    num = 0;
                }
                // Amounts of 0 or less, e.g. "0.00", get the error text instead of the dialog.
                if (num > 0) {
                    // The balance string is parsed on every click. With a balance of "100.5", an
                    // input of 120 shows the over-balance error, and 100.5 is accepted.
                    final float yuer = Float.parseFloat(tiXianEntity.getBal());
                    if (num > yuer) {
                        // The balance label is reused for errors, so the balance number is
                        // overwritten until the balance is loaded again.
                        tvYuer.setText("金额已超过体现余额");
                        tvYuer.setTextColor(getResources().getColor(R.color.colorAccent2));
                    } else {
                        CustomDialogUtil.showCardPwd(this, new CustomDialogUtil.OnResultPwd() {
                            @Override
                            public void onResult(String pwd) {
                                // Spaces are removed from the dialog's password before it is sent.
                                pwd = pwd.replaceAll(" ","");
                                // The amount is sent as the raw field text, so "12.50" is passed
                                // as typed, not as the parsed float.
                                MyFactory.tixian(TiXianActivity.this,etMoney.getText().toString(),cardEntity.getId(),pwd);
                            }
                        });
                    }
                } else {
                    tvYuer.setText("请正确输入提金额");
                    tvYuer.setTextColor(getResources().getColor(R.color.colorAccent2));
                }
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
        // Next is enabled exactly when the field is non-empty. A value of "." still enables it,
        // and the click then rejects it.
        boolean isNull = etMoney.getText().toString().equals("");
        if (isNull) {
            btNext.setEnabled(false);
        } else {
            btNext.setEnabled(true);
        }
    }

    private void loadData() {
        // This is a GET with no parameters. The reply is handled only in onSuccess.
        x.http().get(this, "user/with/getwith", new ParamsMap(), new XCallback.XCallbackEntity<TiXianEntity>() {
            @Override
            public void onFinished() {
            }

            @Override
            public TypeReference getTypeReference() {
                // The reply is parsed as an XResult wrapping a single TiXianEntity.
                return new TypeReference<XResult<TiXianEntity>>() {
                };
            }

            @Override
            public void onSuccess(int code, String msg, TiXianEntity data) {
                // Any non-zero code leaves tiXianEntity null, so later Next clicks are ignored.
                if (code == 0) {
                    tiXianEntity = data;
                    tvYuer.setText("" + data.getBal());
                }
            }
        });
    }
}
