/*
 * Passes the bound file to the listener on click. It does nothing when the file is null, which is
 * the case for the adapter's add slot.
 */
package app.feedback;

import android.view.View;

import java.io.File;

import x.r.b.l;

public final class DeleteClickListener implements View.OnClickListener {

	public DeleteClickListener(final File localFile,
							   final l listener) {
		this.file = localFile;
		this.listener = listener;
	}

	public final File file;
	public final l listener;

	@Override
	public final void onClick(View v) {
		if (this.file != null) {
			this.listener.e(this.file);
		}
	}
}
