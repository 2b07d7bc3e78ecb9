/*
 * Generic RecyclerView adapter that lists header items, then data items, then foot items, and
 * picks a holder class from each item's runtime class. bindHolder maps data classes to holder
 * classes, and a class's view type is its index in types; onCreateViewHolder builds the holder by
 * reflection and onBindViewHolder hands it the item. When showNOData is on, setData has run and
 * data is empty, one placeholder row (null item, typed as XNoDataTipsHolder) sits between header
 * and foot.
 */
package com.jalvania.tbfw.view.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用列表适配器：按数据的类型找到 bindHolder 绑定的 Holder；头部、数据、底部依次排列，
 * 数据为空时可显示 XNoDataTipsHolder 对应的提示
 */
public class XRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final HashMap<Class, Class> holders = new HashMap<>();
    /**
     * Registration order fixes the view type numbers; rebinding a class replaces its holder but
     * keeps its index.
     */
    private final List<Class> types = new ArrayList<>();
    private List header = new ArrayList();
    private List data = new ArrayList();
    private List foot = new ArrayList();
    private boolean showNOData;
    private boolean loaded;
    private boolean loadMore;

    public XRecyclerViewAdapter() {
        // Registers the placeholder holder; binding XNoDataTipsHolder.class to another holder
        // swaps the empty-list view.
        bindHolder(XNoDataTipsHolder.class, XNoDataTipsHolder.class);
    }

    /**
     * 数据类型 -> Holder（构造方法为 (ViewGroup, RecyclerView.Adapter)）
     */
    public void bindHolder(Class dataClass, Class holderClass) {
        holders.put(dataClass, holderClass);
        if (!types.contains(dataClass)) {
            types.add(dataClass);
        }
    }

    public void setShowNOData(boolean showNOData) {
        this.showNOData = showNOData;
        notifyDataSetChanged();
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setHeader(List header) {
        this.header = header == null ? new ArrayList() : header;
        notifyDataSetChanged();
    }

    public List getHeader() {
        return header;
    }

    public void setFoot(List foot) {
        this.foot = foot == null ? new ArrayList() : foot;
        notifyDataSetChanged();
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        // loaded keeps the placeholder hidden before the first setData, so an empty list still
        // loading isn't shown as having no data.
        loaded = true;
        notifyDataSetChanged();
    }

    public void addAllData(List more) {
        if (more != null) {
            // Appends into the current list object, which may be the very list passed to setData.
            data.addAll(more);
        }
        notifyDataSetChanged();
    }

    public List getData() {
        return data;
    }

    private boolean isNoData() {
        return showNOData && loaded && data.isEmpty();
    }

    private Object getItem(int position) {
        if (position < header.size()) {
            return header.get(position);
        }
        position -= header.size();
        // The middle section is one placeholder row when empty, else the data. Example: 1 header,
        // 3 data, 2 foot: position 0 is the header, 1..3 are data[0..2], 4..5 are foot[0..1].
        int middle = isNoData() ? 1 : data.size();
        if (position < middle) {
            return isNoData() ? null : data.get(position);
        }
        return foot.get(position - middle);
    }

    private Class typeOf(int position) {
        Object item = getItem(position);
        // A null item, as the placeholder row returns, is typed as XNoDataTipsHolder.
        return item == null ? XNoDataTipsHolder.class : item.getClass();
    }

    @Override
    public int getItemViewType(int position) {
        Class type = typeOf(position);
        // Unregistered classes fall back to the first registered superclass or interface in
        // registration order, so a subclass item uses its parent's holder; with no match indexOf
        // returns -1.
        if (!types.contains(type)) {
            for (Class bound : types) {
                if (bound.isAssignableFrom(type)) {
                    return types.indexOf(bound);
                }
            }
        }
        return types.indexOf(type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // The holder class needs a public (ViewGroup, RecyclerView.Adapter) constructor; any
            // failure, including a -1 view type, becomes a RuntimeException naming the data class.
            return (RecyclerView.ViewHolder) holders.get(types.get(viewType))
                    .getConstructor(ViewGroup.class, RecyclerView.Adapter.class).newInstance(parent, this);
        } catch (Exception e) {
            throw new RuntimeException("没有为 " + (viewType < 0 ? "该数据类型" : types.get(viewType)) + " 绑定可用的Holder", e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((XViewHolder) holder).onBindViewHolder(getItem(position));
    }

    @Override
    public int getItemCount() {
        // Must agree with getItem: header, then one placeholder or all data, then foot.
        return header.size() + (isNoData() ? 1 : data.size()) + foot.size();
    }
}
