/*
 * Collects qualification search criteria (area, three qualification levels and credit scores) into
 * one parameter map and hands it to the results list. budgetEntity holds the form state. It is
 * bound to the layout, copied into the QualiEntity singleton, and filled from sticky EventBus
 * events that the picker screens leave behind; onResume reads those events and then clears them.
 * Each picker is started after posting a sticky event that carries the current value. On submit,
 * the qualification and score selections are turned into JSON strings and added to the map, and
 * the map is posted as a sticky event for QualiResultsListActivity.
 */
package com.jalvania.tbfw.activity.category;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.input.AreaActivity;
import com.jalvania.tbfw.activity.other.ScoreListActivity;
import com.jalvania.tbfw.databinding.ActivityQualificationBinding;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.entity.JoinedFirmEntitiy;
import com.jalvania.tbfw.entity.ScoresEntity;
import com.jalvania.tbfw.entity.quali.QualiEntity;
import com.jalvania.tbfw.entity.release.SelectListEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.CategoryFactory;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.utils.XToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualiActivity extends BaseActivity {
    public ActivityQualificationBinding binding;
    public ParamsMap budgetEntity = new ParamsMap();
    public SelectListEntity scorelist;
    /**
     * Shared by the three qualification buttons. The form is pushed back into QualiEntity and the
     * view rebound in onFinished, not in onSuccess.
     */
    Api.Callback call = new Api.Callback() {
        @Override
        public void onSuccess(Object o) {}

        @Override
        public void onFinished() {
            QualiEntity.getInstance().setData(budgetEntity);
            binding.setData(budgetEntity);
        }
    };
    LinearLayout.LayoutParams layoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qualification);
        super.onCreate(savedInstanceState);
        binding.setData(budgetEntity);
        scorelist = new SelectListEntity<>();
        // QualiEntity is reset for the new form before any qualification button can use it.
        QualiEntity.init();
        // The key matches the check in onResume, which only accepts a returned list tagged
        // "score".
        scorelist.key = "score";
        CategoryFactory.getJoinedFirm(this, new Api.Callback<List<JoinedFirmEntitiy>>() {
            @Override
            public void onSuccess(List<JoinedFirmEntitiy> s) {
                if (s != null && s.size() > 0) {
                    for (JoinedFirmEntitiy joinedFirmEntitiy : s) {
                        binding.mTopAutoText.addString(String.format("恭喜,%s成功入驻~", joinedFirmEntitiy.getTitle()));
                    }
                    binding.mTopAutoText.startPlay();
                    layoutParams = (LinearLayout.LayoutParams) binding.mTopAutoText.getLayoutParams();

                    // Slides the ticker into place by animating its top margin from its current
                    // value down to 0 over 500 ms with deceleration. This only runs when at least
                    // one firm came back.
                    ValueAnimator animation = ValueAnimator.ofInt(layoutParams.topMargin, 0);
                    animation.setDuration(500);
                    animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            layoutParams.topMargin = (int) animation.getAnimatedValue();
                            binding.mTopAutoText.setLayoutParams(layoutParams);
                        }
                    });
                    animation.setInterpolator(new DecelerateInterpolator(1));
                    animation.start();
                }
            }

            @Override
            public void onFinished() {}
        });


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_zz1:
                QualiEntity.getInstance().toActivity(this, 1, call);
                break;
            case R.id.btn_zz2:
                QualiEntity.getInstance().toActivity(this, 2, call);
                break;
            case R.id.btn_zz3:
                QualiEntity.getInstance().toActivity(this, 3, call);
                break;
            case R.id.btn_Submit:
                // The area is the only required field; without a city the submit stops here.
                if (TextUtils.isEmpty(budgetEntity.get("city"))) {
                    XToastUtil.showToast(this, "请选择地区");
                    return;
                }
                budgetEntity.put("aptitude", QualiEntity.getInstance().toJsonString());
                budgetEntity.put("honesty", toJsonString());
                // Posted as sticky so the results screen can read the map after it starts.
                EventBus.getDefault().postSticky(budgetEntity);
                startActivity(new Intent(this, QualiResultsListActivity.class));
                break;
            case R.id.btn_xzsq:
                // Posts the current city so the area picker opens with it. The picker's choice
                // comes back as a sticky AreaEntity, which onResume reads.
                AreaEntity areaEntity = new AreaEntity();
                areaEntity.setArea_id(budgetEntity.get("city"));
                EventBus.getDefault().postSticky(areaEntity);
                startActivity(new Intent(this, AreaActivity.class).putExtra("title", "选择省市"));
                break;
            case R.id.btn_cxdf:
                if (scorelist != null)
                    EventBus.getDefault().postSticky(scorelist);

                startActivity(new Intent(this, ScoreListActivity.class));
                break;
        }
    }

    /**
     * Builds the "honesty" JSON array from the score list and skips entries with an empty value.
     * For an entry with id "7" and value "12" it adds {"id":"12","pid":"7"}. With no list, or no
     * filled entries, it returns "[]".
     */
    public String toJsonString() {

        JSONArray jsonArray = new JSONArray();
        if (scorelist != null && scorelist.list != null)
            for (Object item : scorelist.list) {
                ScoresEntity entity = (ScoresEntity) item;
                if (!TextUtils.isEmpty(entity.getVal())) {
                    jsonArray.put(toJsonObject(entity));
                }
            }

        return jsonArray.toString();
    }

    private JSONObject toJsonObject(ScoresEntity scoresEntity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", scoresEntity.getVal());
            jsonObject.put("pid", scoresEntity.getId());
        } catch (JSONException ignored) {}
        return jsonObject;
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputText inputText = EventBus.getDefault().getStickyEvent(InputText.class);
        if (inputText != null) {
            budgetEntity.put(inputText.getKey(), inputText.getSubmit());
        }
        AreaEntity areaEntity = EventBus.getDefault().getStickyEvent(AreaEntity.class);
        if (areaEntity != null) {
            budgetEntity.put("area_str", areaEntity.getArea_name());
            budgetEntity.put("city", areaEntity.getArea_id());
        }

        // Only a list with key "score" is taken. scorehint counts its entries that have a
        // non-empty value, so values "a", "" and "b" give "2".
        SelectListEntity entity = EventBus.getDefault().getStickyEvent(SelectListEntity.class);
        if (entity != null)
            if (entity.list != null)
                if (entity.key.equals("score")) {
                    scorelist = entity;
                    int score = 0;
                    for (Object item : scorelist.list) {
                        ScoresEntity scoresEntity = (ScoresEntity) item;
                        if (!TextUtils.isEmpty(scoresEntity.getVal())) {
                            score++;
                        }
                    }
                    budgetEntity.put("scorehint", score + "");
                }

        // Clears every sticky event so the same picker results are not applied again on the next
        // resume.
        EventBus.getDefault().removeAllStickyEvents();
        // Keeps QualiEntity and the layout in step with the updated map, as the shared callback
        // does.
        QualiEntity.getInstance().setData(budgetEntity);
        binding.setData(budgetEntity);
    }


}
