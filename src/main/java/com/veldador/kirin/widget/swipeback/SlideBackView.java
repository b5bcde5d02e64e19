/*
 * Draws an edge bulge that grows with progress: a filled curved path, a circle at its tip, and the
 * shadow drawable clipped to its bounds. setProgress stores progress and requests layout.
 * onMeasure sizes the width from shadowBlurRadius times progress and the height from twice
 * edgeWidth. When the size changes, onSizeChanged rebuilds slidePath, the circle centre and the
 * drawable bounds from that progress, and onDraw only paints this stored geometry, shifted to stay
 * vertically centred.
 */
package com.veldador.kirin.widget.swipeback;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.veldador.kirin.R;

import app.ui.swipeback.SlideBackConfig;

/** 侧滑提供者 */
public final class SlideBackView extends View {

    /**
     * Both paints get identical settings in the constructor, so the path and the circle blend into
     * one filled shape.
     */
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path slidePath = new Path();
    /**
     * Circle centre, computed in onSizeChanged and read by onDraw.
     */
    public float circleX;
    public float circleY;
    /**
     * Eases the raw progress before it drives the angle and the control point.
     */
    public final Interpolator easeInterpolator = new DecelerateInterpolator();

    /**
     * Applied a second time, to the already eased progress, when computing the tip angle.
     */
    public final Interpolator interpolator;
    /**
     * Raw progress; every lerp in this class gives its start value at 0 and its end value at 1.
     */
    public float progress;
    public ValueAnimator animator;

    public SlideBackView(Context context) {
        this(context, null, 0);
    }

    public SlideBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(SlideBackConfig.shadowColor);

        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setColor(SlideBackConfig.shadowColor);

        interpolator = new DecelerateInterpolator();

