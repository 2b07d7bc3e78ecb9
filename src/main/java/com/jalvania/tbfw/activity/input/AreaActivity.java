/*
 * Lists the areas under the parent given by the intent extra id, loading them by GET from
 * home/getarea into AreaHolder rows each time the screen resumes. The intent also supplies isMulti
 * and an optional title. A sticky AreaEntity on the default EventBus, if present, gives the
 * current selection through selectedId.
 */
package com.jalvania.tbfw.activity.input;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityAreaBinding;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.holder.AreaHolder;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AreaActivity extends BaseActivity {

    private ActivityAreaBinding binding;

    public boolean isMulti = false;

    private AreaEntity selectedItem;

    private XRecyclerViewAdapter xRecyclerViewAdapter;

    public Intent intent;

    private String title;

    public String selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_area);
        super.onCreate(savedInstanceState);
        xRecyclerViewAdapter = binding.mXRecyclerView
                .getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(AreaEntity.class,
                AreaHolder.class);
        binding.mXRecyclerView.setTypeReference(new TypeReference<XResult<List<AreaEntity>>>() {
        });
        binding.mXRecyclerView.setEnabled(false);
        binding.mXRecyclerView.setMethod("GET");
        binding.mXRecyclerView.setUrl("home/getarea");
        intent = getIntent();
        isMulti = intent.getBooleanExtra("isMulti", false);
        title = intent.getStringExtra("title");
        binding.mXRecyclerView.put("id", intent.getStringExtra("id"));
        if (title != null)
            setTitle(title);
        selectedItem = EventBus.getDefault().getStickyEvent(AreaEntity.class);
        // This clears every sticky event on the default bus, not just the AreaEntity read above,
        // so any other pending sticky results are dropped too.
        EventBus.getDefault().removeAllStickyEvents();
        if (selectedItem != null) {
            selectedId = selectedItem.getArea_id();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The refresh runs on every resume, so the list reloads whenever the screen returns, using
        // the parameters set in onCreate.
        binding.mXRecyclerView.autoRefresh();
    }
}
