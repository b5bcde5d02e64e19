/*
 * Draws a copy of the current section header pinned to the top of a RecyclerView. getItemOffsets
 * tracks the adapter and registers a StickyAdapterObserver that clears the cached header on data
 * changes. onDraw finds the nearest header at or above the first visible item, then builds,
 * measures and lays out its own view for it and computes how far a following header pushes it up.
 * onDrawOver paints that view at the pinned spot, so onDraw must run first in each frame because
 * it sets clipRect and headerOffset.
 */
package app.sticky.header;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public RecyclerView recyclerView;
    public int marginTop;
    public int marginLeft;
    public int marginRight;
    public int headerTop;
    public int headerLeft;
    public int headerRight;
    public int headerBottom;
    public Rect clipRect;
    public View headerView;
    public int paddingLeft;
    public int headerOffset;
    public int paddingTop;
    public RecyclerView.Adapter adapter;
    public int firstVisiblePosition;
    /**
     * -1 means no header is cached; a found position different from this value forces onDraw to
     * rebuild the header view.
     */
    public int headerPosition = -1;

    /**
     * Adapter view type treated as a header; defaults to 1 and the constructor leaves it
     * unchanged.
     */
    public int headerViewType = 1;

    private StickyAdapterObserver adapterObserver;

    /**
     * Walks backwards to position 0 and returns the first header found, e.g. with headers at 0 and
     * 5, position 8 gives 5 and position 4 gives 0. Returns -1 when there is none, including when
     * adapterPosition is -1.
     */
    public final int findHeaderPosition(int adapterPosition) {
        int position;
        for (position = adapterPosition; position >= 0; --position) {
            int viewType = this.adapter.getItemViewType(position);
            if (this.isHeaderViewType(viewType)) {
                return position;
            }
        }
        return -1;
    }

    public final boolean isHeaderViewType(int viewType) {
        return this.headerViewType == viewType;
    }

    /**
     * A view without an adapter position gets -1 from getChildAdapterPosition and counts as not a
     * header.
     */
    public final boolean isHeaderUnder(RecyclerView v, View under) {
        int underPosition = v.getChildAdapterPosition(under);
        if (underPosition == -1) {
            return false;
        } else {
            int underViewType = this.adapter.getItemViewType(underPosition);
            return this.isHeaderViewType(underViewType);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.recyclerView != parent) {
            this.recyclerView = parent;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        // On the first call with a new adapter, the old observer is removed from the old adapter,
        // the cached header is cleared and a fresh observer is registered. Later calls with the
        // same adapter do nothing.
        if (this.adapter != adapter) {
            if (this.adapter != null && this.adapterObserver != null) {
                this.adapter.unregisterAdapterDataObserver(this.adapterObserver);
                this.adapterObserver = null;
            }
            this.headerView = null;
            this.headerPosition = -1;
            this.adapter = adapter;

            StickyAdapterObserver observer = new StickyAdapterObserver(this);
            adapter.registerAdapterDataObserver(observer);
            this.adapterObserver = observer;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // This block is skipped until getItemOffsets has stored an adapter.
        if (adapter != null) {
            int firstVisibleItemPosition = 0;
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so both branches call the same
            // method; any other layout manager leaves the position at 0.
            if (layoutManager instanceof GridLayoutManager) {
                firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) layoutManager;
                int spanCount = layout.getSpanCount();
                int[] positions = new int[spanCount];
                if (spanCount >= spanCount) {
                    positions = layout.findFirstVisibleItemPositions(positions);
                    // For a staggered grid, the smallest first-visible position across spans is
                    // used, e.g. spans showing 7 and 6 give 6.
                    firstVisibleItemPosition = Integer.MAX_VALUE;

                    for (int index = 0; index < spanCount; ++index) {
                        firstVisibleItemPosition = Math.min(positions[index], firstVisibleItemPosition);
                    }
                } else {
                    throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:"
                            + layout.getSpanCount() + ", array size:" + spanCount);
                }
            }
            this.firstVisiblePosition = firstVisibleItemPosition;
            int headerPosition = this.findHeaderPosition(this.firstVisiblePosition);
            // 重新计算并赋值头部View
            if (headerPosition >= 0 && this.headerPosition != headerPosition) {
                this.headerPosition = headerPosition;
                int viewType = adapter.getItemViewType(this.headerPosition);
                // A separate view holder is created and bound, so the pinned copy is not one of
                // the RecyclerView's own children.
                RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(parent, viewType);
                adapter.bindViewHolder(viewHolder, this.headerPosition);
                this.headerView = viewHolder.itemView;
                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                if (layoutParams == null) {
                    // Without params, the view gets MATCH_PARENT width and WRAP_CONTENT height.
                    layoutParams = new ViewGroup.LayoutParams(-1, -2);
                    headerView.setLayoutParams(layoutParams);
                }

                //明确height的模式
                int heightMode = View.MeasureSpec.getMode(layoutParams.height);
                int heightSize = View.MeasureSpec.getSize(layoutParams.height);
                // A height whose mode bits are zero, such as a fixed 120 px, is measured as
                // EXACTLY 120.
                heightMode = heightMode == 0 ? View.MeasureSpec.EXACTLY : heightMode;
                int heightSize2 = heightSize;
                int heightMode2 = heightMode;
                paddingLeft = parent.getPaddingLeft();
                int paddingRight = parent.getPaddingRight();
                this.paddingTop = parent.getPaddingTop();
                int paddingBottom = parent.getPaddingBottom();
                // If the params carry no margins, the margin fields keep their values from the
                // previous header.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    this.marginLeft = marginParams.leftMargin;
                    this.marginTop = marginParams.topMargin;
                    this.marginRight = marginParams.rightMargin;
                }

                // The height is capped to the parent's inner height, e.g. 300 requested in a 250
                // px list with 10 px top and bottom padding gives 230.
                heightSize = Math.min(heightSize2, parent.getHeight() - this.paddingTop - paddingBottom);
                int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - paddingLeft - paddingRight - this.marginLeft - this.marginRight, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode2);
                headerView.measure(widthSpec, heightSpec);
                headerLeft = paddingLeft + this.marginLeft;
                headerRight = this.headerView.getMeasuredWidth() + headerLeft;
                headerTop = this.paddingTop + this.marginTop;
                headerBottom = this.headerView.getMeasuredHeight() + this.headerTop;
                int l = headerLeft;
                int t = headerTop;
                int r = headerRight;
                int b = headerBottom;
                // headerView.getTop() and getHeight() in the block below read the bounds set here.
                headerView.layout(l, t, r, b);
            }
        }

        // 计算头部View的偏移并裁剪绘制区域
        if (headerView != null && firstVisiblePosition >= headerPosition) {
            this.clipRect = c.getClipBounds();
            int headerViewTop = headerView.getTop();
            int headerViewBottom = headerView.getHeight() + headerViewTop;
            // 这里使用headerViewBottom +1  是因为如果使用headViewBottom  则有可能 会找到是headView的这个item，
            // 我们当然希望找到的是下一个ItemView
            View underView = parent.findChildViewUnder(c.getWidth() / 2, headerViewBottom + 1);
            boolean headerUnder = this.isHeaderUnder(parent, underView);
            if (headerUnder) {
                // When the item under the pinned header is another header, the pinned one is
                // pushed up by the overlap. For example, a next header top of 40, height 60,
                // padding 0 and margin 0 give an offset of -20; otherwise the offset stays 0.
                headerOffset = underView.getTop() - (headerView.getHeight() + paddingTop + marginTop);
            } else {
                headerOffset = 0;
            }

            // 设置要绘制区域的top  在父View 的 paddingTop下
            clipRect.top = paddingTop;
            c.clipRect(clipRect);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (headerView != null && firstVisiblePosition >= this.headerPosition) {
            // save and restore keep this clip and translation out of later drawing on the same
            // canvas.
            c.save();
            // 设置要绘制区域的top 在 父View的paddingTop + headView的topMargin
            clipRect.top = paddingTop + marginTop;
            c.clipRect(clipRect, Region.Op.INTERSECT);
            // Moves the origin to the padded, margined corner plus headerOffset, so a negative
            // offset slides the header upward.
            c.translate((float) (paddingLeft + marginLeft), (float) (headerOffset + paddingTop + marginTop));
            // 绘制HeadItemView
            headerView.draw(c);
            c.restore();
        }
    }

    /**
     * Called by StickyAdapterObserver; a rebuild needs a position of at least 0, so -1 forces the
     * next onDraw to rebuild the header.
     */
    public static void resetHeader(StickyHeaderDecoration decoration) {
        decoration.headerPosition = -1;
        decoration.headerView = null;
    }

    public StickyHeaderDecoration(DecorationConfig config, StickyAdapterObserver observer) {
    }

    public static class DecorationConfig {
        public DecorationConfig(int viewType) {
        }
    }
}
