/*
 * Shows one project-cooperation record, loaded by the "uuid" intent extra, and lets the user share
 * it, sign up for it or favorite it. The record is fetched from "home/project/show" on every
 * resume and stored in the data binding. Every handler reads the record from the binding, and each
 * one first checks that a record has arrived. Sign-up and favorite update the held record locally
 * on success and set it on the binding again instead of refetching. A completed share is reported
 * back through MyFactory.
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
import com.jalvania.tbfw.databinding.ActivityProjectCooperationInfoBinding;
import com.jalvania.tbfw.entity.info.InfoEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.CategoryFactory;
import com.jalvania.tbfw.factory.InfoFactory;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;
import com.mitario.mob.share.share.ShareAllUtils;

import java.util.HashMap;

public class ProjectCoopInfoActivity extends BaseActivity {
    private ActivityProjectCooperationInfoBinding binding;
    String id;
    /**
     * Passed to the loader as its dialog flag: true only for the first load in onResume, false for
     * every later reload.
     */
    boolean isShowddialog=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project_cooperation_info);
        super.onCreate(savedInstanceState);


        TextView btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("分享");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button can be tapped before the first load returns, when there is no
                // title or URL to share yet.
                if (binding.getData()==null){
                    XToastUtil.showToast(x.app(),"没有获取到数据");
                    return;
                }

                // Any exception while reading the share data, such as a NullPointerException when
                // the record has no share object, ends up in the failure toast below.
                try {
                    ShareAllUtils.showShare(ProjectCoopInfoActivity.this, binding.getData().getShare().getTitle(), binding.getData().getShare().getUrl(),"","", new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // Only a completed share is recorded, with the same URL that was
                            // shared; errors and cancels do nothing.
                            MyFactory.addShareInfo(ProjectCoopInfoActivity.this, binding.getData().getShare().getUrl());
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
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the page current after the user comes back from another
        // screen.
        InfoFactory.getInfo(this, "home/project/show", getIntent().getStringExtra("uuid"), isShowddialog,new Api.Callback<InfoEntity>() {
            @Override
            public void onSuccess(InfoEntity s) {
                binding.setData(s);
            }
            @Override
            public void onFinished() {

            }
        });
        isShowddialog=false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_sign:
                if (binding.getData() == null) {
                    XToastUtil.showToast(this, "没有获取到数据");
                    break;
                }
                // Sign-up sends the record's id with "2", while favoriting below sends its uuid
                // with "1".
                CategoryFactory.sign(this, binding.getData().getId(),"2",new Api.Callback() {
                    @Override
                    public void onSuccess(Object o) {
                        // On success the sign state is patched locally to status "4". The same
                        // object is then set on the binding again so the bound views redraw
                        // without another request.
                        binding.getData().getIs_sign().setStatus("4");
                        binding.getData().getIs_sign().setMsg("已报名");
                        binding.setData(binding.getData());
                    }
                    @Override
                    public void onFinished() {

                    }
                });
                break;
            case R.id.btn_addfavorites:
                if (binding.getData() == null) {
                    XToastUtil.showToast(this, "没有获取到数据");
                    break;
                }
                CategoryFactory.addfavorites(this, binding.getData().getUuid(),"1",new Api.Callback() {
                    @Override
                    public void onSuccess(Object o) {
                        // Marks the record as collected locally and rebinds it, in the same way as
                        // the sign-up handler.
                        binding.getData().setIs_collect("1");
                        binding.setData(binding.getData());
                    }
                    @Override
                    public void onFinished() {

                    }
                });
                break;
        }
    }
}
