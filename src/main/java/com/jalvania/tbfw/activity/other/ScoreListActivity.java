/*
 * Lists score entries for the user to grade and returns the graded list to the caller. A
 * SelectListEntity posted as sticky by the caller supplies earlier grades; without one, a fresh
 * entity is used and the entries are fetched. Each grade comes back as a sticky ChildBean handled
 * in onResume. The confirm button posts the whole SelectListEntity as sticky before closing.
 */
package com.jalvania.tbfw.activity.other;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityScoreListBinding;
import com.jalvania.tbfw.entity.ScoresEntity;
import com.jalvania.tbfw.entity.release.ChildBean;
import com.jalvania.tbfw.entity.release.SelectListEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.CategoryFactory;
import com.jalvania.tbfw.holder.HolderScore;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScoreListActivity extends BaseActivity {
    ActivityScoreListBinding binding;
    private XRecyclerViewAdapter adaprer;
    private TextView btn_right;
    /**
     * Holds the entries being graded. Its list is the adapter's data, so edits made in onResume
     * show in the rows.
     */
    public SelectListEntity datalist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_score_list);
        super.onCreate(savedInstanceState);
        btn_right = (TextView) findViewById(R.id.btn_right);
        btn_right.setText("确定");
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);
        binding.mXRecyclerView.setEnabled(false);
        adaprer = binding.mXRecyclerView.getXRecyclerViewAdapter();
        adaprer.bindHolder(ScoresEntity.class, HolderScore.class);
        datalist = EventBus.getDefault().getStickyEvent(SelectListEntity.class);
        if (datalist == null) {
            datalist = new SelectListEntity();
        }
        // A list that is already present means the caller passed back earlier results, so the
        // fetch is skipped and those grades are kept.
        if (datalist.list == null) {
            CategoryFactory.getScoreList(this, new Api.Callback<List<ScoresEntity>>() {
                @Override
                public void onSuccess(List<ScoresEntity> data) {
                    datalist.list = data;
                    adaprer.setData(datalist.list);
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            adaprer.setData(datalist.list);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChildBean child = EventBus.getDefault().getStickyEvent(ChildBean.class);
        if (child != null) {
            // The bean's position indexes datalist.list directly, so the list must already be
            // loaded when a ChildBean arrives.
            ScoresEntity scoresEntity = (ScoresEntity) datalist.list.get(child.getPostion());
            scoresEntity.setHint(child.getName());
            scoresEntity.setVal(child.getId());
            adaprer.notifyItemChanged(child.getPostion());
        }
        // This runs on every resume, including the first. The caller's SelectListEntity and any
        // returned ChildBean are therefore consumed once, while datalist keeps its own reference.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right:
                // Posted as sticky so the caller can read the result in its own onResume after
                // this screen finishes.
                EventBus.getDefault().postSticky(datalist);
                finish();
                break;
        }
    }
}
