// R8 name of com.bumptech.glide.load.engine.DiskCacheStrategy: holds the real strategy; a_4 = NONE.
package e.d.a.n.u;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class k {
    public static final k a_4 = new k(DiskCacheStrategy.NONE);

    public final DiskCacheStrategy strategy;

    public k(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
