// R8 name of the runtime permission request (com.yanzhenjie.permission.runtime.BaseRequest): the code
// sets its granted (c) and denied (d) actions as fields, then calls start(); hands on to the real
// request.
package e.p.a.i;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.runtime.PermissionRequest;

public final class a implements g {
    public final PermissionRequest request;
    public Action c;
    public Action d;

    public a(PermissionRequest request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public void start() {
        request.onGranted(c).onDenied(d).start();
    }
}
