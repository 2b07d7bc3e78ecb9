/*
 * Edits a budget-service listing kept as key/value pairs in one ParamsMap bound to the layout,
 * loading an existing record when a uuid extra is given. Clicks open a text-input screen, a
 * multi-choice list for good_at, or an area picker. onResume applies each sticky result on the bus
 * to the map, writing both a value and a hint for multi-choice results, and then clears the bus.
 * Submit passes the whole map to Api.update. The multiEntitiy field tracks the latest multi-choice
 * state across these steps.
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
import com.jalvania.tbfw.databinding.ActivityBudgetServiceBinding;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.entity.release.MultiEntitiy;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.manager.http.ParamsMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ReBudgetServiceActivity extends BaseActivity {
    private ActivityBudgetServiceBinding binding;
    /**
     * Single source of field values: read by the binding, updated from child-screen results and
     * passed whole on submit.
     */
    private ParamsMap budgetEntity = new ParamsMap();
    /**
     * Latest multi-choice state for good_at; it is replaced on load, on each btn_sczy click and
     * when a result arrives in onResume.
     */
    private MultiEntitiy multiEntitiy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_budget_service);
        super.onCreate(savedInstanceState);
        final String uuid = getIntent().getStringExtra("uuid");
        binding.setData(budgetEntity);
        if (!TextUtils.isEmpty(uuid)) {
            setTitle("编辑编预算服务");
            binding.submit.setText("提交");
            Api.getEditInfo(this, uuid, "user/budget/edit", new Api.Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    budgetEntity.formJsonObject(data);
                    // On load the multi-choice state is rebuilt from the stored good_at value so
                    // its hint can be written before the list is opened; the key is good_at +
                    // "hint", so the hint lands under good_athint.
                    multiEntitiy = new MultiEntitiy();
                    multiEntitiy.setMaxCount(5);
                    multiEntitiy.setKey("good_at");
                    multiEntitiy.setVal(budgetEntity.get("good_at"));
                    budgetEntity.put(multiEntitiy.getKey() + "hint", multiEntitiy.getHint());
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
            case R.id.btn_zyzgh:
                inputText = new InputText("执业证书号", "请输入执业证书号", budgetEntity, "cerno", InputText.Type.SINGLE_TEXT);
                inputText.setMaxlength(255);
                break;
            case R.id.btn_cyjy:
                // The number class with the decimal flag permits a fractional value, and with a
                // maximum length of 3 an entry such as 2.5 uses every character.
                inputText = new InputText("从业经验", "请输入从业经验", budgetEntity, "work_years", InputText.Type.SINGLE_TEXT, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputText.setUnit("年");
                inputText.setMaxlength(3);
                break;
            case R.id.btn_sczy:
                multiEntitiy = new MultiEntitiy();
                multiEntitiy.setTitle("擅长专业");
                multiEntitiy.setKey("good_at");
                multiEntitiy.setModelname("budget");
                multiEntitiy.setMaxCount(5);
                // The list is seeded with the current good_at value and the same cap of 5 used
                // when loading.
                multiEntitiy.setVal(budgetEntity.get("good_at"));
                ReMultiChoiceListActivity.startActivity(this, multiEntitiy);
                break;
            case R.id.btn_xmqy:
                AreaEntity areaEntity = new AreaEntity();
                areaEntity.setArea_id(budgetEntity.get("area"));
                EventBus.getDefault().postSticky(areaEntity);
                startActivity(new Intent(this, AreaActivity.class).putExtra("title", "项目区域"));
                break;
            case R.id.btn_zwjs:
                inputText = new InputText("自我简述", "请输入简述", budgetEntity, "description", InputText.Type.TEXT_MULTI);
                inputText.setMaxlength(60);
                break;
            case R.id.submit:
                Api.update(this, "user/budget/update", budgetEntity);
                break;
        }
        if (null != inputText) {
            SendInputActivity.startActivity(this, inputText);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Results are merged in a fixed order (text input, multi-choice, then area), and each
        // block rebinds only when its own event is present.
        InputText inputText = EventBus.getDefault().getStickyEvent(InputText.class);
        if (inputText != null) {
            budgetEntity.put(inputText.getKey(), inputText.getSubmit());
            binding.setData(budgetEntity);
        }
        MultiEntitiy multiEntitiy = EventBus.getDefault().getStickyEvent(MultiEntitiy.class);
        if (multiEntitiy != null) {
            // The returned entity replaces the field, and its submitted value and hint are both
            // written, so the stored good_at value and the hint shown stay in step.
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
        // Removes sticky events of all types at once, so each result is applied a single time.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
