// R8 name of androidx.core.content.res.ResourcesCompat: a = getColor.
package v.h.b.b;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

public final class h {
    private h() {
    }

    public static int a(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, id, theme);
    }
}
