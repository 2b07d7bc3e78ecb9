/*
 * Shows the grade options (the child beans) of one score entry and lets the user clear that
 * entry's current grade. The ScoresEntity arrives as a sticky event, or from the retained instance
 * after a configuration change, because onCreate clears all sticky events. The delete button posts
 * a sticky ChildBean that carries only the entry's position, then closes the screen.
 */
package com.jalvania.tbfw.activity.other;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityScoreGradeBinding;
import com.jalvania.tbfw.entity.ScoresEntity;
import com.jalvania.tbfw.entity.release.ChildBean;
import com.jalvania.tbfw.holder.HolderGrade;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

public class ScoreGradeActivity extends BaseActivity {
    ActivityScoreGradeBinding binding;
    private TextView btnRight;

    public ScoresEntity mScoreEntity;
    private XRecyclerViewAdapter adaprer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_score_grade);
        super.onCreate(savedInstanceState);
        binding.mXRecyclerView.setEnabled(false);
        adaprer = binding.mXRecyclerView.getXRecyclerViewAdapter();
        adaprer.bindHolder(ChildBean.class, HolderGrade.class);
        // The retained object is tried first, because after a rotation the sticky event has
        // already been removed. A ScoresEntity must come from one source or the other, since
        // getChild is called on it without a check.
        mScoreEntity = (ScoresEntity) getLastNonConfigurationInstance();
        if (mScoreEntity == null) mScoreEntity = EventBus.getDefault().getStickyEvent(ScoresEntity.class);
        // Removes sticky events of every type, not only the ScoresEntity just read.
        EventBus.getDefault().removeAllStickyEvents();
        adaprer.setData(mScoreEntity.getChild());

        btnRight = (TextView) findViewById(R.id.btn_right);

        // Delete is offered only when the entry already has a grade hint; otherwise the button is
        // hidden.
        if (!TextUtils.isEmpty(mScoreEntity.getHint())) {
            btnRight.setText("删除");
            btnRight.setOnClickListener(this);
        } else {
            btnRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right:
                ChildBean childbean = new ChildBean();
                // Only the position is set. The list screen then writes this bean's name and id,
                // left unset here, over that entry's hint and value.
                childbean.setPostion(mScoreEntity.getPostion());
                EventBus.getDefault().postSticky(childbean);
                finish();
                break;
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {//重建(如转屏)时粘性事件已移除，留给新的界面
        return mScoreEntity;
    }
}
