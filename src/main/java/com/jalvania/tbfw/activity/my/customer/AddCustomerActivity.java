/*
 * Form for adding a customer, or editing one when a non-empty "id" extra is passed. Every field
 * value lives in one ParamsMap, customerEntity. That map is bound to the layout, handed to the
 * text input screens by key, shared with the QualiEntity singleton and sent as the save request
 * body. Results from other screens come back as sticky EventBus events: a contact, an edited text
 * or a cooperation choice. onResume merges them into the map and then clears all sticky events.
 * Submitting serializes the qualification data into "aptitude" and posts to user/pro_com/save. The
 * screen closes only when the response code is 0.
 */
package com.jalvania.tbfw.activity.my.customer;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.input.SendInputActivity;
import com.jalvania.tbfw.databinding.ActivityCustomerBinding;
import com.jalvania.tbfw.entity.ContactsEntity;
import com.jalvania.tbfw.entity.IconEntity;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.entity.QualiTypeEntity;
import com.jalvania.tbfw.entity.info.CoopEnterShowInfoEntity;
import com.jalvania.tbfw.entity.quali.QualiEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.view.ItemOptionView;
import com.jalvania.tbfw.x;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加客户
 */
public class AddCustomerActivity extends BaseActivity {
    private ItemOptionView iovHZQK;
    private TextView tvRight;
    private ActivityCustomerBinding binding;
    /**
     * This one map is the single source of form state. Every screen and request in this class
     * reads or writes it by key.
     */
    private ParamsMap customerEntity = new ParamsMap();
    /**
     * mType holds the cooperation value. onResume writes it to "cooperation" every time, so "" is
     * sent until a value is chosen or loaded.
     */
    private String mType = "";
    /**
     * uuid stays "" in add mode and is sent under both "uuid" and "id" on save.
     */
    private String uuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer);
        super.onCreate(savedInstanceState);
        binding.setData(customerEntity);
        initView();

    }

    private void initView() {
        this.iovHZQK = (ItemOptionView) findViewById(R.id.io_hzqk);
        this.tvRight = (TextView) findViewById(R.id.btn_right);
        tvRight.setText("导入联系人");
        tvRight.setOnClickListener(this);
        // This runs before getData, whose setData later fills qual_one on
        // QualiEntity.getInstance().
        QualiEntity.init();

        // Edit mode needs the extra to be present and non-empty; otherwise the form starts empty
        // with uuid "".
        if (getIntent() != null && getIntent().hasExtra("id") && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            setTitle("编辑客户");
            uuid = getIntent().getStringExtra("id");
            getData(uuid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a contact was posted as sticky, its mobile and name fill the "mobile" and "contacts"
        // keys.
        ContactsEntity contactsEntity = EventBus.getDefault().getStickyEvent(ContactsEntity.class);
        if (null != contactsEntity) {
            customerEntity.put("mobile", contactsEntity.getMobile());
            customerEntity.put("contacts", contactsEntity.getName());
            binding.setData(customerEntity);
        }
        InputText inputText = EventBus.getDefault().getStickyEvent(InputText.class);

        if (null != inputText) {
            // The edited value goes back under the key the input was opened with. For example,
            // text from io_tell lands in "mobile".
            customerEntity.put(inputText.getKey(), inputText.getSubmit());
        }
        IconEntity iconEntity = EventBus.getDefault().getStickyEvent(IconEntity.class);
        if (null != iconEntity) {
            // Without an IconEntity, mType keeps its earlier value, such as the one set by setData
            // in edit mode.
            mType = iconEntity.getAvatar();
        }

        customerEntity.put("cooperation", mType);
        // QualiEntity gets the same map so its qualification fields stay in step with the form.
        QualiEntity.getInstance().setData(customerEntity);

        binding.setData(customerEntity);

        // Clearing every sticky event here stops the same contact or text from being applied again
        // on the next resume.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onClick(View view) {
        // Text-field cases only build an InputText, and the single launch after the switch opens
        // SendInputActivity. Other cases leave it null.
        InputText inputText = null;
        switch (view.getId()) {
            case R.id.io_qyzz:
                // The call callback rebinds the form from customerEntity when the qualification
                // flow finishes.
                QualiEntity.getInstance().toActivity(this, 1,call);
                break;
            case R.id.io_tell_name:
                inputText = new InputText("联系人", "请输入联系人", customerEntity, "contacts", InputText.Type.SINGLE_TEXT);
                break;
            case R.id.io_tell:
                inputText = new InputText("联系电话", "请输入联系电话", customerEntity, "mobile", InputText.Type.SINGLE_TEXT, InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.io_other:
                inputText = new InputText("备注", "请输入备注", customerEntity, "remark", InputText.Type.TEXT_MULTI);
                inputText.setMaxlength(500);
                break;
            case R.id.io_project:
                inputText = new InputText("项目名称", "请输入项目名称", customerEntity, "title", InputText.Type.SINGLE_TEXT);
                break;
            case R.id.io_hzqk:
                startActivity(new Intent(this, CooperationSituationActivity.class).putExtra("type", mType));
                break;
            case R.id.btn_sumbit:
                // The qualification data is serialized into "aptitude" just before the post, so
                // the saved value reflects the latest choices.
                customerEntity.put("aptitude", QualiEntity.getInstance().toJsonString());
                postData();
                break;
            case R.id.io_address:
                inputText = new InputText("添加通讯地址", "请输入企业通讯地址", customerEntity, "address_str", InputText.Type.SINGLE_TEXT);
                break;
            case R.id.io_zyqk:
                inputText = new InputText("添加专业人员情况", "请输入专业人员情况", customerEntity, "person_matters", InputText.Type.SINGLE_TEXT);
                break;
            case R.id.btn_right:
                startActivity(new Intent(this, ImportContactsActivity.class));
                break;
        }
        if (inputText != null) {
            SendInputActivity.startActivity(this, inputText);
        }
    }

    /**
     * This is created with the activity but uses binding only in onFinished, after onCreate has
     * set it.
     */
    Api.Callback call = new Api.Callback() {
        @Override
        public void onSuccess(Object object) {
        }

        @Override
        public void onFinished() {
            QualiEntity.getInstance().setData(customerEntity);
            binding.setData(customerEntity);
        }
    };

    private void postData() {
        customerEntity.put("uuid", uuid);
        // The same uuid goes under both keys; in add mode both are "".
        customerEntity.put("id", uuid);
        // getTypeReference returns null and onSuccess uses only code and msg, so the response body
        // is not read.
        x.http().post(this, "user/pro_com/save", customerEntity, new XCallback.XCallbackEntity() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object object) {
                // The message is shown for any code, but only code 0 closes the screen; a failed
                // save keeps the form as it is.
                XToastUtil.showToast(AddCustomerActivity.this, msg);
                if (code == 0) {
                    finish();
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    private void getData(String uuid) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("id", uuid);
        x.http().post(this, "user/pro_com/show", paramsMap, new XCallback.XCallbackEntity<CoopEnterShowInfoEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, CoopEnterShowInfoEntity object) {
                // A nonzero code or a null object leaves the form as it was.
                if (code == 0 && object != null) {
                    setData(object);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<CoopEnterShowInfoEntity>>() {
                };
            }
        });
    }

    private void setData(CoopEnterShowInfoEntity object) {
        customerEntity.put("title", object.getTitle());
        customerEntity.put("cooperation", object.getCooperation());
        // onResume has already written "" to "cooperation" before this response arrives. Setting
        // mType here makes the loaded value survive later resumes.
        mType = object.getCooperation();
        customerEntity.put("mobile", object.getMobile());
        customerEntity.put("person_matters", object.getPerson_matters());
        customerEntity.put("remark", object.getRemark());
        customerEntity.put("contacts", object.getContacts());
        customerEntity.put("address_str", object.getAddress_str());
        customerEntity.put("cooperation", object.getCooperation());
        // Only the first aptitude entry is used. With three entries, just index 0 fills qual_one
        // and "qual_onehint".
        if (object.getAptitude() != null && object.getAptitude().size() > 0) {
            QualiEntity.getInstance().qual_one = new QualiTypeEntity();
            QualiEntity.getInstance().qual_one.setVal(object.getAptitude().get(0).getType_id());
            QualiEntity.getInstance().qual_one.setId(object.getAptitude().get(0).getPrants_id());
            QualiEntity.getInstance().qual_one.setHint(object.getAptitude().get(0).getAptitude_str());
            customerEntity.put("qual_onehint", object.getAptitude().get(0).getAptitude_str());
        }
        binding.setData(customerEntity);
    }
}
