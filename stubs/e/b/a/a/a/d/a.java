// R8 name of BRVAH's BaseLoadMoreView: f = getRootView, e = getLoadingView, b = getLoadComplete,
// c = getLoadEndView, d = getLoadFailView.
package e.b.a.a.a.d;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class a extends BaseLoadMoreView {
    public abstract View b(BaseViewHolder holder);

    public abstract View c(BaseViewHolder holder);

    public abstract View d(BaseViewHolder holder);

    public abstract View e(BaseViewHolder holder);

    public abstract View f(ViewGroup parent);

    @Override
    public View getRootView(ViewGroup parent) {
        return f(parent);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return e(holder);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return b(holder);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return c(holder);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return d(holder);
    }
}
