// R8 name of androidx.recyclerview.widget.DividerItemDecoration.
package v.r.a;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class n extends DividerItemDecoration {
    public n(Context context, int orientation) {
        super(context, orientation);
    }
}
