/*
 * Item decoration that leaves space above the first item of each group and draws cached header
 * views over the list. A group is a run of adjacent positions with the same adapter header id.
 * HeaderViewCache creates, binds, measures and lays out one view per header id, and keeps it until
 * invalidateHeaders clears the cache. Headers are drawn only for vertical, non-reversed layouts,
 * with non-linear managers counted as vertical. The top header sticks to the list top and is
 * pushed up as the next group's header arrives.
 */
package com.jalvania.tbfw.adapter.expandRecyclerviewadapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 吸附头：每组（getHeaderId 相同）第一项上方画出组头，列表顶部的组头吸附不动，
 * 被下一组的组头顶上去
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    private final HeaderProvider headerProvider;
    private final OrientationProvider orientationProvider;

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
        this.headerProvider = new HeaderViewCache();
        this.orientationProvider = new LinearLayoutOrientationProvider();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstOfGroup(position)) {
            // The gap equals the header's measured height, so the header drawn later fits exactly
            // above the item.
            outRect.top = headerProvider.getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (orientationProvider.getOrientation(parent) != LinearLayoutManager.VERTICAL
                || orientationProvider.isReverseLayout(parent)) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The first visible child always gets its group's header, even mid-group; later
            // children get one only if they start a group.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !isFirstOfGroup(position))) {
                continue;
            }
            View header = headerProvider.getHeader(parent, position);
            // By default the header sits in the gap that getItemOffsets reserved above the item.
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // 吸附在顶部，直到下一组的组头把它顶上去
                top = Math.max(0, top);
                View next = nextGroupChild(parent, position);
                if (next != null) {
                    // The bottom of the sticky header stops at the top of the next header, using
                    // this header's height for both. E.g. height 40 and next item top 100 put the
                    // next header at 60..100, so top is capped at 20.
                    top = Math.min(top, next.getTop() - 2 * header.getHeight());
                }
            }
            canvas.save();
            // Headers are laid out at 0,0, so the translate places them: left padding across, then
            // the computed top.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private View nextGroupChild(RecyclerView parent, int position) {
        // Starts at index 1, skipping the sticky child, and returns the first child from another
        // group; returns null when every visible child shares the header id.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION
                    && adapter.getHeaderId(childPosition) != adapter.getHeaderId(position)) {
                return child;
            }
        }
        return null;
    }

    private boolean isFirstOfGroup(int position) {
        // Position 0 always starts a group; otherwise a change of header id does, e.g. ids 3,3,4
        // make position 2 a first item.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    /**
     * 数据变化后重新生成组头
     */
    public void invalidateHeaders() {
        // Cached views keep their bound data and size until this is called.
        headerProvider.invalidate();
    }

    /**
     * 按组缓存组头的 View
     */
    private class HeaderViewCache implements HeaderProvider {
        /**
         * Keyed by header id, so every item in a group shares one view instance.
         */
        private final LongSparseArray<View> headers = new LongSparseArray<>();

        @Override
        public View getHeader(RecyclerView recyclerView, int position) {
            long headerId = adapter.getHeaderId(position);
            View header = headers.get(headerId);
            if (header == null) {
                RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(recyclerView);
                // Binding uses the position that first asked for this id; later positions with the
                // same id reuse the view as bound.
                adapter.onBindHeaderViewHolder(holder, position);
                header = holder.itemView;
                if (header.getLayoutParams() == null) {
                    // Default params give getChildMeasureSpec below a width and height to read.
                    header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // Width is the list width minus horizontal padding, measured exactly; height is
                // unconstrained, so WRAP_CONTENT gives the natural height.
                int width = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
                int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                header.measure(ViewGroup.getChildMeasureSpec(widthSpec, 0, header.getLayoutParams().width),
                        ViewGroup.getChildMeasureSpec(heightSpec, 0, header.getLayoutParams().height));
                // Laying out at the origin is what lets onDrawOver place the header with a canvas
                // translate.
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
                headers.put(headerId, header);
            }
            return header;
        }

        @Override
        public void invalidate() {
            headers.clear();
        }
    }

    private static class LinearLayoutOrientationProvider implements OrientationProvider {

        @Override
        public int getOrientation(RecyclerView recyclerView) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Any layout manager that is not a LinearLayoutManager is reported as vertical.
            return layoutManager instanceof LinearLayoutManager
                    ? ((LinearLayoutManager) layoutManager).getOrientation() : LinearLayoutManager.VERTICAL;
        }

        @Override
        public boolean isReverseLayout(RecyclerView recyclerView) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only a LinearLayoutManager with reverse layout on counts as reversed.
            return layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).getReverseLayout();
        }
    }
}
