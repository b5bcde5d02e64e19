// R8 name of kotlin.jvm.internal.Ref.BooleanRef: a boolean a closure shares, in field a.
package x.r.c;

public final class p {
    public boolean a;
}
