/*
 * Handles a tap on the add slot by asking AndPermission for the read-external-storage runtime
 * permission. When it is granted, the camera client's pickImage is called. Any exception from
 * pickImage is caught, and a fixed message is passed to K2 with the image view's context. A denial
 * goes to NoOpCallback.ZERO.
 */
package app.feedback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import camera.capture.CameraCapture;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;
import unnamed.NoOpCallback;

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
	public final void onClick(View view) {
		RuntimeOption runtime = AndPermission.with(this.imageView.getContext()).runtime();
		PermissionRequest permissionRequest = runtime.permission(new String[]{"android.permission"
			+ ".READ_EXTERNAL_STORAGE"});
		Action onGranted = new Action() {
			@Override
			public void onAction(Object object) {
				try {
					GalleryClickListener.this.client.pickImage();
				} catch (Exception e) {
					Context context = GalleryClickListener.this.imageView.getContext();
					v.u.s.K2(context, "\u624b\u673a\u4e0d\u652f\u6301\u76f8\u518c\u529f\u80fd", 0, 0,
						6);
				}
			}
		};
		PermissionRequest request = permissionRequest;
		request.onGranted(onGranted);
		request.onDenied(NoOpCallback.ZERO);
		request.start();
	}
}
