// R8 name of BRVAH's OnItemClickListener, whose onItemClick R8 renamed to a.
package e.b.a.a.a.c;

import android.view.View;

public interface a {
    void a(e.b.a.a.a.b<?, ?> adapter, View view, int position);
}
