/*
 * Creates or edits a project record whose form fields all live as key/value pairs in one ParamsMap
 * that the data-binding layout displays. Tapping a text row opens SendInputActivity with an
 * InputText that carries the map and the key to fill. The invoicing date row opens a date dialog
 * instead. onResume then copies any sticky EventBus events (an imported contact or an edited text)
 * into the map and rebinds. When started with a non-empty "id" extra, the screen loads the record
 * from "user/notes/info" into the map. Saving posts the whole map to "user/notes/save" with that
 * id, which is empty for a new record.
 */
package com.jalvania.tbfw.activity.my.customer;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.input.SendInputActivity;
import com.jalvania.tbfw.databinding.ActivityAddProjectBinding;
import com.jalvania.tbfw.dialog.DatePickerUtils;
import com.jalvania.tbfw.entity.ContactsEntity;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.entity.ProjectInfoEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.view.ItemOptionView;
import com.jalvania.tbfw.view.Toolbar;
import com.jalvania.tbfw.x;

import org.greenrobot.eventbus.EventBus;

//     项目记录
public class AddProjectActivity extends BaseActivity {
    protected TextView btnRight;
    protected ItemOptionView ioProjectNum;
    protected ItemOptionView ioProjectName;
    protected ItemOptionView ioGaishu;
    protected ItemOptionView ioTellName;
    protected ItemOptionView ioTell;
    protected ItemOptionView ioTime;
    protected ItemOptionView ioMoney;
    protected ItemOptionView ioOther;
    private ActivityAddProjectBinding binding;
    /**
     * The single model for the form, with every value stored under the key the server uses; after
     * changing it the code calls binding.setData again so the views refresh.
     */
    private ParamsMap addEntity = new ParamsMap();
    /**
     * Id of the record being edited; it stays "" unless a non-empty "id" extra arrives, and it is
     * sent under both "uuid" and "id" on save.
     */
    private String uuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is bound before super.onCreate, so its views already exist when the base
        // class runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_project);
        super.onCreate(savedInstanceState);

        binding.setData(addEntity);

        initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Stays null for rows that act directly (date, save, import contacts); only a non-null
        // value opens the text input screen at the end of the method.
        InputText inputText = null;
        switch (v.getId()) {
//            项目编号
            case R.id.io_project_num:
                // The number-only input type applies to this row; onResume writes any returned
                // sticky InputText back into the map under its own key, e.g. "pro_id".
                inputText = new InputText("项目编号", "请输入项目编号", addEntity, "pro_id", InputText.Type.SINGLE_TEXT, EditorInfo.TYPE_CLASS_NUMBER);
                break;
//            项目名称
            case R.id.io_project_name:
                inputText = new InputText("项目名称", "请输入项目名称", addEntity, "title", InputText.Type.SINGLE_TEXT);
                break;
//            项目概述
            case R.id.io_gaishu:
                inputText = new InputText("项目概述", "请输入项目概述", addEntity, "describe", InputText.Type.SINGLE_TEXT);
                break;
//            联系人
            case R.id.io_tell_name:
                inputText = new InputText("联系人", "请输入联系人", addEntity, "contacts", InputText.Type.SINGLE_TEXT);
                break;
//            联系电话
            case R.id.io_tell:
                inputText = new InputText("联系电话", "请输入联系电话", addEntity, "mobile", InputText.Type.SINGLE_TEXT, EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_CLASS_PHONE);
                break;
//            开票时间
            case R.id.io_time:
                // The picked date goes straight into the map under "invoicing_at", followed by a
                // rebind; the current value is passed to the dialog as its third argument.
                DatePickerUtils.showTimeDialog(this, new DatePickerUtils.OnResult() {
                    @Override
                    public void onTime(String date) {
                        addEntity.put("invoicing_at", date);

                        binding.setData(addEntity);
                    }
                }, addEntity.get("invoicing_at"));
                break;
//            保证金金额
            case R.id.io_money:
                inputText = new InputText("保证金金额", "请输入保证金金额", addEntity, "money", InputText.Type.SINGLE_TEXT, EditorInfo.TYPE_CLASS_NUMBER);
                break;
//            备注
            case R.id.io_other:
                inputText = new InputText("备注", "请输入备注", addEntity, "remark", InputText.Type.TEXT_MULTI);
                // The remark is the only multi-line field and is limited to 500 characters.
                inputText.setMaxlength(500);
                break;
            case R.id.bt_save:
                postData();
                break;
            case R.id.btn_right:
                // onResume picks up a sticky ContactsEntity and fills both "contacts" and "mobile"
                // from it.
                startActivity(new Intent(this, ImportContactsActivity.class));
                break;
            default:

                break;
        }
        if (inputText != null)
            SendInputActivity.startActivity(this, inputText);
    }

    private void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("导入联系人");
        btnRight.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        ioProjectNum = (ItemOptionView) findViewById(R.id.io_project_num);
        ioProjectName = (ItemOptionView) findViewById(R.id.io_project_name);
        ioGaishu = (ItemOptionView) findViewById(R.id.io_gaishu);
        ioTellName = (ItemOptionView) findViewById(R.id.io_tell_name);
        ioTell = (ItemOptionView) findViewById(R.id.io_tell);
        ioTime = (ItemOptionView) findViewById(R.id.io_time);
        ioMoney = (ItemOptionView) findViewById(R.id.io_money);
        ioOther = (ItemOptionView) findViewById(R.id.io_other);

        // Edit mode is entered only for a non-empty "id" extra; otherwise the default title stays
        // and uuid remains "".
        if (getIntent() != null) {
            if (getIntent().hasExtra("id") && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                setTitle("编辑项目记录");
                uuid = getIntent().getStringExtra("id");
                getData(uuid);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A contact event fills two keys at once; an InputText event read after it overwrites its
        // own key, so if both are pending for "mobile", the typed value wins.
        ContactsEntity contactsEntity = EventBus.getDefault().getStickyEvent(ContactsEntity.class);
        if (contactsEntity != null) {
            addEntity.put("mobile", contactsEntity.getMobile());
            addEntity.put("contacts", contactsEntity.getName());
            binding.setData(addEntity);
        }
        InputText inputText = EventBus.getDefault().getStickyEvent(InputText.class);
        if (inputText != null) {
            addEntity.put(inputText.getKey(), inputText.getSubmit());
        }
        binding.setData(addEntity);
        // This clears every sticky event on the default bus, not only the two types read here, so
        // the same value is not applied again on the next resume.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void postData() {
        addEntity.put("uuid", uuid);
        addEntity.put("id", uuid);
        // Data is not parsed, since the type reference is null. The server message is toasted for
        // any code, but the screen closes only on code 0, so a failed save leaves the form filled
        // in.
        x.http().post(this, "user/notes/save", addEntity, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                XToastUtil.showToast(AddProjectActivity.this, msg);
                if (code == 0) {
                    finish();
                }
            }
        });
    }

    private void getData(String id) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("id", id);
        x.http().post(this, "user/notes/info", paramsMap, new XCallback.XCallbackEntity<ProjectInfoEntity>() {
            @Override
            public TypeReference getTypeReference() {
                // Parses the response data as a ProjectInfoEntity; the record is copied into the
                // form only when code is 0 and data is non-null.
                return new TypeReference<XResult<ProjectInfoEntity>>() {
                };
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, ProjectInfoEntity data) {
                if (code == 0 && data != null) {
                    setData(data);
                }
            }
        });
    }

    /**
     * Some server names differ from the form keys: pro_describe goes to "describe" and pro_title
     * goes to "title". A later save therefore posts them under the form's keys.
     */
    private void setData(ProjectInfoEntity entity) {
        addEntity.put("contacts", entity.getContacts());
        addEntity.put("mobile", entity.getMobile());
        addEntity.put("money", entity.getMoney());
        addEntity.put("invoicing_at", entity.getInvoicing_at());
        addEntity.put("describe", entity.getPro_describe());
        addEntity.put("title", entity.getPro_title());
        addEntity.put("remark", entity.getRemark());
        addEntity.put("pro_id", entity.getPro_id());
        binding.setData(addEntity);
    }
}
