// pager2banner (not served here): a small working replacement with the members the app uses. A
// ViewPager2 of the adapter's pages that turns to the next page (after the last, the first) every
// f milliseconds while it is attached, with an indicator (c) over it. The decompiled code sets the
// two fields under their R8 names.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends RelativeLayout {
    /** The indicator shown over the pages, or null. */
    public Indicator c;
    /** Milliseconds between two automatic page turns. */
    public long f = 3000L;

    private final ViewPager2 pager;
    private boolean attached;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = pager.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            scheduleTurn();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (c != null) {
                    c.onPageSelected(position);
                }
            }
        });
    }

    /** The pages; the banner starts on the first. */
    public Banner setAdapter(RecyclerView.Adapter<?> adapter) {
        pager.setAdapter(adapter);
        if (c != null) {
            c.initIndicatorCount(adapter == null ? 0 : adapter.getItemCount());
            c.onPageSelected(0);
        }
        scheduleTurn();
        return this;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return pager.getAdapter();
    }

    public ViewPager2 getViewPager2() {
        return pager;
    }

    public int getCurrentPager() {
        return pager.getCurrentItem();
    }

    private void scheduleTurn() {
        removeCallbacks(turn);
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (attached && f > 0 && adapter != null && adapter.getItemCount() > 1) {
            postDelayed(turn, f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
