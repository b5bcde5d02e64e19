// R8 name of kotlin.jvm.functions.Function0.
package x.r.b;

import kotlin.jvm.functions.Function0;

public interface a<R> extends Function0<R> {
}
