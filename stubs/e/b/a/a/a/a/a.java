// R8 name of BRVAH's BaseLoadMoreModule as the code uses it: it sets the listener (a) and the view
// (e_4) as fields, then enables loading (i); f = loadMoreComplete, g = loadMoreEnd with defaults.
// Hands on to the real module.
package e.b.a.a.a.a;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

public final class a {
    public final BaseLoadMoreModule module;
    public e.b.a.a.a.c.b a;
    public BaseLoadMoreView e_4;

    public a(BaseLoadMoreModule module) {
        this.module = module;
    }

    /** Turns loading on or off, with the listener and view set so far. */
    public void i(boolean enable) {
        if (e_4 != null) {
            module.setLoadMoreView(e_4);
        }
        e.b.a.a.a.c.b listener = a;
        module.setOnLoadMoreListener(listener == null ? null : listener::a);
        module.setEnableLoadMore(enable);
    }

    public void f() {
        module.loadMoreComplete();
    }

    public static void g(a loadMore, boolean gone, int defaults, Object unused) {
        loadMore.module.loadMoreEnd(gone);
    }
}
