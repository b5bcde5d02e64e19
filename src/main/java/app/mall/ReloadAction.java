/*
 * Retry action for the goods-list error view. It replaces the error with a loading view in the
 * same container and repeats the goods request that MallFragment.F makes, reaching the fragment
 * through the GoodsListObserver it was given.
 */
package app.mall;

import android.view.ViewGroup;

import java.util.Objects;

import v.u.s;

import app.ui.status.StatusViews;

import x.l;
import kotlin.jvm.functions.Function0;
import x.r.c.k;

public final class ReloadAction extends k implements Function0<l> {
    public final ViewGroup viewGroup;
    public final GoodsListObserver fragment;

    public ReloadAction(ViewGroup viewGroup, GoodsListObserver fragment) {
        super(0);
        this.viewGroup = viewGroup;
        this.fragment = fragment;
    }

    @Override
    public l invoke() {
        StatusViews.hideError(this.viewGroup);
        StatusViews.showLoading(this.viewGroup, false, 0, 0, false, 14);
        // The field named fragment holds the observer; the MallFragment is that observer's own
        // fragment field.
        MallFragment mallFragment = this.fragment.fragment;
        MallViewModel viewModel = mallFragment.getOrderViewModel();
        Objects.requireNonNull(viewModel);
        s.L1(viewModel, null, null, new FetchGoodsContinuation(viewModel, null), 3);
        return l.a;
    }
}
