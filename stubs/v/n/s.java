// R8 name of androidx.lifecycle.Observer, whose onChanged R8 renamed to a. A kotlin.Result value
// reaches the decompiled Java in the x.f form it reads.
package v.n;

import androidx.lifecycle.Observer;

public interface s<T> extends Observer<T> {
    void a(T value);

    @Override
    @SuppressWarnings("unchecked")
    default void onChanged(T value) {
        a((T) x.f.of(value));
    }
}
