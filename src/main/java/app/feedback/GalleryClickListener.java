package app.feedback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import camera.capture.CameraCapture;
import unnamed.NoOpCallback;

/**
 * Requests READ_EXTERNAL_STORAGE before picking an image. The file argument is not stored.
 */
public final class GalleryClickListener implements View.OnClickListener {

	public final ImageView imageView;
	public final CameraCapture client;

	public GalleryClickListener(ImageView imageView,
								File file,
								CameraCapture client) {
		this.imageView = imageView;
		this.client = client;
	}

	@Override
	public final void onClick(View v) {
		e.p.a.i.i.a runtime = ((e.p.a.c) e.p.a.b.c(this.imageView.getContext())).a();
		e.p.a.i.g permissionRequest = ((e.p.a.i.h) runtime).a(new String[]{"android.permission"
			+ ".READ_EXTERNAL_STORAGE"});
		e.p.a.a onGranted = new e.p.a.a() {
			@Override
			public void a(Object object) {
				try {
					GalleryClickListener.this.client.pickImage();
				} catch (Exception e) {
					Context context = GalleryClickListener.this.imageView.getContext();
					v.u.s.K2(context, "\u624b\u673a\u4e0d\u652f\u6301\u76f8\u518c\u529f\u80fd", 0, 0,
						6);
				}
			}
		};
		e.p.a.i.a request = (e.p.a.i.a) permissionRequest;
		// Both callbacks are set before start() is called.
		request.c = onGranted;
		request.d = NoOpCallback.ZERO;
		request.start();
	}
}
