/*
 * Lists the companies that match a qualification search. The filter ParamsMap arrives as a sticky
 * EventBus event, any empty "[]" filters are removed, and the map is handed to the recycler view.
 * That view pages through member/aptitude results as QualiListEntity rows drawn by
 * QualiResultsHolder. The activity registers itself as the entity callback so that each successful
 * page updates the headline count, and onResume triggers a refresh each time the screen returns.
 */
package com.jalvania.tbfw.activity.category;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityQualificationResultsBinding;
import com.jalvania.tbfw.entity.quali.QualiListEntity;
import com.jalvania.tbfw.holder.QualiResultsHolder;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

public class QualiResultsListActivity extends BaseActivity implements XCallback.XCallbackEntity<XPage> {

    private ActivityQualificationResultsBinding binding;
    private XRecyclerViewAdapter xRecyclerViewAdapter;
    ParamsMap paramsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qualification_results);
        super.onCreate(savedInstanceState);
        paramsMap = EventBus.getDefault().getStickyEvent(ParamsMap.class);
        // Tells the recycler view how to parse each page response into QualiListEntity rows.
        binding.XRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<QualiListEntity>>>() {
        });
        xRecyclerViewAdapter = binding.XRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(QualiListEntity.class, QualiResultsHolder.class);
        binding.XRecyclerEntityView.setUrl("member/aptitude");
        // A filter that was serialized as "[]" means nothing was chosen; removing the key keeps it
        // out of the request instead of sending an empty array.
        if (TextUtils.equals(paramsMap.get("honesty"), "[]")) {
            paramsMap.remove("honesty");
        }
        if (TextUtils.equals(paramsMap.get("aptitude"), "[]")) {
            paramsMap.remove("aptitude");
        }
        binding.XRecyclerEntityView.setParamsMap(paramsMap);
        binding.XRecyclerEntityView.setxCallbackEntity(this);
        xRecyclerViewAdapter.setShowNOData(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        binding.XRecyclerEntityView.autoRefresh();
    }

    @Override
    public void onSuccess(int code, String msg, XPage data) {
        if (data != null) {
            // Builds the headline sentence with the total number of matching companies embedded in
            // it.
            SpannableStringBuilder style = new SpannableStringBuilder("为您查询到" + data.getTotal() + "家企业符合条件");
            // The span starts right after the 5-character prefix and ends after the digits, so
            // only the number is tinted; for a total of 12 the span covers positions 5 to 7.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), "为您查询到".length(), ("为您查询到" + data.getTotal()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.topTextView.setText(style);
        }
    }

    @Override
    public TypeReference getTypeReference() {
        return null;
    }

    @Override
    public void onFinished() {

    }
}
