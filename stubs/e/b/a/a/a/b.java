// R8 name of BRVAH's BaseQuickAdapter: t = convert, and the item-click listener the code sets in
// field h (mOnItemClickListener); v = getContext, A = setList.
package e.b.a.a.a;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

public abstract class b<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public e.b.a.a.a.c.a h;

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

    public Context v() {
        return getContext();
    }

    public void A(Collection<? extends T> list) {
        setList(list);
    }
}
