// R8 name of BRVAH's OnItemClickListener, whose onItemClick R8 renamed to a.
package e.b.a.a.a.c;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public interface a extends OnItemClickListener {
    void a(e.b.a.a.a.b<?, ?> adapter, View view, int position);

    @Override
    default void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        a((e.b.a.a.a.b<?, ?>) adapter, view, position);
    }
}
