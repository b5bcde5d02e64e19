// R8 name of com.yanzhenjie.permission.runtime.Runtime: a = permission(String...); hands on to the
// real runtime option.
package e.p.a.i;

import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public final class h implements e.p.a.i.i.a {
    public final RuntimeOption option;

    public h(RuntimeOption option) {
        this.option = option;
    }

    public g a(String... permissions) {
        return new a(option.permission(permissions));
    }
}
