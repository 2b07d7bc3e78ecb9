/*
 * Shows a company's details: its name, aptitude levels as dotted text rows, contact rows, a
 * favourite icon, and scores in a grid. The data is fetched again on every resume, so edits made
 * elsewhere appear on return. The right button passes the loaded BusInfo as a sticky event to
 * AddCompanyActivity, which treats it as edit mode.
 */
package com.jalvania.tbfw.activity.my.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.info.BusInfo;
import com.jalvania.tbfw.entity.quali.QualiListEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.BusinessFactory;
import com.jalvania.tbfw.factory.CategoryFactory;
import com.jalvania.tbfw.utils.XViewUtil;
import com.jalvania.tbfw.view.DetailsItemView;
import com.jalvania.tbfw.view.ItemContactsView;
import com.jalvania.tbfw.view.NoSlidingScrollView;
import com.jalvania.tbfw.view.Toolbar;
import com.jalvania.tbfw.view.XGridView;

import org.greenrobot.eventbus.EventBus;

public class BusinessInfoActivity extends BaseActivity {

    protected TextView title;
    protected TextView content;
    protected LinearLayout zzdj;
    protected LinearLayout lxr;
    protected DetailsItemView tvTitle;
    protected FrameLayout btnSc;
    private TextView btnRight;
    protected NoSlidingScrollView view;
    private BusInfo busInfo;
    protected TextView tvSc;
    protected XGridView mXGridView;
    protected LinearLayout cxdf;
    protected TextView tvCxf;
    QualiListEntity qualiListEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_business_info);
        super.onCreate(savedInstanceState);
        // Read once at creation. Its uuid identifies the company when it is added to favourites.
        qualiListEntity = EventBus.getDefault().getStickyEvent(QualiListEntity.class);
        // 10dp, used as the right padding of level rows and as the padding on all sides of grid
        // cells.
        ptop = XViewUtil.dip2px(this, 10);
        initView();
        // This local variable refers to the same view as the btnRight field assigned in initView.
        TextView btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("修改企业");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (busInfo == null) {//企业信息还未加载
                    return;
                }
                EventBus.getDefault().postSticky(busInfo);
                startActivity(new Intent(BusinessInfoActivity.this, AddCompanyActivity.class));
            }
        });
        btnSc.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here is what refreshes the page after returning from the edit screen.
        BusinessFactory.getBusinsee(this, new Api.Callback<BusInfo>() {
            @Override
            public void onSuccess(BusInfo data) {
                busInfo = data;
                loadData();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Rebuilds the whole view from busInfo. The containers are emptied first, so repeated calls
     * (each resume, each favourite toggle) do not duplicate rows. It expects aptitude_level and
     * contacts to be non-null.
     */
    private void loadData() {
        tvTitle.setContent(busInfo.name);
        zzdj.removeAllViews();
        if (busInfo.aptitude_level.size() == 0) {
            zzdj.setVisibility(View.GONE);
        } else {
            zzdj.setVisibility(View.VISIBLE);
            int pleft = XViewUtil.dip2px(this, 30);
            // This local 5dp ptop shadows the field. For example, rows get 30dp left padding, 5dp
            // top and bottom padding, and this.ptop (10dp) on the right.
            int ptop = XViewUtil.dip2px(this, 5);
            for (String leel : busInfo.aptitude_level) {
                TextView textView1 = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView1.setLayoutParams(layoutParams);
                textView1.setGravity(Gravity.CENTER_VERTICAL);
                textView1.setPadding(pleft, ptop, this.ptop, ptop);
                textView1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_balck_oval_dot, 0, 0, 0);
                textView1.setCompoundDrawablePadding(ptop);
                textView1.setText(leel);
                zzdj.addView(textView1);
            }
        }
        lxr.removeAllViews();
        if (busInfo.contacts.size() == 0) {
            lxr.setVisibility(View.GONE);
        } else {
            lxr.setVisibility(View.VISIBLE);
            for (BusInfo.ContactsEntity contactsEntity : busInfo.contacts) {
                ItemContactsView itemContactsView = new ItemContactsView(this);
                itemContactsView.setData(contactsEntity);
                lxr.addView(itemContactsView);
            }
        }

        // The favourite icon reflects isCollect: the "_h" drawable when collected, "_n" otherwise.
        if (busInfo.isCollect) {
            tvSc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bnt_sc2_h, 0, 0, 0);
        } else {
            tvSc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bnt_sc2_n, 0, 0, 0);
        }

        // The content stays hidden from initView until the first successful load.
        view.setVisibility(View.VISIBLE);
        // Setting the adapter again makes the grid recount from the current busInfo.score.
        mXGridView.setAdapter(baseAdapter);
    }

    private void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (DetailsItemView) findViewById(R.id.tv_title);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        zzdj = (LinearLayout) findViewById(R.id.zzdj);
        lxr = (LinearLayout) findViewById(R.id.lxr);
        view = (NoSlidingScrollView) findViewById(R.id.view);
        view.setVisibility(View.GONE);
        tvSc = (TextView) findViewById(R.id.tv_sc);
        btnSc = (FrameLayout) findViewById(R.id.btnSc);
        mXGridView = (XGridView) findViewById(R.id.mXGridView);
        cxdf = (LinearLayout) findViewById(R.id.cxdf);
        tvCxf = (TextView) findViewById(R.id.tv_cxf);
    }


    int ptop;
    /**
     * Reads busInfo directly and reports 0 items until data loads or when score is null. getItem
     * and getItemId return placeholders, so only getView matters.
     */
    BaseAdapter baseAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return busInfo != null && busInfo.score != null ? busInfo.score.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Reuses the recycled view as a TextView and shows each score as "name:value".
            TextView textView = null;
            if (view == null) {
                textView = new TextView(BusinessInfoActivity.this);
                AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                textView.setPadding(ptop, ptop, ptop, ptop);
                textView.setLayoutParams(mLayoutParams);
                view = textView;
            } else {
                textView = (TextView) view;
            }
            textView.setText(busInfo.score.get(position).getName() + ":" + busInfo.score.get(position).getValue());
            return view;
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSc:
                // Type "5" is sent with the company uuid. On success, isCollect is toggled locally
                // and the page is redrawn without a refetch.
                CategoryFactory.addfavorites(this, qualiListEntity.getUuid(), "5", new Api.Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        busInfo.isCollect = !busInfo.isCollect;
                        loadData();
                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
        }
    }


}
