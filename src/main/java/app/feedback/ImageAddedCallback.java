/*
 * Receives each image from the camera client, appends it to the fragment's images list and calls
 * notifyDataSetChanged. That notification re-checks the submit button through imageObserver.
 */
package app.feedback;

import java.io.File;

import camera.capture.CameraCapture;

public final class ImageAddedCallback implements CameraCapture.ResultCallback {

	public final FeedbackFragment.ClientProvider clientProvider;

	public ImageAddedCallback(FeedbackFragment.ClientProvider clientProvider) {
		this.clientProvider = clientProvider;
	}

	@Override
	public void onImageReady(boolean success,
							 File image) {
		clientProvider.fragment.images.add(image);
		clientProvider.fragment.getAdapter().notifyDataSetChanged();
	}
}
