/*
 * Edits a project-cooperation listing whose values all sit in one ParamsMap bound to the layout,
 * loading an existing record when a uuid extra is present. Most clicks build an InputText with a
 * key, length cap, input type and unit, then open SendInputActivity. Other clicks open a
 * multi-choice list for item_category or an area picker. onResume merges sticky results from those
 * screens and clears the bus. The end-time date dialog writes to the map directly through its
 * callback. Submit sends the map only after InputValidity.checkProject.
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
import com.jalvania.tbfw.databinding.ActivityProjectCooperationBinding;
import com.jalvania.tbfw.dialog.DatePickerUtils;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.entity.release.MultiEntitiy;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.manager.http.ParamsMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ReProjectCooperationActivity extends BaseActivity {
    private ActivityProjectCooperationBinding binding;
    private ParamsMap budgetEntity = new ParamsMap();
    /**
     * Latest multi-choice state for item_category, replaced on load, on each btn_xmlb click and by
     * a returned result in onResume.
     */
    private MultiEntitiy multiEntitiy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project_cooperation);
        super.onCreate(savedInstanceState);
        final String uuid = getIntent().getStringExtra("uuid");
        binding.setData(budgetEntity);
        if (!TextUtils.isEmpty(uuid)) {
            setTitle("编辑项目合作");
            binding.submit.setText("提交");
            Api.getEditInfo(this, uuid, "user/project/edit", new Api.Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    // On load, item_category is rewritten with getSubmit() of an entity seeded
                    // from that same value. The hint comes from the server's item_category_str
                    // rather than getHint(), unlike in onResume, where getHint() supplies it.
                    budgetEntity.formJsonObject(data);
                    multiEntitiy = new MultiEntitiy();
                    multiEntitiy.setTitle("项目类别");
                    multiEntitiy.setKey("item_category");
                    multiEntitiy.setModelname("project_coo");
                    multiEntitiy.setVal(budgetEntity.get("item_category"));
                    budgetEntity.put(multiEntitiy.getKey(), multiEntitiy.getSubmit());
                    budgetEntity.put(multiEntitiy.getKey() + "hint", budgetEntity.get("item_category_str"));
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
        InputText inputText = null;
        switch (v.getId()) {
            case R.id.btn_xmmc:
                inputText = new InputText("项目名称", "请输入项目名称", budgetEntity, "title", InputText.Type.SINGLE_TEXT);
                inputText.setMaxlength(255);
                break;
            case R.id.btn_xmlb:
                multiEntitiy = new MultiEntitiy();
                multiEntitiy.setTitle("项目类别");
                multiEntitiy.setKey("item_category");
                multiEntitiy.setModelname("project_coo");
                multiEntitiy.setVal(budgetEntity.get("item_category"));
                ReMultiChoiceListActivity.startActivity(this, multiEntitiy);
                break;
            case R.id.btn_xmqy:
                AreaEntity areaEntity = new AreaEntity();
                areaEntity.setArea_id(budgetEntity.get("area"));
                EventBus.getDefault().postSticky(areaEntity);
                startActivity(new Intent(this, AreaActivity.class).putExtra("title", "项目区域"));
                break;
            case R.id.btn_xmms:
                // The TEXT_VOICE_IMG fields (description and the requirement fields) and the two
                // multi-line payment and funding fields all allow 500 characters.
                inputText = new InputText("项目描述", "请输入项目描述", budgetEntity, "description", InputText.Type.TEXT_VOICE_IMG);
                inputText.setMaxlength(500);
                break;
            case R.id.btn_zbje:
                // The amount takes digits with the decimal flag, up to 10 characters, and is shown
                // with the unit 元.
                inputText = new InputText("中标金额", "请输入中标金额", budgetEntity, "bid_amount", InputText.Type.SINGLE_TEXT, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputText.setMaxlength(10);
                inputText.setUnit("元");
                break;
            case R.id.btn_gq:
                inputText = new InputText("工期", "请输入工期", budgetEntity, "duration", InputText.Type.SINGLE_TEXT, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputText.setMaxlength(10);
                inputText.setUnit("天");
                break;
            case R.id.btn_ryyq:
                inputText = new InputText("人员要求", "请输入", budgetEntity, "personnel_re", InputText.Type.TEXT_VOICE_IMG);
                inputText.setMaxlength(500);
                break;
            case R.id.btn_sbyq:
                inputText = new InputText("设备要求", "请输入", budgetEntity, "equipment_re", InputText.Type.TEXT_VOICE_IMG);
                inputText.setMaxlength(500);
                break;
            case R.id.btn_fkfs:
                inputText = new InputText("工程付款条件", "请输入工程付款条件", budgetEntity, "eng_pay_terms", InputText.Type.TEXT_MULTI);
                inputText.setMaxlength(500);
                break;
            case R.id.btn_dwfs:
                inputText = new InputText("资金到位方式", "请输入", budgetEntity, "funds_manner", InputText.Type.TEXT_MULTI);
                inputText.setMaxlength(500);
                break;
            case R.id.btn_bmrs:
                // Only TYPE_CLASS_NUMBER is set, with no decimal flag, so the entry is a whole
                // count; 9 characters cap it at 999,999,999.
                inputText = new InputText("限制报名人数", "请输入", budgetEntity, "app_limit", InputText.Type.SINGLE_TEXT, InputType.TYPE_CLASS_NUMBER);
                inputText.setMaxlength(9);
                inputText.setUnit("家");
                break;
            case R.id.btn_jzsj:
                // The date dialog reports back through its callback, so end_time is written and
                // rebound here rather than through the sticky-event path in onResume; the current
                // end_time is passed to the dialog.
                DatePickerUtils.showTimeDialog(this, new DatePickerUtils.OnResult() {
                    @Override
                    public void onTime(String timeStr) {
                        budgetEntity.put("end_time", timeStr);
                        binding.setData(budgetEntity);
                    }
                }, budgetEntity.get("end_time"));
                break;
            case R.id.btn_qtyq:
                inputText = new InputText("其他要求", "点击输入简述", budgetEntity, "other_re", InputText.Type.TEXT_VOICE_IMG);
                inputText.setMaxlength(500);
                break;
            case R.id.submit:
                // Api.update runs only when InputValidity.checkProject returns false for the
                // current map; otherwise this click sends nothing.
                if (!InputValidity.checkProject(this, budgetEntity)) {
                    Api.update(this, "user/project/update", budgetEntity);
                }
                break;
        }
        if (null != inputText) {
            SendInputActivity.startActivity(this, inputText);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputText inputText = EventBus.getDefault().getStickyEvent(InputText.class);
        if (inputText != null) {
            budgetEntity.put(inputText.getKey(), inputText.getSubmit());
            binding.setData(budgetEntity);
        }
        // A returned multi-choice result overwrites item_category with its submitted value and
        // item_categoryhint with its own hint.
        MultiEntitiy multiEntitiy = EventBus.getDefault().getStickyEvent(MultiEntitiy.class);
        if (multiEntitiy != null) {
            this.multiEntitiy = multiEntitiy;
            budgetEntity.put(multiEntitiy.getKey(), multiEntitiy.getSubmit());
            budgetEntity.put(multiEntitiy.getKey() + "hint", multiEntitiy.getHint());
            binding.setData(budgetEntity);
        }
        AreaEntity areaEntity = EventBus.getDefault().getStickyEvent(AreaEntity.class);
        if (areaEntity != null) {
            budgetEntity.put("area_str", areaEntity.getArea_name());
            budgetEntity.put("area", areaEntity.getArea_id());
            binding.setData(budgetEntity);
        }
        // Removes sticky events of every type, so no result is reapplied when the screen resumes
        // again.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
