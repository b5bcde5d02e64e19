// R8 name of androidx.core.content.ContextCompat: b = getColor.
package v.h.b;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a {
    private a() {
    }

    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
