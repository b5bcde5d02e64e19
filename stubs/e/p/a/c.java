// R8 name of com.yanzhenjie.permission.option.Option: a = runtime(); hands on to the real option.
package e.p.a;

import com.yanzhenjie.permission.option.Option;

public final class c {
    public final Option option;

    public c(Option option) {
        this.option = option;
    }

    public e.p.a.i.i.a a() {
        return new e.p.a.i.h(option.runtime());
    }
}
