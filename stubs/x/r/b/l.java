// R8 name of kotlin.jvm.functions.Function1, whose invoke R8 renamed to e.
package x.r.b;

import kotlin.jvm.functions.Function1;

public interface l<P, R> extends Function1<P, R> {
    R e(P p);

    @Override
    default R invoke(P p) {
        return e(p);
    }
}
