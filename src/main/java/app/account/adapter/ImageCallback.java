/*
 * When a captured image is ready, shows the loading state over the profile's status view and
 * starts an avatar upload of the file.
 */
package app.account.adapter;

import java.io.File;

import app.ui.status.StatusViewsKt;
import camera.capture.CameraCapture;

public final class ImageCallback implements CameraCapture.ResultCallback {
    public ImageCallback(UserProfileFragment.PhotoClientInitializer owner) {
        this.owner = owner;
    }

    private final UserProfileFragment.PhotoClientInitializer owner;

    @Override
    public void onImageReady(boolean id, File file) {
        StatusViewsKt.showLoading(UserProfileFragment.findStatusView(owner.profile), false, 0, 0, true, 6);
        // Mask 30 is 2+4+8+16; bit 1 is clear so the file is kept, while bits 2 and 4 send symbol
        // and type as null.
        UserViewModel.uploadAvatar((UserViewModel) owner.profile.userViewModel.getValue(),
                file, null, null, null, null, 30);
    }
}
