/*
 * A RecyclerView that asks a listener for more rows when the user scrolls down to the end.
 * setAdapter wraps the given adapter in FooterAdapter, which adds one text row after the inner
 * items while auto load is on. onScrolled calls onLoadMore once the last visible position reaches
 * that row, and sets loadingMore so it is not called again until notifyMoreFinish clears it.
 * hasMore false stops further calls and switches the footer text to dataTips. Each state change
 * refreshes the whole wrapper so the footer row appears, disappears or changes its text.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 描述:
 * 滑到底部自动加载更多的 RecyclerView。
 * 开启自动加载（setAutoLoadMoreEnable(true)）时列表末尾多一行底部提示：还有更多时显示“正在加载...”，
 * 滑到这一行就回调 onLoadMore；notifyMoreFinish(false) 之后显示 setDataTips 设置的文字，不再回调。
 * getAdapter() 返回带底部行的包装适配器，位置与传入的适配器一致。
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Reserved view type for the footer row; the inner adapter's own types pass through unchanged.
     */
    private static final int TYPE_FOOTER = -0x4c4d;

    private LoadMoreListener loadMoreListener;
    private boolean autoLoadMore;
    /**
     * Starts true so the first scroll to the end can load; only notifyMoreFinish changes it.
     */
    private boolean hasMore = true;
    /**
     * Set when onLoadMore fires and cleared only by notifyMoreFinish. While it is set no further
     * call is made, so each load needs a matching notifyMoreFinish.
     */
    private boolean loadingMore;
    private String dataTips = "";

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setAutoLoadMoreEnable(boolean enable) {
        // Switching the flag adds or removes the footer row, which changes getItemCount, hence the
        // full refresh.
        if (autoLoadMore != enable) {
            autoLoadMore = enable;
            notifyFooter();
        }
    }

    /**
     * The text the footer shows once there is nothing more to load.
     */
    public void setDataTips(String tips) {
        // null is stored as an empty string, so the footer text is never null.
        dataTips = tips != null ? tips : "";
        notifyFooter();
    }

    /**
     * Ends a load. With hasMore the footer waits for the next scroll to the bottom; without it the
     * footer shows the data tips and loading stops until hasMore comes back true.
     */
    public void notifyMoreFinish(boolean hasMore) {
        this.hasMore = hasMore;
        // Clearing the flag lets the next downward scroll to the end ask again, provided hasMore
        // is true.
        loadingMore = false;
        notifyFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new wrapper around the given adapter; null clears the adapter without
        // wrapping.
        super.setAdapter(adapter == null ? null : new FooterAdapter(adapter));
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a scroll down to the footer asks for more; a layout pass (dy 0) while the first
        // page is still on its way does not.
        if (dy <= 0 || loadMoreListener == null || !autoLoadMore || !hasMore || loadingMore || getAdapter() == null) {
            return;
        }
        // Example: 20 inner rows plus the footer give a count of 21, so loading starts once
        // position 20, the footer, is visible.
        if (lastVisiblePosition() >= getAdapter().getItemCount() - 1) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = NO_POSITION;
            // Passing null lets the manager allocate the array, one entry per span. The largest
            // entry is the furthest row shown.
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        // Any other manager gives NO_POSITION (-1), which is below the footer's position, so no
        // load fires.
        return NO_POSITION;
    }

    private void notifyFooter() {
        Adapter adapter = getAdapter();
        if (adapter != null) {
            // A full refresh also rebinds the footer, picking up the current footerText().
            adapter.notifyDataSetChanged();
        }
    }

    private String footerText() {
        // While hasMore is true, the footer reads 正在加载... even between loads.
        return hasMore ? "正在加载..." : dataTips;
    }

    private class FooterAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        private final AdapterDataObserver observer;

        FooterAdapter(Adapter inner) {
            this.inner = inner;
            // Inner changes are forwarded at the same positions. The footer comes after all inner
            // rows, so no shift is needed.
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            };
        }

        private boolean isFooter(int position) {
            // With autoLoadMore off, no position is the footer.
            return autoLoadMore && position == inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (autoLoadMore ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_FOOTER) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            TextView tips = new TextView(parent.getContext());
            // StaggeredGridLayoutManager.LayoutParams is a RecyclerView.LayoutParams, so the row
            // fits any manager and can also carry the full-span flag.
            tips.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            tips.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            tips.setPadding(0, padding, 0, padding);
            tips.setTextColor(Color.GRAY);
            tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            if (tips.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) tips.getLayoutParams()).setFullSpan(true);
            }
            return new ViewHolder(tips) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isFooter(position)) {
                ((TextView) holder.itemView).setText(footerText());
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // Full span makes the footer cross every column in a staggered grid.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public long getItemId(int position) {
            // The footer reports NO_ID, so it never clashes with an inner stable id.
            return isFooter(position) ? NO_ID : inner.getItemId(position);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            // The observer lives only while attached, and detach removes it, so a detached wrapper
            // stops following the inner adapter.
            inner.registerAdapterDataObserver(observer);
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The footer fills a whole grid row. Inner positions need no shift because
                        // the footer is last.
                        return isFooter(position) ? grid.getSpanCount() : lookup.getSpanSize(position);
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            // Footer holders are made by the wrapper, not the inner adapter, so they are not
            // passed to its onViewRecycled.
            if (holder.getItemViewType() != TYPE_FOOTER) {
                inner.onViewRecycled(holder);
            }
        }
    }
}
