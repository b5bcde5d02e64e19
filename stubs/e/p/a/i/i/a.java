// R8 name of AndPermission's RuntimeOption.
package e.p.a.i.i;

public interface a {
    e.p.a.i.g a(String... permissions);
}
