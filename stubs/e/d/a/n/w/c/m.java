// R8 name of com.bumptech.glide.load.resource.bitmap.DownsampleStrategy: holds the real strategy;
// a = FIT_CENTER.
package e.d.a.n.w.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class m {
    public static final m a = new m(DownsampleStrategy.FIT_CENTER);

    public final DownsampleStrategy strategy;

    public m(DownsampleStrategy strategy) {
        this.strategy = strategy;
    }
}
