// R8 name of com.yanzhenjie.permission.runtime.PermissionRequest, as the code holds it before it
// casts it to the request (e.p.a.i.a).
package e.p.a.i;

public interface g {
}
