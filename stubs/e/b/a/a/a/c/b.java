// R8 name of BRVAH's OnLoadMoreListener: a = onLoadMore.
package e.b.a.a.a.c;

public interface b {
    void a();
}
