// R8 name of AndPermission's PermissionRequest.
package e.p.a.i;

public interface g {
    void start();
}
