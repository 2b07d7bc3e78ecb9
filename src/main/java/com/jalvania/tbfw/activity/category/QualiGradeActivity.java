/*
 * Shows the sub-types of one qualification type, fetched by that type's id and listed with
 * HolderQuali. The parent type arrives as a sticky EventBus event, which is removed as soon as it
 * is read. After a configuration change the parent type comes from the retained instance instead.
 */
package com.jalvania.tbfw.activity.category;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityQualiGradeBinding;
import com.jalvania.tbfw.entity.QualiTypeEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.CategoryFactory;
import com.jalvania.tbfw.holder.HolderQuali;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QualiGradeActivity extends BaseActivity {
    ActivityQualiGradeBinding binding;
    private XRecyclerViewAdapter adaprer;
    public QualiTypeEntity mQualiTypeEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quali_grade);
        super.onCreate(savedInstanceState);
        binding.mXRecyclerView.setEnabled(false);
        adaprer=binding.mXRecyclerView.getXRecyclerViewAdapter();
        adaprer.bindHolder(QualiTypeEntity.class, HolderQuali.class);

        // The retained instance is null on the first launch, so the sticky event is used only
        // then.
        mQualiTypeEntity=(QualiTypeEntity) getLastNonConfigurationInstance();
        if (mQualiTypeEntity == null) mQualiTypeEntity=EventBus.getDefault().getStickyEvent(QualiTypeEntity.class);
        // Removing the sticky event right after reading it stops a later screen from picking up
        // the same parent type.
        EventBus.getDefault().removeStickyEvent(QualiTypeEntity.class);

        CategoryFactory.getQualiType(this,mQualiTypeEntity.getId(),new Api.Callback<List<QualiTypeEntity>>() {
            @Override
            public void onSuccess(List<QualiTypeEntity> s) {
                // The returned sub-types replace the adapter's whole list.
                adaprer.setData(s);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public Object onRetainNonConfigurationInstance() {//重建(如转屏)时粘性事件已移除，留给新的界面
        return mQualiTypeEntity;
    }
}
