/*
 * Pages raw JSON into an XRecyclerView. onLoadData gets or posts url with a "page" parameter, and
 * this view, acting as the XCallbackJson, turns the response's "data" field into a List of
 * JSONObject items for the adapter. "data" may be an array of items, or an object carrying page,
 * totalPages and its own "data" array. The adapter reference is taken once in init and reused by
 * every later call.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.view.recyclerView.XRecyclerView;
import com.jalvania.tbfw.view.recyclerView.XRecyclerViewAdapter;
import com.jalvania.tbfw.x;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class XRecyclerJsonView extends XRecyclerView implements XRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, XCallback.XCallbackJson {

    private Context mContext;
    protected int page = 1;
    protected int totalPages = 1;
    protected String method = "POST";
    private XRecyclerViewAdapter xRecyclerViewAdapter;
    private String url;
    ParamsMap paramsMap = new ParamsMap();

    public XRecyclerJsonView(Context context) {
        super(context);
        init();
    }

    public XRecyclerJsonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        xRecyclerViewAdapter = getXRecyclerViewAdapter();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
    }

    protected void onLoadData(int page) {
        if (url == null) {
            LogUtil.d("请设置url");
        } else {
            paramsMap.put("page", page + "");
            if (method == "GET") {
                x.http().get(mContext, url, paramsMap, this);
            } else {
                x.http().post(mContext, url, paramsMap, this);
            }
        }
    }

    public void put(String key, String val) {
        paramsMap.put(key, val);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public void onRefresh() {
        xRecyclerViewAdapter.setLoadMore(false);//开始刷新不加载
        // Refresh always asks for page 1; this class has no separate first-page setting.
        onLoadData(1);
    }

    @Override
    public void onFinished() {
        onLoadFinished();
        // For example, page 3 of 3 disables load-more, and page 2 of 3 enables it.
        if (page == totalPages) {
            xRecyclerViewAdapter.setLoadMore(false);
        } else {
            xRecyclerViewAdapter.setLoadMore(true);
        }
    }

    @Override
    public void onSuccess(JSONObject result) {
        // opt returns null for a missing key, so a response without "data" leaves the adapter
        // untouched.
        Object datO = result.opt("data");
        if (datO != null) {
            JSONArray jsonArray = null;
            // A bare array carries no paging info, so page and totalPages keep their previous
            // values.
            if (datO instanceof JSONArray) {
                jsonArray = ((JSONArray) datO);
            } else if (datO instanceof JSONObject) {
                JSONObject jsonObject = result.optJSONObject("data");
                if (jsonObject != null) {
                    // A missing page or totalPages defaults to 1. A single-page response therefore
                    // replaces the list and disables load-more.
                    page = jsonObject.optInt("page", 1);
                    totalPages = jsonObject.optInt("totalPages", 1);
                    jsonArray = jsonObject.optJSONArray("data");
                }

            }
            List data = new ArrayList();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject yields null for an element that is not an object, and that
                    // null is still added as an item.
                    JSONObject jo = jsonArray.optJSONObject(i);
                    data.add(jo);
                }
            }

            // Page 1 or below replaces the list; higher pages append.
            if (page <= 1) {
                xRecyclerViewAdapter.setData(data);
            } else {
                xRecyclerViewAdapter.addAllData(data);
            }
        }
    }


    @Override
    public void onLoadMore() {
        // Requests the page after the last one reported, e.g. page 2 after page 1.
        onLoadData(this.page + 1);
    }
}
