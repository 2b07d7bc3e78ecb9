/*
 * Provides the form for creating or editing a company profile. All field values live in one
 * ParamsMap that is bound to the layout and later submitted. Each option row opens a picker
 * activity and hands over the current state as a sticky EventBus event. onResume reads the
 * pickers' sticky results back, writes them into the map, rebinds, and clears every sticky event.
 * When a BusInfo sticky event exists at creation, the screen is in edit mode: it loads
 * qualification types and the saved company data in parallel, and setApt merges them once both
 * have arrived, in either order.
 */
package com.jalvania.tbfw.activity.my.company;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.input.AreaActivity;
import com.jalvania.tbfw.activity.input.SendInputActivity;
import com.jalvania.tbfw.activity.other.QualiTypeActivity;
import com.jalvania.tbfw.activity.other.ScoreListActivity;
import com.jalvania.tbfw.databinding.ActivityAddCompanyBinding;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.entity.EventEntity;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.entity.QualiTypeEntity;
import com.jalvania.tbfw.entity.ScoresEntity;
import com.jalvania.tbfw.entity.info.BusInfo;
import com.jalvania.tbfw.entity.quali.QualiEntity;
import com.jalvania.tbfw.entity.quali.QualiListEntity;
import com.jalvania.tbfw.entity.release.SelectListEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.BusinessFactory;
import com.jalvania.tbfw.factory.CategoryFactory;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.holder.EditCompanyEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.view.ItemOptionView;
import com.jalvania.tbfw.view.Toolbar;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCompanyActivity extends BaseActivity {


    /**
     * Keyed form state ("title", "area", "areahint", "operate", "aptitudehint", "scorehint",
     * "aptitude", "score"). It is both the binding's data and the body sent on save.
     */
    private ParamsMap budgetEntity = new ParamsMap();
    protected ItemOptionView ioQymc;
    protected ItemOptionView ioZcd;
    protected ItemOptionView ioQyzz;
    private ActivityAddCompanyBinding binding;
    protected ItemOptionView ioJyqy;
    protected ItemOptionView ioCxdf;
    protected TextView btnRight;
    /**
     * Selection lists exchanged with the picker activities. Both travel as the same sticky type,
     * so the keys set in onCreate are what tell them apart.
     */
    public SelectListEntity scorelist = new SelectListEntity<ScoresEntity>();
    public SelectListEntity qualilist = new SelectListEntity<QualiTypeEntity>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_company);
        super.onCreate(savedInstanceState);
        initView();
        QualiEntity.init();
        // These keys are checked in onResume to decide whether a returned SelectListEntity
        // replaces the score list or the qualification list.
        scorelist.key = "score";
        qualilist.key = "aptitude";

        // Registration is required for onEvent to receive "bind" events, and it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        // A sticky BusInfo, posted by BusinessInfoActivity before it launches this screen,
        // switches the form into edit mode.
        busInfo = EventBus.getDefault().getStickyEvent(BusInfo.class);
        if (busInfo != null) {
            setTitle("修改企业信息");
            // The two requests run concurrently. Each callback stores its own half (type list or
            // aptiti) and calls setApt, which merges only when both halves are present.
            CategoryFactory.getQualiType(this, "", new Api.Callback<List<QualiTypeEntity>>() {
                @Override
                public void onSuccess(List<QualiTypeEntity> data) {
                    QualiEntity.getInstance().list = data;
                    setApt();
                }

                @Override
                public void onFinished() {

                }
            });

            MyFactory.getCompanyEditInfo(this, new com.jalvania.tbfw.utils.Callback<EditCompanyEntity>() {
                @Override
                public void onSuccess(EditCompanyEntity result) {
                    budgetEntity.put("title", result.getTitle());
                    budgetEntity.put("area", result.getAddress());
                    budgetEntity.put("areahint", result.getAddress_name());
                    // The hint is the number of saved level strings, or "0" when the server
                    // returns none.
                    budgetEntity.put("aptitudehint", result.getAptitude_level_str() != null ? "" + result.getAptitude_level_str().size() : "0");
                    budgetEntity.put("scorehint", "");
                    aptiti = result.getAptitude_level().getData();
                    setApt();
                }

                @Override
                public void onFinished() {

                }
            });
        }

    }

    /**
     * Merges saved qualifications into the shared type list. A type whose id equals a saved
     * entry's prants_id gets its id as hint and that entry's type_id as val, which marks it as
     * selected. For example, type "3" with a saved entry {prants_id "3", type_id "12"} ends with
     * val "12". If several entries match, the last one wins.
     */
    private void setApt() {
        if (QualiEntity.getInstance().list != null && aptiti != null) {
            for (QualiTypeEntity t : QualiEntity.getInstance().list) {
                for (int i = 0; i < aptiti.size(); i++) {
                    if (TextUtils.equals(t.getId(), aptiti.get(i).getPrants_id())) {
                        t.setHint(t.getId());
                        t.setVal(aptiti.get(i).getType_id());
                    }
                }
            }
        }
        // Rebinds on every call, even when one half is still missing, so fields already filled
        // from the saved data appear right away.
        binding.setData(budgetEntity);
    }

    private void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("完成");
        btnRight.setTextSize(16);
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ioQymc = (ItemOptionView) findViewById(R.id.io_qymc);
        ioZcd = (ItemOptionView) findViewById(R.id.io_zcd);
        ioQyzz = (ItemOptionView) findViewById(R.id.io_qyzz);
        ioJyqy = (ItemOptionView) findViewById(R.id.io_jyqy);
        ioCxdf = (ItemOptionView) findViewById(R.id.io_cxdf);
    }

    /**
     * Records which map key ("area" or "operate") the next AreaEntity result belongs to, because
     * both rows open AreaActivity and return the same type.
     */
    String areakey;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.io_qymc:
                // The InputText carries budgetEntity and the key "title". The entered text comes
                // back as a sticky InputText that onResume reads.
                InputText name = new InputText("企业名称", "请输入工企业名称", budgetEntity, "title", InputText.Type.SINGLE_TEXT);
                SendInputActivity.startActivity(this, name);
                break;
            case R.id.io_zcd:
                areakey = "area";
                AreaEntity areaEntity = new AreaEntity();
                areaEntity.setArea_id(budgetEntity.get("area"));
                // Posts the current area id so the picker can preselect it. The id is null when
                // nothing has been chosen yet.
                EventBus.getDefault().postSticky(areaEntity);
                startActivity(new Intent(this, AreaActivity.class).putExtra("title", "注册地"));
                break;
            case R.id.io_qyzz:
                if (qualilist != null) {
                    EventBus.getDefault().postSticky(qualilist);
                }
                startActivity(new Intent(this, QualiTypeActivity.class));
                break;
            case R.id.io_jyqy:
                areakey = "operate";
                AreaEntity operate = new AreaEntity();
                operate.setArea_id(budgetEntity.get("operate"));
                EventBus.getDefault().postSticky(operate);
                startActivity(new Intent(this, AreaActivity.class).putExtra("title", "选择经营区域"));
                break;

            case R.id.io_cxdf:
                if (scorelist != null) {
                    EventBus.getDefault().postSticky(scorelist);
                }
                startActivity(new Intent(this, ScoreListActivity.class));
                break;
            case R.id.btn_right:

                // The name must be at least 6 characters long. A shorter or missing name shows a
                // toast and aborts the save.
                if (budgetEntity.get("title") == null || budgetEntity.get("title").length() < 6) {
                    XToastUtil.showToast(this, "企业名称字数不能少于6个");
                    return;
                }
                // Selections are serialized only at save time, overwriting any earlier values
                // under these keys.
                budgetEntity.put("aptitude", toQualiJsonString());
                budgetEntity.put("score", toJsonString());

                Api.update(this, "user/company/save", budgetEntity);

                break;
        }
    }

    /**
     * Builds a JSON array string from the shared type list, with one {"id": val, "pid": type id}
     * object per type that has a non-empty val. A null list or no selections yields "[]". For
     * example, type "3" with val "12" gives [{"id":"12","pid":"3"}].
     */
    public String toQualiJsonString() {
        JSONArray array = new JSONArray();
        if (QualiEntity.getInstance().list != null) {
            for (QualiTypeEntity r : QualiEntity.getInstance().list) {
                if (!TextUtils.isEmpty(r.getVal()))
                    array.put(toJsonObject(r));
            }
        }
        return array.toString();
    }

    /**
     * If put throws, the exception is swallowed and the object is returned with whatever fields
     * were already set.
     */
    private JSONObject toJsonObject(QualiTypeEntity content) {
        JSONObject ob = new JSONObject();
        try {
            ob.put("id", content.getVal());
            ob.put("pid", content.getId());
        } catch (JSONException e) {
        }
        return ob;
    }


    /**
     * Same serialization as toQualiJsonString but over scorelist.list. The cast is unchecked
     * because SelectListEntity is used as a raw type.
     */
    public String toJsonString() {
        JSONArray array = new JSONArray();
        if (scorelist != null && scorelist.list != null) {

            for (ScoresEntity r : (List<ScoresEntity>) scorelist.list) {
                if (!TextUtils.isEmpty(r.getVal()))
                    array.put(toJsonObject(r));
            }
        }
        return array.toString();
    }

    private JSONObject toJsonObject(ScoresEntity content) {
        JSONObject ob = new JSONObject();
        try {
            ob.put("id", content.getVal());
            ob.put("pid", content.getId());
        } catch (JSONException e) {
        }
        return ob;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each picker leaves its result as a sticky event. They are read here, when control
        // returns to this screen.
        InputText inputText = EventBus.getDefault().getStickyEvent(InputText.class);
        if (inputText != null) {
            // After a name is entered, companies are searched by that name. If any match, the
            // result page is posted sticky and EnterpriseListActivity is opened with the name. The
            // search is asynchronous, so the name is already stored below before it completes.
            if (TextUtils.equals(inputText.getKey(), "title")) {
                final String company_name = inputText.getSubmit();
                BusinessFactory.searchBusiness(this, inputText.getSubmit(), new Api.Callback<XPage<QualiListEntity>>() {
                    @Override
                    public void onSuccess(XPage<QualiListEntity> data) {
                        if (data.getTotal() > 0) {
                            EventBus.getDefault().postSticky(data);
                            startActivity(new Intent(AddCompanyActivity.this, EnterpriseListActivity.class).putExtra("company_name", company_name));
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
            budgetEntity.put(inputText.getKey(), inputText.getSubmit());
        }
        // Stores the chosen area under the key recorded in areakey and its display name under that
        // key plus "hint".
        AreaEntity areaEntity = EventBus.getDefault().getStickyEvent(AreaEntity.class);
        if (areaEntity != null) {
            budgetEntity.put(areakey + "hint", areaEntity.getArea_name());
            budgetEntity.put(areakey, areaEntity.getArea_id());
        }


        // Only one SelectListEntity sticky can exist at a time, so its key decides which list is
        // replaced. The hint becomes the count of entries with a non-empty val.
        SelectListEntity arraySelect = EventBus.getDefault().getStickyEvent(SelectListEntity.class);
        if (arraySelect != null && arraySelect.key.equals("score") && arraySelect.list != null) {
            scorelist = arraySelect;
            int count = 0;
            for (ScoresEntity r : (List<ScoresEntity>) scorelist.list) {
                if (!TextUtils.isEmpty(r.getVal())) {
                    count++;
                }
            }
            budgetEntity.put("scorehint", "" + count);
        }
        if (arraySelect != null && arraySelect.key.equals("aptitude")) {
            qualilist = arraySelect;
            int count = 0;
            // The aptitude count comes from the shared QualiEntity type list, not from the
            // returned list.
            for (QualiTypeEntity r : QualiEntity.getInstance().list) {
                if (!TextUtils.isEmpty(r.getVal())) {
                    count++;
                }
            }
            budgetEntity.put("aptitudehint", "" + count);
        }

        binding.setData(budgetEntity);
        // Clearing every sticky event stops results, including the edit-mode BusInfo, from being
        // applied again on the next resume.
        EventBus.getDefault().removeAllStickyEvents();
    }

    BusInfo busInfo;
    public List<EditCompanyEntity.AptitudeLevelBean.DataBean> aptiti;

    /**
     * Closes the form when an EventEntity of type "bind" is posted. Delivery happens on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity type) {
        if (TextUtils.equals(type.type, "bind")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
