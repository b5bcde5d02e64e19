// R8 name of androidx.recyclerview.widget.ListAdapter, with the members the code calls or overrides
// under R8 names: g = getItemViewType, l = onBindViewHolder, n = onCreateViewHolder, t = submitList,
// s = getItem, e = getItemCount, i = notifyItemChanged, c_3 = its differ. Hands on to the real class.
package v.r.a;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class t_2<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    public final e<T> c_3 = new e<>(this);

    protected t_2(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public int g(int position) {
        return super.getItemViewType(position);
    }

    public abstract void l(VH holder, int position);

    public abstract VH n(ViewGroup parent, int viewType);

    public void t(List<T> list) {
        super.submitList(list);
    }

    public T s(int position) {
        return getItem(position);
    }

    public int e() {
        return getItemCount();
    }

    public final void i(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return g(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        l(holder, position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return n(parent, viewType);
    }

    @Override
    public void submitList(List<T> list) {
        t(list);
    }

    @Override
    public void onCurrentListChanged(List<T> previousList, List<T> currentList) {
        c_3.f = currentList;
    }
}
