// R8 name of BRVAH's BaseQuickAdapter, with the members the code calls under R8 names: t = convert,
// w = getLoadMoreModule (as e.b.a.a.a.a.a), A = setList, s = addData, and the item-click listener
// the code sets in field h (mOnItemClickListener); hands on to the real adapter.
package e.b.a.a.a;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

public abstract class b<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public e.b.a.a.a.c.a h;
    private e.b.a.a.a.a.a loadMore;

    public b(int layoutResId, List<T> data) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> {
            if (h != null) {
                h.a(this, view, position);
            }
        });
    }

    public abstract void t(VH holder, T item);

    @Override
    protected void convert(VH holder, T item) {
        t(holder, item);
    }

    /** The adapter's context (getContext). */
    public android.content.Context v() {
        return getContext();
    }

    /** The load-more module, one per adapter. */
    public e.b.a.a.a.a.a w() {
        if (loadMore == null) {
            loadMore = new e.b.a.a.a.a.a(getLoadMoreModule());
        }
        return loadMore;
    }

    public void A(Collection<? extends T> list) {
        setList(list);
    }

    public void s(Collection<? extends T> list) {
        addData(list);
    }
}
