/*
 * Maps each load-more state to a view inside the view_load_more layout, looked up on the given
 * holder. b returns the load-complete view, c the load-end view, d the load-fail view and e the
 * loading view. f creates the row for a parent via s.U0 with that layout, so all four ids must
 * exist in it.
 */
package app.invite.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veldador.kirin.R;

import e.b.a.a.a.d.a;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

public class LoadMoreView extends a {

    @Override
    public View b(BaseViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        return baseViewHolder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View c(BaseViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        return baseViewHolder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View d(BaseViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        return baseViewHolder.getView(R.id.load_more_load_fail_view);
    }

    @Override
    public View e(BaseViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        return baseViewHolder.getView(R.id.load_more_loading_view);
    }

    @Override
    public View f(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return s.U0(viewGroup, R.layout.view_load_more);
    }
}
