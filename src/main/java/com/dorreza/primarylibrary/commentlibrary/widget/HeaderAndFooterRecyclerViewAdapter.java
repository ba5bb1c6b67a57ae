/*
 * Wraps another RecyclerView adapter and shows an optional header view before its items and an
 * optional footer view after them. Positions are shifted by headerCount(). With a header and 10
 * inner items, position 0 is the header, 1 to 10 map to inner 0 to 9, and 11 is the footer. Header
 * and footer use two reserved view types whose holders are empty FrameLayouts filled at bind time.
 * All other types, holder creation and binding go to the inner adapter. An observer registered in
 * the constructor re-sends the inner adapter's change events, shifted by the header count.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:
 * 给另一个适配器加上一个头部和一个底部 View 的包装适配器：位置依次是头部、内层条目、底部。
 * 内层适配器的变化按偏移后的位置转发。头部/底部由 RecyclerViewUtils 设置。
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved view types. If the inner adapter returns either value, its rows are handled as
     * header or footer.
     */
    private static final int TYPE_HEADER = -0x4800;
    private static final int TYPE_FOOTER = -0x4801;

    private final RecyclerView.Adapter inner;
    private View header;
    private View footer;

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.inner = innerAdapter;
        // Registered at construction rather than on attach, so inner changes are forwarded even
        // while no RecyclerView holds the wrapper.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With a header shown, inner position 3 is reported as 4, because the header takes
                // position 0.
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full refresh instead of shifted item moves.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the header; null removes it.
     */
    public void setHeaderView(View header) {
        this.header = header;
        // A full refresh is needed because adding or removing the header shifts every later
        // position by one.
        notifyDataSetChanged();
    }

    /**
     * Replaces the footer; null removes it.
     */
    public void setFooterView(View footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return header != null ? 1 : 0;
    }

    private int innerPosition(int position) {
        return position - headerCount();
    }

    @Override
    public int getItemCount() {
        // With an empty inner adapter and both views set, the count is 2.
        return headerCount() + inner.getItemCount() + (footer != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int innerPosition = innerPosition(position);
        // A negative value means the position before inner item 0, which exists only when a header
        // is set.
        if (innerPosition < 0) {
            return TYPE_HEADER;
        }
        // Past the inner items only the footer can be. With 10 inner items and a header, position
        // 11 gives innerPosition 10.
        if (innerPosition >= inner.getItemCount()) {
            return TYPE_FOOTER;
        }
        return inner.getItemViewType(innerPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            // The holder only frames the view; binding puts the current header or footer in it.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's type rather than the position, so a header or footer holder
        // always gets its own view.
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            View view = type == TYPE_HEADER ? header : footer;
            FrameLayout frame = (FrameLayout) holder.itemView;
            // A View can have only one parent, so a header moving into a new frame, for example
            // after its old holder was recycled, is first taken out of its old parent. If it is
            // already in this frame, nothing changes.
            if (view != null && view.getParent() != frame) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.removeAllViews();
                frame.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return;
        }
        // Inner holders are bound with the unshifted inner position.
        inner.onBindViewHolder(holder, innerPosition(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set when the adapter attaches gets its span lookup
        // wrapped.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int innerPosition = innerPosition(position);
                    // With 3 spans, the header and footer take all 3. Inner rows take whatever the
                    // earlier lookup returns for their inner index.
                    return innerPosition < 0 || innerPosition >= inner.getItemCount()
                            ? grid.getSpanCount() : lookup.getSpanSize(innerPosition);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }
}
