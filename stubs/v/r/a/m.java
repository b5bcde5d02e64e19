// R8 name of androidx.recyclerview.widget.DiffUtil; d = ItemCallback, whose a = areItemsTheSame and
// b = areContentsTheSame.
package v.r.a;

import androidx.recyclerview.widget.DiffUtil;

public final class m {
    private m() {
    }

    public abstract static class d<T> extends DiffUtil.ItemCallback<T> {
        public abstract boolean a(T oldItem, T newItem);

        public abstract boolean b(T oldItem, T newItem);

        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return a(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return b(oldItem, newItem);
        }
    }
}
