// R8 name of kotlin.jvm.internal.Lambda: the base of the decompiled Java lambda classes, which
// implement the Function interfaces (kotlin.jvm.functions.Function0, x.r.b.l, x.r.b.p) themselves.
package x.r.c;

import java.io.Serializable;

public abstract class k implements Serializable {
    private final int arity;

    public k(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
