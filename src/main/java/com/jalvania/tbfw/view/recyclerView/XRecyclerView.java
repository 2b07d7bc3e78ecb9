/*
 * Pull-to-refresh list: a SwipeRefreshLayout wrapping a vertical RecyclerView backed by an
 * XRecyclerViewAdapter. Refresh runs through the stored OnRefreshListener, from a pull or from
 * autoRefresh. Load-more fires from a scroll listener once the list can't scroll further down, the
 * adapter's loadMore flag is on and no load is pending. onLoadFinished must be called after either
 * kind of load to clear that flag and stop the spinner; otherwise load-more never fires again.
 */
package com.jalvania.tbfw.view.recyclerView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 下拉刷新、滑到底部加载更多的列表
 */
public class XRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;
    private XRecyclerViewAdapter xRecyclerViewAdapter = new XRecyclerViewAdapter();
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set when load-more fires, so repeated scroll callbacks at the bottom don't request the same
     * page again; only onLoadFinished clears it.
     */
    private boolean loading;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(xRecyclerViewAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) returning false means the bottom has been reached.
                if (!loading && onLoadMoreListener != null && xRecyclerViewAdapter.isLoadMore()
                        && !view.canScrollVertically(1)) {
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // Keeping the listener lets autoRefresh call it, since setRefreshing(true) alone doesn't
        // invoke it.
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * 显示刷新并加载第一页（下拉刷新关闭时也加载）
     */
    public void autoRefresh() {
        // The spinner is shown and the listener called directly, so the first page loads even when
        // pulling is disabled.
        setRefreshing(true);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void onLoadFinished() {
        loading = false;
        setRefreshing(false);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public XRecyclerViewAdapter getXRecyclerViewAdapter() {
        return xRecyclerViewAdapter;
    }

    public void setmXRecyclerViewAdapter(XRecyclerViewAdapter adapter) {
        // The field is replaced too, so the load-more check reads the new adapter's isLoadMore.
        xRecyclerViewAdapter = adapter;
        recyclerView.setAdapter(adapter);
    }
}
