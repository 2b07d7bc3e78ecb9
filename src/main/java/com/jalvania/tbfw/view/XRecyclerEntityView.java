/*
 * Turns an XRecyclerView into a paged list that fetches its own data. Pull-to-refresh requests
 * firstPage and load-more requests page + 1, both through onLoadData, which writes a "page"
 * parameter into paramsMap and sends it to url via x.http(). The view is also the request
 * callback. onSuccess reads page and totalPages from an XPage and either replaces or appends
 * adapter data, and onFinished ends loading and enables load-more only while pages remain. An
 * optional xCallbackEntity and finishCallback receive the same results afterwards.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.customInterface.GetDataFinishCallback;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.view.recyclerView.XRecyclerView;
import com.jalvania.tbfw.x;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class XRecyclerEntityView extends XRecyclerView implements XRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, XCallback.XCallbackEntity {

    private Context mContext;
    /**
     * Holds the last page the server reported, not the next one; load-more asks for page + 1.
     */
    public int page = 1;
    public int firstPage = 1;
    public int totalPages = 1;
    protected String method = "POST";
    private String url;
    private TypeReference mTypeReference;
    ParamsMap paramsMap = new ParamsMap();
    private XCallback.XCallbackEntity xCallbackEntity;

    public XRecyclerEntityView(Context context) {
        super(context);
        init();
    }

    public XRecyclerEntityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
    }

    protected void onLoadData(int page) {
        // Without a url nothing is sent and only a debug line is logged, so onFinished is never
        // reached for this call.
        if (url == null) {
            LogUtil.d("请设置url");
        } else {
            // Every request writes its page number into the same paramsMap, so parameters added
            // through put stay in each later request.
            paramsMap.put("page", page + "");
            if (method == "GET") {
                x.http().get(mContext, url, paramsMap, this);
            } else {
                x.http().post(mContext, url, paramsMap, this);
            }
        }
    }

    /**
     * Replaces the whole map, dropping any values added earlier through put.
     */
    public void setParamsMap(ParamsMap paramsMap) {
        this.paramsMap = paramsMap;
    }

    public void put(String key, String val) {
        this.paramsMap.put(key, val);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while the refresh runs; onFinished turns it back on if pages
        // remain.
        getXRecyclerViewAdapter().setLoadMore(false);//开始刷新不加载
        onLoadData(firstPage);
    }


    @Override
    public void onLoadMore() {
        onLoadData(this.page + 1);
    }

    public void setxCallbackEntity(XCallback.XCallbackEntity xCallbackEntity) {
        this.xCallbackEntity = xCallbackEntity;
    }

    @Override
    public void onSuccess(int code, String msg, Object data) {
        // A response that is neither an XPage nor a List leaves data2 null, and it is still handed
        // to setData or addAllData.
        List data2 = null;
        if (data instanceof XPage) {
            XPage xPage = (XPage) data;
            page = (xPage).getPage();
            totalPages = (xPage).getTotalPages();
            data2 = xPage.getData();
        } else if (data instanceof List) {
            data2 = (List) data;
        }
        // For a plain List response, page is not updated, so its previous value decides. For
        // example, an XPage reporting page 1 replaces the list, while page 3 appends.
        if (page <= 1) {
            getXRecyclerViewAdapter().setData(data2);
        } else {
            getXRecyclerViewAdapter().addAllData(data2);
        }

        if (xCallbackEntity != null) {
            xCallbackEntity.onSuccess(code, msg, data);
        }
    }

    @Override
    public TypeReference getTypeReference() {
        return mTypeReference;
    }
    public void setTypeReference(TypeReference typeReference) {
        mTypeReference = typeReference;
    }

    @Override
    public void onFinished() {
        onLoadFinished();
        if (finishCallback != null) {
            finishCallback.onFinished(true);
        }
        // Page 2 of 2 disables load-more, and page 2 of 5 keeps it on. The >= test also stops
        // paging if the reported page is past the total.
        if (page >= totalPages) {
            getXRecyclerViewAdapter().setLoadMore(false);
        } else {
            getXRecyclerViewAdapter().setLoadMore(true);
        }
        if (xCallbackEntity != null) {
            xCallbackEntity.onFinished();
        }
    }

    /**
     * Receives onFinished(true) after each finished request, before the load-more state is
     * updated.
     */
    private GetDataFinishCallback finishCallback;
    public void onFinish(GetDataFinishCallback finish) {
        finishCallback = finish;
    }


}
