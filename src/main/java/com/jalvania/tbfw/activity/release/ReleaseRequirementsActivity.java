/*
 * Edits one demand record before it is published. All field values live in a ParamsMap keyed by
 * server field names, and the map is bound to the layout. When a "uuid" extra is present, the
 * record is first loaded from the server for editing. Most fields are edited in other screens,
 * which are started with an InputText, a MultiEntitiy or a sticky AreaEntity. Their results come
 * back as sticky EventBus events, which onResume reads into the map before clearing every sticky
 * event. Submit sends the map to the update endpoint once validation passes.
 */
package com.jalvania.tbfw.activity.release;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.input.AreaActivity;
import com.jalvania.tbfw.activity.input.ReMultiChoiceListActivity;
import com.jalvania.tbfw.activity.input.SendInputActivity;
import com.jalvania.tbfw.common.InputValidity;
import com.jalvania.tbfw.databinding.ActivityReleaseRequirementsBinding;
import com.jalvania.tbfw.dialog.DatePickerUtils;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.entity.release.MultiEntitiy;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.manager.http.ParamsMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 发布需求（预算/标书/保证金需求）
 */
public class ReleaseRequirementsActivity extends BaseActivity {

    /**
     * The single store of form values. After each change it is passed to binding.setData again so
     * the bound views refresh.
     */
    private ParamsMap budgetEntity = new ParamsMap();


    private ActivityReleaseRequirementsBinding binding;
    private MultiEntitiy multiEntitiy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_requirements);
        super.onCreate(savedInstanceState);
        String uuid = getIntent().getStringExtra("uuid");
        binding.setData(budgetEntity);
        // A non-empty uuid means edit mode, which changes the title and button text and loads the
        // saved record. An empty or missing uuid leaves a blank form.
        if (!TextUtils.isEmpty(uuid)) {
            setTitle("预算/标书/保证金需求");
            binding.submit.setText("提交");
            Api.getEditInfo(this, uuid, "user/demand/edit", new Api.Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    budgetEntity.formJsonObject(data);
                    // Copies the server's category label into the "<key>hint" slot that onResume
                    // fills after a multi-choice pick. For key "item_category" that slot is
                    // "item_categoryhint", so the row shows the same label whether it was loaded
                    // or just chosen.
                    budgetEntity.put("item_categoryhint", budgetEntity.get("item_category_str"));
                    binding.setData(budgetEntity);
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Stays null for cases that open their own screen or dialog; only the plain text-field
        // cases reach SendInputActivity at the end.
        InputText inputText = null;
        switch (v.getId()) {
            //项目区域
            case R.id.btn_xmqy:
                // Hands the currently saved area id to AreaActivity as a sticky event; the chosen
                // area comes back as an AreaEntity in onResume.
                AreaEntity areaEntity = new AreaEntity();
                areaEntity.setArea_id(budgetEntity.get("area"));
                EventBus.getDefault().postSticky(areaEntity);
                startActivity(new Intent(this, AreaActivity.class).putExtra("title", "项目区域"));
                break;

            //提交
            case R.id.submit:
                // The update is sent only when checkfbxq returns false.
                if (!InputValidity.checkfbxq(this, budgetEntity)) {
                    Api.update(this, "user/demand/update", budgetEntity);
                }
                break;
            case R.id.btn_xmmc:
                inputText = new InputText("项目名称", "请输入项目名称", budgetEntity, "title", InputText.Type.SINGLE_TEXT);
                inputText.setMaxlength(255);
                break;
            case R.id.btn_xmlb:
                // A fresh MultiEntitiy on each tap, carrying the current category value; onResume
                // replaces this field with the one returned as a sticky event.
                multiEntitiy = new MultiEntitiy();
                multiEntitiy.setTitle("项目类别");
                multiEntitiy.setKey("item_category");
                multiEntitiy.setModelname("demand");
                multiEntitiy.setVal(budgetEntity.get("item_category"));
                ReMultiChoiceListActivity.startActivity(this, multiEntitiy);
                break;
            case R.id.btn_xmms:
                inputText = new InputText("项目描述", "请输入项目描述", budgetEntity, "description", InputText.Type.TEXT_VOICE_IMG);
                inputText.setMaxlength(500);
                break;
            case R.id.btn_bmrs:
                // Digits only, at most 9 characters, shown with a unit suffix.
                inputText = new InputText("限制报名人数", "请输入", budgetEntity, "app_limit", InputText.Type.SINGLE_TEXT, InputType.TYPE_CLASS_NUMBER);
                inputText.setMaxlength(9);
                inputText.setUnit("家");
                break;
            case R.id.btn_jzsj:
                // The picker writes its result straight into the map, so no sticky event is
                // involved for the deadline.
                DatePickerUtils.showTimeDialog(this, new DatePickerUtils.OnResult() {
                    @Override
                    public void onTime(String time) {
                        budgetEntity.put("end_time", time);
                        binding.setData(budgetEntity);
                    }
                }, budgetEntity.get("end_time"));
                break;
            case R.id.btn_qtyq:
                inputText = new InputText("其他要求", "点击输入简述", budgetEntity, "other_re", InputText.Type.TEXT_VOICE_IMG);
                inputText.setMaxlength(500);
                break;
            case R.id.btn_fwfys:
                // Allows a decimal number of up to 10 characters, including the point.
                inputText = new InputText("服务费预算", "请输入服务费预算", budgetEntity, "budget", InputText.Type.SINGLE_TEXT, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputText.setMaxlength(10);
                inputText.setUnit("元");
                break;
        }
        if (inputText != null) {
            SendInputActivity.startActivity(this, inputText);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one. Each result type is applied only if a
        // sticky event of that type is waiting.
        InputText inputText = EventBus.getDefault().getStickyEvent(InputText.class);
        if (inputText != null) {
            budgetEntity.put(inputText.getKey(), inputText.getSubmit());
            binding.setData(budgetEntity);
        }
        MultiEntitiy multi = EventBus.getDefault().getStickyEvent(MultiEntitiy.class);
        if (multi != null) {
            this.multiEntitiy = multi;
            budgetEntity.put(multiEntitiy.getKey(), multiEntitiy.getSubmit());
            // Stores the display label beside the value; for key "item_category" it goes into
            // "item_categoryhint".
            budgetEntity.put(multiEntitiy.getKey() + "hint", multiEntitiy.getHint());
            binding.setData(budgetEntity);
        }
        AreaEntity area = EventBus.getDefault().getStickyEvent(AreaEntity.class);
        if (area != null) {

            budgetEntity.put("area_str", area.getArea_name());
            budgetEntity.put("area", area.getArea_id());
            binding.setData(budgetEntity);
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

}
