// R8 name of kotlin.jvm.internal.DefaultConstructorMarker: the always-null last argument of
// Kotlin constructors with default values, as the decompiled Java passes it.
package x.r.c;

public final class f {
    private f() {
    }
}
