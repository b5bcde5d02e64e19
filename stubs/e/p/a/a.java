// R8 name of AndPermission's Action: a = onAction.
package e.p.a;

import com.yanzhenjie.permission.Action;

public interface a<T> extends Action<T> {
    void a(T data);

    @Override
    default void onAction(T data) {
        a(data);
    }
}
