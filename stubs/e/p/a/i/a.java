// R8 name of AndPermission's runtime request (BaseRequest): c = the granted action, d = the denied
// action, set as fields before start(); start hands the request on to the served AndPermission
// (AndPermission.with(context), built from its parts).
package e.p.a.i;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Boot;
import com.yanzhenjie.permission.source.ContextSource;

import java.util.List;

public class a implements g {
    public final e.p.a.j.a source;
    public final String[] permissions;
    public com.yanzhenjie.permission.Action c;
    public com.yanzhenjie.permission.Action d;

    public a(e.p.a.j.a source, String[] permissions) {
        this.source = source;
        this.permissions = permissions;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void start() {
        new Boot(new ContextSource(source.context)).runtime().permission(permissions)
                .onGranted((Action<List<String>>) c)
                .onDenied((Action<List<String>>) d)
                .start();
    }
}
