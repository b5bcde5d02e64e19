/*
 * Handles one submit result and always hides the status view first. A failure value is passed to
 * L2. On success, a non-empty entity message is passed to K2, and then onBackPressed is called on
 * the fragment's k0().
 */
package app.feedback;

import android.widget.FrameLayout;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Entity;

import app.ui.status.StatusViewsKt;

import x.r.b.l;
import x.r.c.k;

public final class SubmitObserver extends k implements l<x.f<? extends Entity>, x.l> {

	public final FeedbackFragment fragment;

	public SubmitObserver(FeedbackFragment fragment) {
		super(1);
		this.fragment = fragment;
	}

	@Override
	public x.l e(x.f<? extends Entity> obj) {
		Object value = ((x.f) obj).a_4;
		StatusViewsKt.hideStatus((FrameLayout) fragment.n0().findViewById(R.id.status));
		// A failure is recognised by the value being an x.f.a; any other value is cast to Entity.
		boolean failed = value instanceof x.f.a;
		if (failed) {
			v.u.s.L2(fragment.m0(), value, 0, 0, 6);
		} else {
			Entity entity = (Entity) value;
			String msg = entity.getMsg();
			if (!(msg == null || msg.length() == 0)) {
				v.u.s.K2(fragment.m0(), entity.getMsg(), 0, 0, 6);
			}
			fragment.k0().onBackPressed();
		}
		return x.l.a;
	}
}
