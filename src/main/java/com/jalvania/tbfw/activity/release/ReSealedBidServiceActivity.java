/*
 * Edits a sealed-bid service listing held as key/value pairs in one ParamsMap bound to the layout,
 * loading an existing record when a non-empty uuid extra is given. Text fields (description,
 * certificate number, years of experience) are edited in SendInputActivity, and the project area
 * is edited in AreaActivity. The current area id goes out as a sticky EventBus event. onResume
 * folds the sticky results on the bus back into the map and clears the bus. Submit passes the
 * whole map to Api.update.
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
import com.jalvania.tbfw.activity.input.SendInputActivity;
import com.jalvania.tbfw.databinding.ActivitySealedBidServiceBinding;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.manager.http.ParamsMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ReSealedBidServiceActivity extends BaseActivity {

    private ActivitySealedBidServiceBinding binding;
    /**
     * Every field value is kept under its key here, and the same map is read by the binding and
     * passed to Api.update on submit.
     */
    private ParamsMap budgetEntity = new ParamsMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already runs with
        // this content view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sealed_bid_service);
        super.onCreate(savedInstanceState);
        final String uuid = getIntent().getStringExtra("uuid");
        binding.setData(budgetEntity);
        if (!TextUtils.isEmpty(uuid)) {
            setTitle("编辑封标书服务");
            binding.submit.setText("提交");
            Api.getEditInfo(this, uuid, "user/seale/edit", new Api.Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    budgetEntity.formJsonObject(data);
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
        // The order of cases does not matter; each id maps to one action, and only the cases that
        // set inputText open SendInputActivity below.
        switch (v.getId()) {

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
                Api.update(this, "user/seale/update", budgetEntity);
                break;
            case R.id.btn_zyzgh:
                inputText = new InputText("执业证书号", "请输入执业证书号", budgetEntity, "cerno", InputText.Type.SINGLE_TEXT);
                inputText.setMaxlength(255);
                break;
            case R.id.btn_cyjy:
                // Number class plus the decimal flag allows fractions, and a maximum length of 3
                // fits entries such as 2.5 or 120.
                inputText = new InputText("从业经验", "请输入从业年限", budgetEntity, "work_years", InputText.Type.SINGLE_TEXT, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputText.setUnit("年");
                inputText.setMaxlength(3);
                break;
        }
        if (null != inputText) {
            SendInputActivity.startActivity(this, inputText);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The text-input result is applied before the area result, and each rebinds the layout
        // only if its event is present.
        InputText inputText = EventBus.getDefault().getStickyEvent(InputText.class);
        if (inputText != null) {
            budgetEntity.put(inputText.getKey(), inputText.getSubmit());
            binding.setData(budgetEntity);
        }
        AreaEntity areaEntity = EventBus.getDefault().getStickyEvent(AreaEntity.class);
        if (areaEntity != null) {
            budgetEntity.put("area_str", areaEntity.getArea_name());
            budgetEntity.put("area", areaEntity.getArea_id());
            binding.setData(budgetEntity);
        }
        // Clears sticky events of all types, so a result read now is not applied again on the next
        // resume.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
