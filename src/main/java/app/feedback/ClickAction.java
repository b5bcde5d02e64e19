/*
 * Runs one of two actions on a FeedbackFragment when a view is clicked, chosen by kind. Kind 0
 * calls onBackPressed on what the fragment's k0() returns. Kind 1 shows the status view, then
 * hands the typed feedback text and the fragment's image list to a FetchFeedbackThumbnails built
 * with the fragment's view model.
 */
package app.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.veldador.kirin.R;

import java.io.File;
import java.util.List;

import app.ui.status.StatusViewsKt;

public final class ClickAction implements View.OnClickListener {

	/**
	 * Picks the branch in onClick; any value other than 0 or 1 makes a click do nothing.
	 */
	public final int kind;

	/**
	 * Both branches cast this to FeedbackFragment, so it must be one for kinds 0 and 1.
	 */
	public final Object owner;

	public ClickAction(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				((FeedbackFragment) owner).k0().onBackPressed();
				break;

			case 1:
				StatusViewsKt.showStatus((FrameLayout) ((FeedbackFragment) owner).n0().findViewById(R
					.id.status), false, 0, 0, true, 6);
				FeedbackViewModel feedbackViewModel = (FeedbackViewModel) ((FeedbackFragment)
					owner).viewModel.getValue();
				EditText feedback = (EditText) ((FeedbackFragment) owner).findViewCachedById(R.id.feedback);
				String format = String.valueOf(feedback.getText());
				List<File> images = ((FeedbackFragment) owner).images;
				v.u.s.L1(feedbackViewModel, null, null, new FetchFeedbackThumbnails(feedbackViewModel,
					images, format, null), 3);
				break;
		}
	}
}
