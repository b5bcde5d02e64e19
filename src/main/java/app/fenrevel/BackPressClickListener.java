/*
 * Click listener for the back button of FenreVelFragment that forwards the click to the host
 * activity's onBackPressed.
 */
package app.fenrevel;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {

	public final FenreVelFragment fragment;

	@Override
	public final void onClick(View view) {
		this.fragment.requireActivity().onBackPressed();
	}

	public BackPressClickListener(FenreVelFragment fenreVelFragment) {
		this.fragment = fenreVelFragment;
	}
}
