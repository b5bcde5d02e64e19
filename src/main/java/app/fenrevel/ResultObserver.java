/*
 * Updates the screen with each navigation result from FenreVelViewModel's navigationResult. Both
 * paths hide the loading view. A result whose a_4 is an x.f.a shows the error view with a
 * RefreshAction for retry. Any other result's a_4 becomes the adapter's Navigation, and the list
 * is redrawn.
 */
package app.fenrevel;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.veldador.kirin.service.model.Navigation;

import app.ui.status.StatusViewsKt;

public final class ResultObserver<T> implements Observer {

	public final FenreVelFragment fragment;

	@Override
	public void onChanged(Object o) {
		x.f fVar = (x.f) o;
		// A null value is ignored, so the loading view stays up.
		if (fVar == null) {
			return;
		}
		if (fVar.a_4 instanceof x.f.a) {
			FenreVelFragment fenreVelFragment = this.fragment;
			int i = FenreVelFragment.INITIAL_VALUE;
			ViewGroup statusLayout = fenreVelFragment.getStatusLayout();
			StatusViewsKt.hideLoading(statusLayout);
			StatusViewsKt.showError(statusLayout, false, 0, 0, new RefreshAction(statusLayout, this), 6);
			return;
		}
		if (!(fVar.a_4 instanceof x.f.a)) {
			FenreVelFragment fenreVelFragment2 = this.fragment;
			int i2 = FenreVelFragment.INITIAL_VALUE;
			StatusViewsKt.hideLoading(fenreVelFragment2.getStatusLayout());
			NavigationRowAdapter navigationRowAdapter = (NavigationRowAdapter) this.fragment.rowAdapter.getValue();
			Object obj = fVar.a_4;
			// A null a_4 leaves navigation null, so the adapter count stays 0 and the list is
			// empty. A Navigation makes the count 1, and notifyDataSetChanged causes it to be
			// bound.
			navigationRowAdapter.navigation = (Navigation) (obj instanceof x.f.a ? null : obj);
			((NavigationRowAdapter) this.fragment.rowAdapter.getValue()).notifyDataSetChanged();
		}
	}

	public ResultObserver(FenreVelFragment fenreVelFragment) {
		this.fragment = fenreVelFragment;
	}
}
