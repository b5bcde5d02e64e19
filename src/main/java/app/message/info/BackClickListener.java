/*
 * Click listener that forwards a click on the message info screen's back control to the host
 * activity of MessageInfoFragment through onBackPressed.
 */
package app.message.info;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

	public final MessageInfoFragment fragment;

	@Override
	public final void onClick(View view) {
		this.fragment.requireActivity().onBackPressed();
	}

	public BackClickListener(MessageInfoFragment messageInfoFragment) {
		this.fragment = messageInfoFragment;
	}
}
