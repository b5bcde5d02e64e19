// R8 name of AndPermission's runtime option (MRequestFactory's product): a = permission(...).
package e.p.a.i;

public class h implements e.p.a.i.i.a {
    public final e.p.a.j.a source;

    public h(e.p.a.j.a source) {
        this.source = source;
    }

    @Override
    public g a(String... permissions) {
        return new a(source, permissions);
    }
}
