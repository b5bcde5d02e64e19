// R8 name of androidx.recyclerview.widget.AsyncListDiffer as a ListAdapter (t_2) holds it:
// f = the current list, b = submitList(list, commitCallback).
package v.r.a;

import androidx.recyclerview.widget.ListAdapter;

import java.util.Collections;
import java.util.List;

public final class e<T> {
    private final ListAdapter<T, ?> adapter;
    public List<T> f = Collections.emptyList();

    e(ListAdapter<T, ?> adapter) {
        this.adapter = adapter;
    }

    public void b(List<T> list, Runnable commitCallback) {
        adapter.submitList(list, commitCallback);
    }
}
