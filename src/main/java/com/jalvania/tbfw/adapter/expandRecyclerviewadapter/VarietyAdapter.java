/*
 * Lists QualiTypeEntity items for a QualiTypeActivity and groups them under sticky headers keyed
 * by the first character of each sort string. getPositionForSection lets a caller jump to the
 * first item of a letter. Tapping a row posts that item as a sticky event and opens
 * QualiGradeActivity, unless QualiEntity reports the item as checked for the activity's current
 * index. Each row shows either an arrow view or a "selected" view, chosen differently depending on
 * whether the activity index is -1.
 */
package com.jalvania.tbfw.adapter.expandRecyclerviewadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.category.QualiGradeActivity;
import com.jalvania.tbfw.activity.other.QualiTypeActivity;
import com.jalvania.tbfw.entity.QualiTypeEntity;
import com.jalvania.tbfw.entity.quali.QualiEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VarietyAdapter extends RecyclerView.Adapter<VarietyAdapter.ContactViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Null until setData is called; while null, getItemCount returns 0, so no rows are bound.
     */
    List<QualiTypeEntity> data;
    private final QualiTypeActivity qualiTypeActivity;
    View.OnClickListener onClickListener;

    public VarietyAdapter(QualiTypeActivity qualiTypeActivity) {
        this.qualiTypeActivity = qualiTypeActivity;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.updata(getItem(position), position);
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of the first character, so consecutive items whose sort
        // strings start with 'A' all share id 65 and one header. Requires a non-empty sort string,
        // or charAt(0) throws.
        return getItem(position).getSortString().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_header, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root view must be a TextView for this cast to succeed.
        TextView textView = (TextView) holder.itemView;
        textView.setText(getItem(position).getSortString());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public QualiTypeEntity getItem(int position) {
        // Returns null only when no list is set. An index outside the list throws from List.get.
        return data == null ? null : data.get(position);
    }

    public List<QualiTypeEntity> getData() {
        return data;
    }

    /**
     * Linear scan that returns the first index whose upper-cased first character equals section,
     * or -1 if none does. For example, section 'B' matches a sort string "bridge".
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = data.get(i).getSortString();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mName;
        /**
         * The adapter position captured at bind time; it is stored on the item when the row is
         * tapped.
         */
        private int pos;
        private QualiTypeEntity itemData;
        private final View righit;
        private final View tv_selected;

        public ContactViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            righit = itemView.findViewById(R.id.righit);
            tv_selected = itemView.findViewById(R.id.tv_selected);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener set through setOnClickListener runs after this check, whether or not
            // the grade screen was opened.
            if (!QualiEntity.getInstance().isThisCheck(qualiTypeActivity.index, itemData)) {
                itemData.setPostion(pos);
                EventBus.getDefault().postSticky(itemData);
                qualiTypeActivity.startActivity(new Intent(qualiTypeActivity, QualiGradeActivity.class));
            }
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }

        public void updata(QualiTypeEntity item, int i) {
            itemData = item;
            mName.setText(itemData.getName());
            pos = i;
            // Index -1 shows the selected view when the item has a non-empty hint. Any other index
            // asks QualiEntity.isTrue instead.
            if (qualiTypeActivity.index == -1) {
                if (TextUtils.isEmpty(itemData.getHint())) {
                    righit.setVisibility(View.VISIBLE);
                    tv_selected.setVisibility(View.GONE);
                } else {
                    righit.setVisibility(View.GONE);
                    tv_selected.setVisibility(View.VISIBLE);
                }
            } else {
                if (!QualiEntity.getInstance().isTrue(itemData)) {
                    righit.setVisibility(View.VISIBLE);
                    tv_selected.setVisibility(View.GONE);
                } else {
                    righit.setVisibility(View.GONE);
                    tv_selected.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setData(List<QualiTypeEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
