/*
 * Lets the user pick options for one MultiEntitiy and hands it back through a sticky EventBus
 * event. startActivity posts the entity as sticky and opens the screen. onResume takes it, sets
 * modelname and fieldname as request parameters, sets the toolbar title, loads options from
 * home/getparam into MultiHolder rows, then removes the sticky. The OK button posts the entity as
 * sticky again and finishes. Across recreation, onRetainNonConfigurationInstance carries the
 * entity and onCreate re-posts it so that onResume finds it.
 */
package com.jalvania.tbfw.activity.input;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityMultiChoiceListBinding;
import com.jalvania.tbfw.entity.release.ItemEntitiy;
import com.jalvania.tbfw.entity.release.MultiEntitiy;
import com.jalvania.tbfw.holder.MultiHolder;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReMultiChoiceListActivity extends BaseActivity {

    private XRecyclerViewAdapter xRecyclerViewAdapter;

    private ActivityMultiChoiceListBinding binding;

    private TextView btnRight;

    public MultiEntitiy multiEntitiy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_multi_choice_list);
        super.onCreate(savedInstanceState);
        xRecyclerViewAdapter = binding.mXRecyclerEntityView
                .getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(ItemEntitiy.class,
                MultiHolder.class);
        binding.mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<List<ItemEntitiy>>>() {
        });
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText(getString(R.string.ok));
        btnRight.setOnClickListener(this);
        binding.mXRecyclerEntityView.setMethod("GET");
        binding.mXRecyclerEntityView.setUrl("home/getparam");
        if (getLastNonConfigurationInstance() != null)//重建(如转屏)时粘性事件已移除，再交给onResume
            EventBus.getDefault().postSticky(getLastNonConfigurationInstance());


    }

    @Override
    protected void onResume() {
        super.onResume();

        MultiEntitiy sticky = EventBus.getDefault().getStickyEvent(MultiEntitiy.class);
        // No sticky event means the screen is coming back after the event was consumed, so
        // multiEntitiy and the loaded list stay as they were and nothing reloads.
        if (sticky != null) {//再次回到界面时粘性事件已移除，沿用原来的
            multiEntitiy = sticky;
            binding.mXRecyclerEntityView.put("modelname", multiEntitiy.getModelname());
            binding.mXRecyclerEntityView.put("fieldname", multiEntitiy.getKey());
            toolbar.setTitle(multiEntitiy.getTitle());
            binding.mXRecyclerEntityView.autoRefresh();
        }
        // Removing it right after reading means a later resume does not reload, and the input
        // event does not linger on the bus.
        EventBus.getDefault().removeStickyEvent(MultiEntitiy.class);

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right:
                // The same entity object that came in is posted back as the result.
                EventBus.getDefault().postSticky(multiEntitiy);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {//重建(如转屏)时粘性事件已移除，留给新的界面
        return multiEntitiy;
    }

    public static final void startActivity(Context context, MultiEntitiy multiEntitiy) {
        EventBus.getDefault().postSticky(multiEntitiy);
        context.startActivity(new Intent(context, ReMultiChoiceListActivity.class));
    }
}