        // The drawable is a static field, so later instances reuse the one loaded here, bounds
        // included.
        if (SlideBackConfig.shadowDrawable == null) {
            SlideBackConfig.shadowDrawable = context.getDrawable(R.drawable.swipe_vector_keyboard_arrow_left_gray);
        }
        // In the layout editor the full-size shape is shown.
        if (isInEditMode()) {
            progress = 1f;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The returned save count lets restoreToCount undo both the translate and any save left
        // open.
        int count = canvas.save();
        // Centres a shape of height lerp(height, swipeDuration, progress): with height 200,
        // swipeDuration 100 and progress 0.5, the lerp gives 150 and the shift is (200 - 150) / 2
        // = 25.
        canvas.translate(
                0f,
                (((float) getHeight() - lerp(
                        getHeight(),
                        SlideBackConfig.swipeDuration,
                        progress
                ))) / 2
        );
        canvas.drawPath(slidePath, pathPaint);
        canvas.drawCircle(circleX, circleY, SlideBackConfig.edgeWidth, circlePaint);
        Drawable shadowDrawable = SlideBackConfig.shadowDrawable;
        if (shadowDrawable != null) {
            canvas.save();
            // The clip keeps the drawable from painting outside the bounds onSizeChanged gave it.
            canvas.clipRect(shadowDrawable.getBounds());
            shadowDrawable.draw(canvas);
            canvas.restore();
        }
        canvas.restoreToCount(count);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // The height fits the circle's full diameter plus vertical padding.
        float desiredHeight = 2 * SlideBackConfig.edgeWidth + getPaddingTop() + getPaddingBottom();
        // Math.round would turn NaN into 0 without complaint, so NaN is rejected instead.
        if (Float.isNaN(desiredHeight)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        int roundedHeight = Math.round(desiredHeight);
        // The width grows linearly with progress: shadowBlurRadius 60, progress 0.5 and no padding
        // give 30.
        float desiredWidth = SlideBackConfig.shadowBlurRadius * progress + getPaddingStart() + getPaddingEnd();
        if (Float.isNaN(desiredWidth)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        int roundedWidth = Math.round(desiredWidth);
        int width;
        int height;
        // EXACTLY takes the parent's size, AT_MOST caps the desired size at it, and any other mode
        // uses the desired size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST:
                width = roundedWidth <= widthSize ? roundedWidth : widthSize;
                break;
            case View.MeasureSpec.UNSPECIFIED:
            default:
                width = roundedWidth;
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
                height = roundedHeight <= heightSize ? roundedHeight : heightSize;
                break;
            case View.MeasureSpec.UNSPECIFIED:
            default:
                height = roundedHeight;
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // This local, eased progress shadows the field; pathWidth and pathHeight below still use
        // the raw field.
        float progress = easeInterpolator.getInterpolation(this.progress);
        float pathWidth =
                lerp(0f, SlideBackConfig.shadowBlurRadius, this.progress);
        float pathHeight =
                lerp(getHeight(), SlideBackConfig.swipeDuration, this.progress);
        float x0 = 0f;
        float y0 = pathHeight / 2;

        float swipeSpeed =
                SlideBackConfig.swipeSpeed;

        // Places the circle so its right edge touches pathWidth.
        circleX = pathWidth - SlideBackConfig.edgeWidth;
        circleY = pathHeight / 2;
        float b = pathHeight / 2;

        // Without the reset, each size change would append a new outline to the old one.
        slidePath.reset();
        slidePath.moveTo(x0, 0f);
        // At progress 0 the angle is 0; it reaches swipeAngle degrees when the twice-eased
        // progress reaches 1.
        double angle =
                Math.toRadians(SlideBackConfig.swipeAngle * interpolator.getInterpolation(progress));
        // (x1, y1) is the point on the circle at that angle, above the centre because offsetY is
        // subtracted.
        float offsetX = (float) (SlideBackConfig.edgeWidth * Math.cos(angle));
        float offsetY = (float) (SlideBackConfig.edgeWidth * Math.sin(angle));
        float x1 = pathWidth - SlideBackConfig.edgeWidth + offsetX;
        float y1 = b - offsetY;
        // The control point's x runs from 0 to swipeSpeed with the eased progress.
        float n = lerp(0f, swipeSpeed, progress);
        // Puts the control point at x = n on the line through (x1, y1) with slope tan(angle); at
        // angle 0 this gives p = y1 = b.
        float p = y1 - (float) (Math.tan(angle) * (x1 - n));
        slidePath.quadTo(n, p, x1, y1);

        // lower half mirrors the upper half around the vertical centre
        slidePath.lineTo(x1, y0 + y0 - y1);
        // Reflects p about y0 and closes the curve at the bottom-left corner (x0, pathHeight).
        slidePath.quadTo(n, y0 + y0 - p, x0, pathHeight);

        Drawable shadowDrawable = SlideBackConfig.shadowDrawable;
        if (shadowDrawable != null) {
            // A square centred on the circle, inset by shadowOffset from the circle's bounding box
            // on every side.
            shadowDrawable.setBounds(
                    (int) (circleX - SlideBackConfig.edgeWidth + SlideBackConfig.shadowOffset),
                    (int) (circleY - SlideBackConfig.edgeWidth + SlideBackConfig.shadowOffset),
                    (int) (circleX + SlideBackConfig.edgeWidth - SlideBackConfig.shadowOffset),
                    (int) (circleY + SlideBackConfig.edgeWidth - SlideBackConfig.shadowOffset)
            );
        }
    }

    /**
     * lerp(0, 60, 0.25) = 15.
     */
    public final float lerp(float x0, float x1, float t) {
        return x0 + (x1 - x0) * t;
    }

    public final float getMProgress() {
        return progress;
    }

    /**
     * Unlike setProgress, this does not request a layout, so the geometry is not rebuilt.
     */
    public final void setMProgress(float progress) {
        this.progress = progress;
    }

    /**
     * The relayout reruns onMeasure; onSizeChanged rebuilds the geometry only if the measured size
     * differs.
     */
    public final void setProgress(float progress) {
        this.progress = progress;
        requestLayout();
    }
}
