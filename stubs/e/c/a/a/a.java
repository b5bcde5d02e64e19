// R8's outlined helper code (GeneratedOutlineSupport): short sequences the compiler moved out of
// the app's methods. y = a new StringBuilder holding text, w = the expression check of view and a
// new StringBuilder, G = the parameter check of fragment and a new NavigationHelper for it.
package e.c.a.a;

import android.widget.TextView;

import app.nav.NavigationHelper;
import ui.base.BaseFragment2;

public final class a {
    private a() {
    }

    public static StringBuilder y(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder w(TextView view, String expression) {
        x.r.c.j.d(view, expression);
        return new StringBuilder();
    }

    public static NavigationHelper G(BaseFragment2 fragment, String parameter, BaseFragment2 host, x.r.c.f marker) {
        x.r.c.j.e(fragment, parameter);
        return new NavigationHelper(host, marker);
    }
}
