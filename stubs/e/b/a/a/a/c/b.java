// R8 name of BRVAH's OnLoadMoreListener, whose onLoadMore R8 renamed to a.
package e.b.a.a.a.c;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public interface b extends OnLoadMoreListener {
    void a();

    @Override
    default void onLoadMore() {
        a();
    }
}
