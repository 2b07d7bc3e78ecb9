/*
 * Runs the form for creating or editing a tender cooperation listing, with every field held in one
 * ParamsMap bound to the layout. Each field button opens either an input screen (text,
 * multi-choice, area or qualification) or a date dialog. The input screens hand their results back
 * as sticky events, which onResume merges into the map before clearing all sticky events and
 * rebinding. The three qualification choices live in the QualiEntity singleton, which is set up in
 * onCreate and passed the map on resume, after loading and in onFinished. With a "uuid" extra, the
 * existing record is fetched into the map first; submit validates the map and sends it.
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
import com.jalvania.tbfw.databinding.ActivityReBiddingCooperationBinding;
import com.jalvania.tbfw.dialog.DatePickerUtils;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.entity.QualiTypeEntity;
import com.jalvania.tbfw.entity.quali.QualiEntity;
import com.jalvania.tbfw.entity.release.MultiEntitiy;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.manager.http.ParamsMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ReBiddingCoopInfoActivity extends BaseActivity implements Api.Callback {
    private ActivityReBiddingCooperationBinding binding;
    /**
     * A display label sits next to its value key with a "_str" or "hint" suffix, for example
     * "area" and "area_str".
     */
    private ParamsMap budgetEntity = new ParamsMap();
    /**
     * The last multi-choice entity sent out or received back; it is replaced on each item-category
     * click and on each return.
     */
    private MultiEntitiy multiEntitiy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_re_bidding_cooperation);
        super.onCreate(savedInstanceState);
        // Prepares the shared qualification singleton before any slot is read or written.
        QualiEntity.init();
        String uuid = getIntent().getStringExtra("uuid");
        binding.setData(budgetEntity);
        // An empty or absent uuid means a new listing, and the form starts from the empty map.
        if (!TextUtils.isEmpty(uuid)) {
            setTitle("编辑投标合作");
            Api.getEditInfo(this, uuid, "user/tender/edit", new Api.Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    budgetEntity.formJsonObject(jsonObject);
                    // New slot objects are created so each one holds the saved id and label; for
                    // example, qual_two takes its id from "qual_two" and its hint from
                    // "qual_two_str".
                    QualiEntity.getInstance().qual_one = new QualiTypeEntity();
                    QualiEntity.getInstance().qual_two = new QualiTypeEntity();
                    QualiEntity.getInstance().qual_three = new QualiTypeEntity();
                    QualiEntity.getInstance().qual_one.setIdVal(budgetEntity.get("qual_one"));
                    QualiEntity.getInstance().qual_one.setHint(budgetEntity.get("qual_one_str"));
                    QualiEntity.getInstance().qual_two.setIdVal(budgetEntity.get("qual_two"));
                    QualiEntity.getInstance().qual_two.setHint(budgetEntity.get("qual_two_str"));
                    QualiEntity.getInstance().qual_three.setIdVal(budgetEntity.get("qual_three"));
                    QualiEntity.getInstance().qual_three.setHint(budgetEntity.get("qual_three_str"));
                    QualiEntity.getInstance().setData(budgetEntity);
                    // Multi-choice labels are shown under key + "hint" (see onResume), so the
                    // loaded label is copied to "item_categoryhint" to display the same way.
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
        InputText inputText = null;
        switch (v.getId()) {
            case R.id.btn_zz1:
                // The activity is also passed as the Api.Callback, so its onFinished passes the
                // map to QualiEntity and rebinds.
                QualiEntity.getInstance().toActivity(this, 1, this);
                break;
            case R.id.btn_zz2:
                QualiEntity.getInstance().toActivity(this, 2, this);
                break;
            case R.id.btn_zz3:
                QualiEntity.getInstance().toActivity(this, 3, this);
                break;
            case R.id.btn_xmqy:
                AreaEntity areaEntity = new AreaEntity();
                // The current area id is posted so the area screen can start from it; the choice
                // comes back as a sticky AreaEntity.
                areaEntity.setArea_id(budgetEntity.get("area"));
                EventBus.getDefault().postSticky(areaEntity);
                startActivity(new Intent(this, AreaActivity.class).putExtra("title", "项目区域"));
                break;
            case R.id.submit:
                // When checkfbxq returns true, the submit stops before anything is sent.
                if (InputValidity.checkfbxq(this, budgetEntity)) {
                    return;
                }
                Api.update(this, "user/tender/update", budgetEntity);
                break;
            case R.id.btn_xmmc:
                inputText = new InputText("项目名称", "请输入项目名称", budgetEntity, "title", InputText.Type.SINGLE_TEXT);
                inputText.setMaxlength(255);
                break;
            case R.id.btn_xmlb:
                multiEntitiy = new MultiEntitiy();
                multiEntitiy.setTitle("项目类别");
                multiEntitiy.setKey("item_category");
                multiEntitiy.setModelname("tender");
                multiEntitiy.setVal(budgetEntity.get("item_category"));
                ReMultiChoiceListActivity.startActivity(this, multiEntitiy);
                break;
            case R.id.btn_xmms:
                inputText = new InputText("项目描述", "请输入项目描述", budgetEntity, "description", InputText.Type.TEXT_VOICE_IMG);
                inputText.setMaxlength(500);
                break;
            case R.id.btn_ryyq:
                inputText = new InputText("人员要求", "请输入人员要求", budgetEntity, "personnel_re", InputText.Type.TEXT_VOICE_IMG);
                inputText.setMaxlength(500);
                break;
            case R.id.btn_bmrs:
                // Uses a digits-only keyboard, allows at most 10 characters and shows a unit.
                inputText = new InputText("限制报名人数", "请输入最多可报名的用户数量", budgetEntity, "app_limit", InputText.Type.SINGLE_TEXT, InputType.TYPE_CLASS_NUMBER);
                inputText.setMaxlength(10);
                inputText.setUnit("家");
                break;
            case R.id.btn_jzsj:
                // The dialog starts at the current end_time and writes its result straight into
                // the map and the binding, so onResume does not handle it.
                DatePickerUtils.showTimeDialog(this, new DatePickerUtils.OnResult() {
                    @Override
                    public void onTime(String s) {
                        budgetEntity.put("end_time", s);
                        binding.setData(budgetEntity);
                    }
                }, budgetEntity.get("end_time"));
                break;
            case R.id.btn_qtyq:
                inputText = new InputText("其他要求", "请输入其他要求", budgetEntity, "other_re", InputText.Type.TEXT_VOICE);
                inputText.setMaxlength(500);
                break;
            case R.id.btn_yjyq:
                inputText = new InputText("业绩要求", "请输入业绩要求", budgetEntity, "per_re", InputText.Type.TEXT_VOICE_IMG);
                inputText.setMaxlength(500);
                break;
        }
        // Only the text-field cases set inputText. The other cases have already opened their own
        // screen or dialog, or returned.
        if (inputText != null)
            SendInputActivity.startActivity(this, inputText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputText inputText = EventBus.getDefault().getStickyEvent(InputText.class);
        if (inputText != null) {
            // A text result is stored under the key its InputText was created with, for example
            // "title".
            budgetEntity.put(inputText.getKey(), inputText.getSubmit());
        }
        MultiEntitiy multiEntitiy = EventBus.getDefault().getStickyEvent(MultiEntitiy.class);
        if (multiEntitiy != null) {
            this.multiEntitiy = multiEntitiy;
            // The value goes under the key and the label under key + "hint", for example
            // "item_category" and "item_categoryhint".
            budgetEntity.put(multiEntitiy.getKey(), multiEntitiy.getSubmit());
            budgetEntity.put(multiEntitiy.getKey() + "hint", multiEntitiy.getHint());
        }
        AreaEntity areaEntity = EventBus.getDefault().getStickyEvent(AreaEntity.class);
        if (areaEntity != null) {
            budgetEntity.put("area_str", areaEntity.getArea_name());
            budgetEntity.put("area", areaEntity.getArea_id());
        }
        // Runs after the merges, so slots set by QualiTypeActivity are applied with the map before
        // it is rebound.
        QualiEntity.getInstance().setData(budgetEntity);
        // Every sticky event is cleared after merging, so each result is applied once. A later
        // resume with no new results only passes the map to QualiEntity again and rebinds.
        EventBus.getDefault().removeAllStickyEvents();
        binding.setData(budgetEntity);
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onFinished() {
        QualiEntity.getInstance().setData(budgetEntity);
        binding.setData(budgetEntity);
    }
}
