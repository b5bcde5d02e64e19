package com.veldador.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Layout to wrap a scrollable component inside a ViewPager2. Provided as a solution to the problem
 * where pages of ViewPager2 have nested scrollable elements that scroll in the same direction as
 * ViewPager2. The scrollable element needs to be the immediate and only child of this host layout.
 *
 * This solution has limitations when using multiple levels of nested scrollable elements
 * (e.g. a horizontal RecyclerView in a vertical RecyclerView in a horizontal ViewPager2).
 */
public final class NestedScrollableHost extends FrameLayout {

  /**
   * Touch-down coordinates. Every ACTION_MOVE delta is measured from these, so they only hold
   * meaning after a down event.
   */
  public float startX;
  public float startY;
  /**
   * Scaled touch slop in pixels. Movement that stays below it leaves the intercept flag as it was
   * set on down.
   */
  public int touchSlop;

  public NestedScrollableHost(Context context) {
    super(context);
    ViewConfiguration vc = ViewConfiguration.get(getContext());
    touchSlop = vc.getScaledTouchSlop();
  }

  public NestedScrollableHost(Context context, AttributeSet attrs) {
    super(context, attrs);
    ViewConfiguration vc = ViewConfiguration.get(getContext());
    touchSlop = vc.getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    // Only changes the ancestors' intercept flag and never intercepts itself, so the result is
    // always the FrameLayout default.
    handleInterceptTouchEvent(e);
    return super.onInterceptTouchEvent(e);
  }

  /**
   * Only the first child is checked. With no child this returns null, and canChildScroll then
   * reports false.
   */
  private View getChild() {
    if (getChildCount() > 0) {
      return getChildAt(0);
    } else {
      return null;
    }
  }

  /**
   * Walks up to the nearest ViewPager2 ancestor. Returns null if there is none, and events then
   * pass through untouched.
   */
  private ViewPager2 getParentViewPager() {
    ViewParent parent = getParent();
    View v = parent instanceof View ? (View) parent : null;

    while (v != null && !(v instanceof ViewPager2)) {
      ViewParent next = v.getParent();
      v = next instanceof View ? (View) next : null;
    }

    return v instanceof ViewPager2 ? (ViewPager2) v : null;
  }

  /**
   * Orientation 0 is horizontal and 1 is vertical; any other value throws. The direction is the
   * negated sign of delta: a finger moving right (delta > 0) asks whether content can scroll left
   * (-1).
   */
  public final boolean canChildScroll(int orientation, float delta) {
    int direction = -(int) Math.signum(delta);

    switch (orientation) {
      case 0: {
        View child = getChild();
        return child != null && child.canScrollHorizontally(direction);
      }
      case 1: {
        View child = getChild();
        return child != null && child.canScrollVertically(direction);
      }
      default:
        throw new IllegalArgumentException();
    }
  }

  private void handleInterceptTouchEvent(MotionEvent e) {
    ViewPager2 parentViewPager = getParentViewPager();
    if (parentViewPager == null) {
      return;
    }

    // 获取到 orientation
    int orientation = parentViewPager.getOrientation();

    // Early return if child can't scroll in same direction as parent
    if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
      // A child that can't scroll either way along the pager axis leaves the whole gesture to the
      // pager.
      return;
    }

    // On down, ancestors are blocked until a move shows the direction; otherwise the pager could
    // take the gesture before the slop is passed.
    if (e.getAction() == MotionEvent.ACTION_DOWN) {
      startX = e.getX();
      startY = e.getY();

      // 父视图不会拦截事件
      getParent().requestDisallowInterceptTouchEvent(true);
    } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
      float dx = e.getX() - startX;
      float dy = e.getY() - startY;
      // 判断是否是 orientation 是否是水平滚动
      boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

      // assuming ViewPager2 touch-slop is 2x touch-slop of child
      float scaleDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
      float scaleDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);

      // With touchSlop 8 and a horizontal pager, dx 20 gives scaleDx 10 and passes. dx 14 gives 7,
      // which changes nothing.
      if (scaleDx > touchSlop || scaleDy > touchSlop) {
        // Ties (scaleDy == scaleDx) count as horizontal movement.
        if (isVpHorizontal == (scaleDy > scaleDx)) {
          // Gesture is perpendicular, allow all parents to intercept
          getParent().requestDisallowInterceptTouchEvent(false);
        } else {
          // Gesture is parallel, query child if movement in that direction is possible
          if (canChildScroll(orientation, isVpHorizontal ? dx : dy)) {
            // Child can scroll, disallow all parents to intercept
            // canChildScroll 判断如果可以滚动之后, 父级 ViewPager2 是不能滚动了
            getParent().requestDisallowInterceptTouchEvent(true);
          } else {
            // Child cannot scroll, allow all parents to intercept
            // canChildScroll 判断如果无法滚动, 父级 ViewPager2 就可以滚动
            getParent().requestDisallowInterceptTouchEvent(false);
          }
        }
      }
    }
  }
}
