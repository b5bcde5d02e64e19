// R8 name of com.yanzhenjie.permission.Action, whose onAction R8 renamed to a.
package e.p.a;

import com.yanzhenjie.permission.Action;

public interface a<T> extends Action<T> {
    void a(T result);

    @Override
    default void onAction(T result) {
        a(result);
    }
}
