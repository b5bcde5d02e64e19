// R8 name of AndPermission's Option: a = runtime.
package e.p.a;

public final class c {
    public final e.p.a.j.a source;

    public c(e.p.a.j.a source) {
        this.source = source;
    }

    public e.p.a.i.i.a a() {
        return new e.p.a.i.h(source);
    }
}
