package app.liveness;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

import com.netease.nis.alivedetected.camera.CameraPreview;

/**
 * The front-camera preview of the liveness screen: it starts with its surface and hands each frame
 * to the detector that init gave it.
 */
public final class LivenessPreview extends CameraPreview {

    public AliveDetector detector;

    public LivenessPreview(Context context) {
        super(context);
    }

    public LivenessPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPreviewFrame(Camera camera, byte[] data, int width, int height) {
        if (detector != null) {
            detector.onPreviewFrame(data, width, height);
        }
    }

    @Override
    public void onSurfaceCreated() {
        startPreview();
    }

    @Override
    public void onSurfaceDestroyed() {
    }

    @Override
    public void onStartPreview() {
    }
}
