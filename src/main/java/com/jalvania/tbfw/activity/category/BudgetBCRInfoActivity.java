/*
 * Shows one demand item fetched from "home/demand/show" by the "uuid" intent extra, with sharing,
 * favorites and sign-up. After each fetch, the screen title is chosen from keywords in the item's
 * title before the entity is bound. The share, favorite and sign handlers read the bound entity
 * and toast when it is still null. After a successful action, the entity is changed locally and
 * rebound, and the next resume refetches it from the server.
 */
package com.jalvania.tbfw.activity.category;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityDemandinfoBinding;
import com.jalvania.tbfw.entity.info.InfoEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.CategoryFactory;
import com.jalvania.tbfw.factory.InfoFactory;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;
import com.mitario.mob.share.share.ShareAllUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BudgetBCRInfoActivity extends BaseActivity {
    private ActivityDemandinfoBinding bind;
    /**
     * Used as true for the first fetch only and set to false once that request has been started.
     */
    boolean isShowddialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_demandinfo);
        super.onCreate(savedInstanceState);
        TextView btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("分享");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bind.getData() == null) {
                    XToastUtil.showToast(x.app(), "没有获取到数据");
                } else {
                    try {
                        // Any exception while building the share, such as a null share object,
                        // ends in the catch toast.
                        ShareAllUtils.showShare(BudgetBCRInfoActivity.this, bind.getData().getShare().getTitle(), bind.getData().getShare().getUrl(), "", "", new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                MyFactory.addShareInfo(BudgetBCRInfoActivity.this, bind.getData().getShare().getUrl());
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(Platform platform, int i) {

                            }
                        });
                    } catch (Exception e) {
                        XToastUtil.showToast(x.app(), "分享失败");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so local favorite and sign-up changes last only until the next
        // refetch.
        InfoFactory.getInfo(this, "home/demand/show", getIntent().getStringExtra("uuid"), isShowddialog, new Api.Callback<InfoEntity>() {
            @Override
            public void onSuccess(InfoEntity data) {
                // The keywords are checked in order, and the first match wins. A title containing
                // both the first and second keyword gets the first title. A title with none of the
                // keywords keeps the current screen title.
                if (data.getTitle().contains("保证金"))
                    setTitle("保证金保函需求详情");
                else if (data.getTitle().contains("封标书"))
                    setTitle("封标书需求详情");
                else if (data.getTitle().contains("预算"))
                    setTitle("预算需求详情");
                bind.setData(data);
            }

            @Override
            public void onFinished() {

            }
        });
        isShowddialog = false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_addfavorites:
                if (bind.getData() == null) {
                    XToastUtil.showToast(this, "没有获取到数据");
                    break;
                }
                // When the uuid is null, the favorite request is skipped without a toast.
                if (bind.getData().getUuid() != null) {
                    // Favorites use type "6" on this page. On success, is_collect becomes "1" and
                    // the entity is rebound.
                    CategoryFactory.addfavorites(this, bind.getData().getUuid(), "6", new Api.Callback() {
                        @Override
                        public void onSuccess(Object data) {
                            bind.getData().setIs_collect("1");
                            bind.setData(bind.getData());
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
                break;
            case R.id.btn_sign:
                if (bind.getData() == null) {
                    XToastUtil.showToast(this, "没有获取到数据");
                    break;
                }
                // Signs up by the numeric id with type "3".
                CategoryFactory.sign(BudgetBCRInfoActivity.this,bind.getData().getId(),"3", new Api.Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        // On success, the sign state is set locally to status "4" with the
                        // signed-up message and rebound so the button text updates.
                        bind.getData().getIs_sign().setStatus("4");
                        bind.getData().getIs_sign().setMsg("已报名");
                        bind.setData(bind.getData());
                    }

                    @Override
                    public void onFinished() {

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
