/*
 * Shows one system message, fetched either from a direct url or by posting an id to a fixed
 * endpoint. The title image's placeholder comes from a type code or, without one, from the message
 * category. The intent extras id, url, type and title are read once in onCreate, and the data
 * reloads on each onResume. The placeholder is chosen in onCreate when type is given, and in
 * onSuccess only when it is not.
 */
package com.jalvania.tbfw.activity.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivitySysMsgInfoBinding;
import com.jalvania.tbfw.entity.MsgEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.x;

public class SysMsgInfoActivity extends BaseActivity {

    private ActivitySysMsgInfoBinding binding;

    private String id;

    private String url;

    private String type;

    private GenericDraweeHierarchy hierarchy;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sys_msg_info);
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        setTitle(title);

        hierarchy = binding.ivTitleMsg.getHierarchy();
        // Only codes 1, 3 and 4 set a placeholder; any other code, such as 2, keeps the
        // hierarchy's current one.
        if (type != null) {
            switch (type) {
                case "1":
                    hierarchy.setPlaceholderImage(R.mipmap.icon_system_yd);
                    break;
                case "3":
                    hierarchy.setPlaceholderImage(R.mipmap.icon_xxm_yd);
                    break;
                case "4":
                    hierarchy.setPlaceholderImage(R.mipmap.icon_hdxx_yd);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        ParamsMap paramsMap = new ParamsMap();
        // With no url (null or empty), the request goes to user/messign/show with the id as its
        // parameter; with a url, it is posted there with no parameters. For example, url null and
        // id 7 posts id=7 to user/messign/show.
        if (TextUtils.isEmpty(url)) {
            paramsMap.put("id", id);
        }
        x.http().post(this, TextUtils.isEmpty(url) ? "user/messign/show" : url, paramsMap, new XCallback.XCallbackEntity<MsgEntity>() {
            @Override
            public void onFinished() {
                binding.ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, String msg, MsgEntity data) {
                if (data != null) {
                    binding.setMsg(data);
                    // The category serves as the title only when no title extra was passed.
                    if (title == null)
                        setTitle(data.getCategory());
                    if (type == null) {
                        // These three category names map to the same icons as type codes 1, 3 and
                        // 4 in onCreate.
                        switch (data.getCategory()) {
                            case "系统消息":
                                hierarchy.setPlaceholderImage(R.mipmap.icon_system_yd);
                                break;
                            case "有新项目发布":
                                hierarchy.setPlaceholderImage(R.mipmap.icon_xxm_yd);
                                break;
                            case "活动消息":
                                hierarchy.setPlaceholderImage(R.mipmap.icon_hdxx_yd);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<MsgEntity>>() {
                };
            }
        });
    }
}
