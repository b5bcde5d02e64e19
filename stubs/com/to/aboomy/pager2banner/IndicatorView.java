// pager2banner (not served here): a small working replacement. A row of dots, the current page's
// dot opaque. The decompiled code sets its sizes under their R8 names: j = dot radius, l = radius of
// the current dot (px), k = width-to-height ratio of a dot, m = that of the current dot, n = space
// between dots (px); e converts dp to px.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class IndicatorView extends View implements Indicator {
    public int j;
    public float k = 1f;
    public int l;
    public float m = 1f;
    public int n;

    private int count;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dot = new RectF();

    public IndicatorView(Context context) {
        super(context);
        j = e(3f);
        l = j;
        n = e(5f);
    }

    /** dp in px */
    public int e(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getCount() {
        return count;
    }

    public int getCurrent() {
        return current;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public RelativeLayout.LayoutParams getParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = e(8f);
        return params;
    }

    @Override
    public void initIndicatorCount(int count) {
        this.count = count;
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    private float width(int index) {
        return index == current ? 2 * l * m : 2 * j * k;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < count; i++) {
            width += width(i) + (i > 0 ? n : 0);
        }
        setMeasuredDimension((int) Math.ceil(width), 2 * Math.max(j, l));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        float middle = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float radius = i == current ? l : j;
            paint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            dot.set(x, middle - radius, x + width(i), middle + radius);
            canvas.drawRoundRect(dot, radius, radius, paint);
            x += width(i) + n;
        }
    }
}
