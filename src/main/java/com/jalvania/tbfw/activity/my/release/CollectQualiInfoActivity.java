/*
 * Shows the details of a saved qualification record, fetched by the "uuid" extra through
 * CategoryFactory.getBusInfo. The scroll container stays hidden until the response arrives.
 * loadData then fills in the name, adds one row per aptitude level and one ItemContactsView per
 * contact, sets the favourite icon, and refreshes the score grid, whose adapter reads busInfo
 * directly. The right toolbar button shares the record through ShareAllUtils and reports a
 * completed share through MyFactory. The btnSc case in onClick toggles the favourite through
 * CategoryFactory.addfavorites. busInfo is the state all of these share, and it stays null until
 * the fetch succeeds.
 */
package com.jalvania.tbfw.activity.my.release;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.info.BusInfo;
import com.jalvania.tbfw.entity.quali.QualiListEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.CategoryFactory;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.utils.XViewUtil;
import com.jalvania.tbfw.view.DetailsItemView;
import com.jalvania.tbfw.view.ItemContactsView;
import com.jalvania.tbfw.view.NoSlidingScrollView;
import com.jalvania.tbfw.view.Toolbar;
import com.jalvania.tbfw.view.XGridView;
import com.jalvania.tbfw.x;
import com.mitario.mob.share.share.ShareAllUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏的资质详情
 */
public class CollectQualiInfoActivity extends BaseActivity {


    protected DetailsItemView tvTitle;
    protected TextView title;
    protected TextView content;
    protected LinearLayout zzdj;
    protected LinearLayout lxr;
    protected NoSlidingScrollView view;
    protected TextView tvSc;
    protected FrameLayout btnSc;
    protected XGridView mXGridView;

    /**
     * Adapter for the score grid. It reads busInfo each time it is asked, so calling
     * notifyDataSetChanged in loadData is enough to show newly loaded scores.
     */
    BaseAdapter baseAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Reports zero cells while busInfo or its score list is null, so the grid can be
            // attached in initView before any data exists.
            if (busInfo != null && busInfo.score != null)
                return busInfo.score.size();
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view;
            // Reuses convertView when one is given. A new cell gets full-width, wrap-height layout
            // params and ptop padding on all four sides.
            if (convertView == null) {
                view = new TextView(CollectQualiInfoActivity.this);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                view.setPadding(ptop, ptop, ptop, ptop);
                view.setLayoutParams(lp);
                convertView = view;
            } else {
                view = (TextView) convertView;
            }
            // Each cell shows name and value joined by a colon; for example, a score named Quality
            // with value 90 is shown as "Quality:90".
            view.setText(busInfo.score.get(position).getName() + ":" + busInfo.score.get(position).getValue());
            return convertView;
        }
    };
    private BusInfo busInfo;

    private TextView btnRight;
    protected LinearLayout cxdf;
    protected TextView tvCxf;
    /**
     * 10dp converted to pixels in onCreate. It is used as the padding of grid cells and as the
     * right padding of level rows.
     */
    int ptop;
    QualiListEntity qualiListEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_business_info);
        super.onCreate(savedInstanceState);
        ptop = XViewUtil.dip2px(this, 10);
        initView();
        // The detail request is keyed by the "uuid" extra. onSuccess stores the result and then
        // calls loadData, which expects busInfo and its lists to be non-null.
        CategoryFactory.getBusInfo(this, getIntent().getStringExtra("uuid"), new Api.Callback<BusInfo>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(BusInfo data) {
                CollectQualiInfoActivity.this.busInfo = data;
                loadData();
            }
        });
        // Finds btn_right again into a local variable and gives it a sharing listener of its own,
        // rather than routing the tap through onClick.
        TextView btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("分享");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to share, with a toast, until the detail request has stored busInfo.
                if (busInfo == null) {
                    XToastUtil.showToast(x.app(), "没有获取到数据");
                    return;
                }
                try {
                    // Passes the record name and its share value to ShareAllUtils; any exception
                    // thrown by this call is caught and ignored.
                    ShareAllUtils.showShare(CollectQualiInfoActivity.this, busInfo.name, busInfo.share, busInfo.share, "", new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // Only a completed share is reported to addShareInfo; an error or a
                            // cancellation does nothing.
                            MyFactory.addShareInfo(CollectQualiInfoActivity.this, busInfo.share);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                } catch (Exception e) {
                }
            }

        });
    }

    private void loadData() {
        tvTitle.setContent(busInfo.name);
        // An empty level list hides the whole zzdj section rather than leaving an empty block on
        // screen.
        if (busInfo.aptitude_level.size() == 0) {
            zzdj.setVisibility(View.GONE);
        } else {
            // Level rows get 30dp left padding, 5dp top and bottom, ptop on the right, and a dot
            // drawable spaced 5dp from the text.
            int pleft = XViewUtil.dip2px(this, 30);
            int ptop5 = XViewUtil.dip2px(this, 5);
            for (String leel : busInfo.aptitude_level) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(lp);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(pleft, ptop5, ptop, ptop5);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_balck_oval_dot, 0, 0, 0);
                textView.setCompoundDrawablePadding(ptop5);
                textView.setText(leel);
                zzdj.addView(textView);
            }
        }
        // Contacts follow the same rule: an empty list hides lxr; otherwise one ItemContactsView
        // per contact is appended.
        if (busInfo.contacts.size() == 0) {
            lxr.setVisibility(View.GONE);
        } else
            for (BusInfo.ContactsEntity contactsEntity : busInfo.contacts) {
                ItemContactsView itemContactsView = new ItemContactsView(this);
                itemContactsView.setData(contactsEntity);
                lxr.addView(itemContactsView);
            }
        // The _h icon means the record is collected and _n means it is not; the toggle in onClick
        // uses the same pair.
        if (busInfo.isCollect) {
            tvSc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bnt_sc2_h, 0, 0, 0);
        } else {
            tvSc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bnt_sc2_n, 0, 0, 0);
        }

        // Refreshes the grid now that scores are loaded, then reveals the scroll view that
        // initView hid.
        baseAdapter.notifyDataSetChanged();
        view.setVisibility(View.VISIBLE);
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
        // Kept hidden so no half-filled layout shows before loadData runs.
        view.setVisibility(View.GONE);
        tvSc = (TextView) findViewById(R.id.tv_sc);
        btnSc = (FrameLayout) findViewById(R.id.btnSc);
        mXGridView = (XGridView) findViewById(R.id.mXGridView);
        cxdf = (LinearLayout) findViewById(R.id.cxdf);
        tvCxf = (TextView) findViewById(R.id.tv_cxf);
        // The adapter is attached before any data arrives; getCount returns 0 until busInfo is
        // set.
        mXGridView.setAdapter(baseAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSc:
                // Sends the same uuid and the fixed argument "5" to addfavorites. On success the
                // local flag is inverted instead of being read back, so the icon shows the
                // expected new state.
                CategoryFactory.addfavorites(this, getIntent().getStringExtra("uuid"), "5", new Api.Callback() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Relies on busInfo having been loaded by the detail request.
                        busInfo.isCollect = !busInfo.isCollect;
                        if (busInfo.isCollect) {
                            tvSc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bnt_sc2_h, 0, 0, 0);
                        } else {
                            tvSc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bnt_sc2_n, 0, 0, 0);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
