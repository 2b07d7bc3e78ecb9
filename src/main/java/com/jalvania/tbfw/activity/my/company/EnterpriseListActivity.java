/*
 * Lists company search results for the "company_name" intent extra. The first page is not fetched
 * on open; it comes from a sticky XPage event read from the EventBus. The list view is set up to
 * POST to user/company/search with company_name as a parameter and to show QualiEntity rows
 * through EnterpriseHolder. On each resume, a sticky AreaEntity, if present, triggers
 * BusinessFactory.bindBusiness with the current qyid and the area id. All sticky events are then
 * cleared.
 */
package com.jalvania.tbfw.activity.my.company;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityEnterpriseListBinding;
import com.jalvania.tbfw.entity.AreaEntity;
import com.jalvania.tbfw.entity.quali.QualiListEntity;
import com.jalvania.tbfw.factory.BusinessFactory;
import com.jalvania.tbfw.holder.EnterpriseHolder;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

public class EnterpriseListActivity extends BaseActivity {
    private XRecyclerViewAdapter xRecyclerViewAdapter;
    /**
     * qyid is public and is not assigned in this class; onResume passes whatever value it holds at
     * that moment.
     */
    public String qyid;
    ActivityEnterpriseListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enterprise_list);
        super.onCreate(savedInstanceState);

        binding.mXRecyclerEntityView.setTypeReference(new TypeReference<XResult<XPage<QualiListEntity>>>() {
        });
        xRecyclerViewAdapter = binding.mXRecyclerEntityView.getXRecyclerViewAdapter();
        xRecyclerViewAdapter.bindHolder(QualiListEntity.class, EnterpriseHolder.class);
        binding.mXRecyclerEntityView.setMethod("POST");
        binding.mXRecyclerEntityView.put("company_name", getIntent().getStringExtra("company_name"));
        binding.mXRecyclerEntityView.setUrl("user/company/search");
        // If no XPage was posted as sticky, this is null and null is handed to onSuccess.
        XPage xPage = EventBus.getDefault().getStickyEvent(XPage.class);
        // The sticky page is fed in as if it were a successful response with code 0 and an empty
        // message, so the list shows it without a request. onFinished then ends the loading state.
        binding.mXRecyclerEntityView.onSuccess(0,"",xPage);
        binding.mXRecyclerEntityView.onFinished();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AreaEntity areaEntity = EventBus.getDefault().getStickyEvent(AreaEntity.class);
        if (null != areaEntity)
            BusinessFactory.bindBusiness(this, qyid, areaEntity.getArea_id());
        // This removes every sticky event of any type, including the XPage read in onCreate, after
        // the AreaEntity has been read. A later resume therefore does not bind again with the same
        // area.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
