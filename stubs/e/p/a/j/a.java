// R8 name of AndPermission's Source: where a request is made from.
package e.p.a.j;

import android.content.Context;

public class a {
    public final Context context;

    public a(Context context) {
        this.context = context;
    }
}
