/*
 * Lets the user pick a qualification type from a filterable list indexed by letter, and can record
 * the pick into one of the three qualification slots of the QualiEntity singleton. The type list
 * is cached in QualiEntity.getInstance().list. The first visit fetches it and sorts it by pinyin,
 * and later visits reuse it. Typing in the title field narrows the adapter to matching names, and
 * the letter sidebar scrolls to the first row of that letter. A choice comes back as a sticky
 * QualiTypeEntity read in onResume; when an "index" extra of 1 to 3 was given, the chosen item is
 * stored into that slot and the screen closes.
 */
package com.jalvania.tbfw.activity.other;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.adapter.expandRecyclerviewadapter.StickyRecyclerHeadersDecoration;
import com.jalvania.tbfw.adapter.expandRecyclerviewadapter.VarietyAdapter;
import com.jalvania.tbfw.common.pinyin.PinyinComparator;
import com.jalvania.tbfw.databinding.ActivityQualiTypeBinding;
import com.jalvania.tbfw.entity.QualiTypeEntity;
import com.jalvania.tbfw.entity.quali.QualiEntity;
import com.jalvania.tbfw.entity.release.SelectListEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.CategoryFactory;
import com.jalvania.tbfw.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QualiTypeActivity extends BaseActivity {
    ActivityQualiTypeBinding binding;
    private SideBar mSideBar;
    private RecyclerView mRecyclerView;
    private VarietyAdapter varietyAdapter;
    private PinyinComparator pinyinComparator;

    /**
     * The qualification slot (1, 2 or 3) that a pick is written to, read from the "index" extra;
     * it is -1 when the extra is absent.
     */
    public int index;

    /**
     * @param context
     * @param obj     可回显数据
     */
    public static void startAcitvity(Context context, SelectListEntity obj) {
        // A null obj is not posted. As a sticky event it stays available to any later reader until
        // sticky events are removed.
        if (obj != null) EventBus.getDefault().postSticky(obj);
        context.startActivity(new Intent(context, QualiTypeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quali_type);
        super.onCreate(savedInstanceState);
        index = getIntent().getIntExtra("index", -1);
        mSideBar = binding.contactSidebar;
        mRecyclerView = binding.contactMember;
        mSideBar.setTextView(binding.contactDialog);
        varietyAdapter = new VarietyAdapter(this);
        pinyinComparator = new PinyinComparator();
        // With no slot index, nothing is written back on its own, so the right-hand button is set
        // up only to close the screen.
        if (index == -1) {
            TextView btnRight = (TextView) findViewById(R.id.btn_right);
            btnRight.setText("完成");
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        //按名称筛选
        binding.title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // While the first fetch is still running the cache is null, so typing filters
                // nothing.
                if (QualiEntity.getInstance().list != null) {
                    List<QualiTypeEntity> find = new ArrayList<>();
                    for (QualiTypeEntity quali :
                            QualiEntity.getInstance().list) {
                        // Matching is a case-sensitive substring test on the name, and items with
                        // an empty or null name never match. An empty query matches every named
                        // item, so clearing the field restores all named types.
                        if (!TextUtils.isEmpty(quali.getName()) && quali.getName().contains(editable.toString())) {
                            find.add(quali);
                        }
                    }
                    // The filtered list replaces the adapter data, so adapter positions now refer
                    // to the filtered rows and not to the cached list. notifyDataSetChanged also
                    // reaches the observer registered in setUI, which rebuilds the sticky headers.
                    varietyAdapter.setData(find);
                    varietyAdapter.notifyDataSetChanged();
                }
            }
        });

        // The cached list was sorted when it was stored, so it is used as it is.
        if (QualiEntity.getInstance().list != null) {
            varietyAdapter.setData(QualiEntity.getInstance().list);
            setUI();
        } else {
            CategoryFactory.getQualiType(this, "", new Api.Callback<List<QualiTypeEntity>>() {
                @Override
                public void onSuccess(List<QualiTypeEntity> list) {
                    // The list is sorted before it is cached, so the letter sections and the
                    // sidebar lookup stay in pinyin order on every later visit.
                    Collections.sort(list, pinyinComparator);
                    QualiEntity.getInstance().list = list;
                    varietyAdapter.setData(list);
                    // In both branches, setUI runs only after the adapter has its data.
                    setUI();
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        QualiTypeEntity qualiType = EventBus.getDefault().getStickyEvent(QualiTypeEntity.class);
        if (qualiType != null) {
            // The position is looked up through the adapter and not the cached list, because after
            // filtering the two lists can differ.
            QualiTypeEntity qualiTypeEntity = varietyAdapter.getItem(qualiType.getPostion());//筛选后列表中的位置
            // The picked name becomes the row's hint and its id becomes the row's value, so the
            // row shows the selection.
            qualiTypeEntity.setHint(qualiType.getName());
            qualiTypeEntity.setVal(qualiType.getId());
            varietyAdapter.notifyItemChanged(qualiType.getPostion());
            //区分执行回显操作
            if (index != -1) {
                // For example, index 2 stores the item in qual_two. An index outside 1 to 3 stores
                // nothing but still closes the screen.
                switch (index) {
                    case 1:
                        QualiEntity.getInstance().qual_one = qualiTypeEntity;
                        break;
                    case 2:
                        QualiEntity.getInstance().qual_two = qualiTypeEntity;

                        break;
                    case 3:
                        QualiEntity.getInstance().qual_three = qualiTypeEntity;

                        break;
                }
                finish();
            }
        }
    }

    /**
     * Wires the sidebar, the layout manager, the adapter and the sticky headers; it is called only
     * after the adapter has data.
     */
    private void setUI() {

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = varietyAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with that letter, so the list does not move.
                if (position != -1) {
                    mRecyclerView.getLayoutManager().scrollToPosition(position);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(varietyAdapter);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(varietyAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        // 数据变化时刷新粘性头部
        varietyAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }
}
