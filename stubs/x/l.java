// R8 name of kotlin.Unit as the decompiled Java lambdas return it (x.l.a = Unit.INSTANCE).
package x;

public final class l {
    public static final l a = new l();

    private l() {
    }
}
