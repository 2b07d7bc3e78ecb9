/*
 * Lists ContactsEntity names, groups them under sticky headers keyed by the first character of
 * each sort string, and tracks one selected position. A tap stores the row's position in
 * ischeckpos and rebinds every row. When the selected row is rebound, it posts its entry as a
 * sticky EventBus event and finishes the hosting Activity. Selection and returning the chosen
 * contact therefore both happen inside binding, and the holder's context must be an Activity.
 */
package com.jalvania.tbfw.activity.my.customer;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.adapter.expandRecyclerviewadapter.StickyRecyclerHeadersAdapter;
import com.jalvania.tbfw.entity.ContactsEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VarietyAdapter extends RecyclerView.Adapter<VarietyAdapter.ContactViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The list passed to setData is stored and read directly.
     */
    List<ContactsEntity> data;
    /**
     * -1 means nothing is selected. getSelectItem reads data at this index.
     */
    public int ischeckpos = -1;
    View.OnClickListener onClickListener;

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, int position) {
        // 绑定数据, 根据当前绑定的索引找到对应在数据集合的位置
        holder.updata(getItem(position).getName(), getItem(position).getMobile(),position);
    }

    /**
     * 获取ID
     */
    @Override
    public long getHeaderId(int position) {
        // The header id is the character code, for example 'A' gives 65. Adjacent rows with the
        // same first character share one header, so the data must already be sorted.
        return getItem(position).getSortString().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // The header shows the whole sort string of the row it belongs to.
        textView.setText(getItem(position).getSortString());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    // 封装了集合数据的获取方式(不想让外部操作集合造成的不必要麻烦)
    public ContactsEntity getItem(int position) {
        // Returns null before any data is set. Otherwise List.get throws for an out-of-range
        // position.
        return data == null ? null : data.get(position);
    }

    public ContactsEntity getSelectItem() {
        return data == null ? null : data.get(ischeckpos);
    }

    /**
     * 获取该字母首次出现的位置
     */
    public int getPositionForSection(char section) {
        // A linear scan that returns the first row whose uppercased first character matches. For
        // example, sort strings "#", "a", "B" with section 'A' return 1. Lowercase sections never
        // match.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = data.get(i).getSortString();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    //设置点击回调
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setData(List<ContactsEntity> data) {
        this.data = data;
        // Setting data alone redraws the list, with no separate notify call needed by the caller.
        notifyDataSetChanged();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final Context mContext;
        private TextView mName;
        /**
         * The position captured at bind time, which onClick uses to mark this row selected.
         */
        private int pos;

        public ContactViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // The full rebind is what drives the selection: updata sees ischeckpos equal to pos on
            // the tapped row. The external listener runs after that.
            ischeckpos = pos;
            notifyDataSetChanged();
            //回调自定义接口
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
        }

        public void updata(String name, String num, int position) {
            mName.setText(getItem(position).getName());
            pos = position;
            if (ischeckpos == pos) {
                itemView.setBackgroundResource(R.color.colorTextGray);
                mName.setTextColor(mContext.getResources().getColor(R.color.white));
                // A sticky post keeps the event for a subscriber that registers after this
                // Activity finishes. The cast fails if the context is not an Activity.
                EventBus.getDefault().postSticky(getItem(position)); //发送选中的联系人
                ((Activity)mContext).finish();
            } else {
                // Recycled holders may have shown the selected style before, so the normal colors
                // are set explicitly.
                itemView.setBackgroundResource(R.color.white);
                mName.setTextColor(mContext.getResources().getColor(R.color.colotTextCommon));
            }
        }
    }
}
