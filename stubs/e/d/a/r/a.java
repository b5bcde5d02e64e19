// R8 name of com.bumptech.glide.request.BaseRequestOptions with the option calls the decompiled code
// makes under R8 names. Each call is applied to a real RequestOptions (options), which the request
// builder (e.d.a.h) hands to Glide when it loads; the calls return this, as Glide's do.
package e.d.a.r;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class a<T extends a> implements Cloneable {
    /** The real options gathered so far. */
    public RequestOptions options = new RequestOptions();
    /** Whether the transformation set last is required (isTransformationRequired). */
    public boolean y;
    /** Set once the options are locked. */
    public boolean t;

    /** apply(other) */
    public a a(a other) {
        options = options.apply(other.options);
        return this;
    }

    /** autoClone() */
    public a b() {
        options = options.autoClone();
        return this;
    }

    /** centerCrop() */
    public a c() {
        options = options.centerCrop();
        return this;
    }

    /** centerInside() */
    public a d() {
        options = options.centerInside();
        return this;
    }

    /** circleCrop() */
    public a e() {
        options = options.circleCrop();
        return this;
    }

    /** lock() */
    public a f_4() {
        t = true;
        return this;
    }

    /** decode(resourceClass) */
    public a g(Class resourceClass) {
        options = options.decode(resourceClass);
        return this;
    }

    /** diskCacheStrategy(strategy) */
    public a h(e.d.a.n.u.k strategy) {
        options = options.diskCacheStrategy(strategy.strategy);
        return this;
    }

    /** downsample(strategy) */
    public a i(e.d.a.n.w.c.m strategy) {
        options = options.downsample(strategy.strategy);
        return this;
    }

    /** fitCenter() */
    public a j() {
        options = options.fitCenter();
        return this;
    }

    /** dontAnimate() */
    public a l() {
        t = true;
        options = options.dontAnimate();
        return this;
    }

    /** optionalCenterCrop() */
    public a m() {
        options = options.optionalCenterCrop();
        return this;
    }

    /** optionalCenterInside() */
    public a n() {
        options = options.optionalCenterInside();
        return this;
    }

    /** optionalFitCenter() */
    public a o() {
        options = options.optionalFitCenter();
        return this;
    }

    /** override(width, height) */
    public a r(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    /** priority(priority) */
    public a s(e.d.a.f priority) {
        options = options.priority(priority.priority);
        return this;
    }

    /** set(option, value) */
    public a u(e.d.a.n.n option, Object value) {
        options = options.set(option.option, value);
        return this;
    }

    /** signature(key) */
    public a v(e.d.a.n.m key) {
        options = options.signature(key.key);
        return this;
    }

    /** useAnimationPool(flag) */
    public a w(boolean flag) {
        options = options.useAnimationPool(flag);
        return this;
    }

    /** transform(transformation) */
    public a x(e.d.a.n.s transformation) {
        return y(transformation, true);
    }

    /** transform(transformation, isRequired): a required one fails the load where it can't apply. */
    public a y(Transformation<Bitmap> transformation, boolean required) {
        options = required ? options.transform(transformation) : options.optionalTransform(transformation);
        y = required;
        return this;
    }

    /** scaleOnlyTransform(strategy, transformation) */
    public a z(e.d.a.n.w.c.m strategy, e.d.a.n.s transformation) {
        options = options.downsample(strategy.strategy).optionalTransform((Transformation<Bitmap>) transformation);
        return this;
    }

    /** skipMemoryCache(skip) */
    public a B(boolean skip) {
        options = options.skipMemoryCache(skip);
        return this;
    }
}
