/*
 * Shows a live front-camera preview in a SurfaceView and passes each preview frame, with its size,
 * to a subclass through abstract hooks. startPreview opens and configures the camera on first use
 * and otherwise only restarts it. The surface callbacks restart the preview after size changes and
 * release the camera when the surface goes away. The camera, its cached parameters and the
 * firstChange flag are shared by these paths, so stopPreview must run before a fresh startPreview
 * can reconfigure the camera.
 */
package com.netease.nis.alivedetected.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * 封装相机接口
 *
 * Android Camera v1 API{@link Camera}
 */
public abstract class CameraPreview extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public SurfaceHolder holder; //显示预览数据用,视图的持有者
    public Camera camera;
    public Camera.Parameters parameters;

    /**
     * Makes the first surfaceChanged call skip restarting the preview; after any call to
     * surfaceChanged it stays false.
     */
    public boolean firstChange = true;

    /**
     * Every constructor calls this, so the view receives surface lifecycle callbacks from the
     * moment it is built.
     */
    public final void init() {
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Opens and configures the camera when none is held, otherwise only stops and restarts the
     * existing preview; onStartPreview runs in both cases unless opening the camera threw.
     */
    public void startPreview() {
        Log.d("CameraPreview", "==============startPreview==============");
        if (camera == null){
            //获取前置的cameraId
            int cameraId = -1;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // Keeps the index of the first front-facing camera; cameraId stays -1 if the loop
            // finds none.
            for (int i = 0; i < Camera.getNumberOfCameras(); ++i){
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
                    cameraId = i;
                    break;
                }
            }

            // When opening fails the camera stays null and the method returns before
            // onStartPreview is called.
            try {
                camera = Camera.open(cameraId);
                Log.d("CameraPreview", "frontCameraId:" + cameraId);
            } catch (RuntimeException runtimeException) {
                runtimeException.printStackTrace();
                Log.e("CameraPreview", "open camera failed:" + runtimeException.getMessage());
                camera = null;
                return;
            }

            if (camera != null){
                //配置预览的方向
                int rotation = 0;
                // 得到预览界面的旋转角度
                Display display = ((Activity) this.getContext()).getWindowManager().getDefaultDisplay();
                // Converts the display's rotation constant into degrees for the orientation
                // formula below.
                switch (display.getRotation()) {
                    case Surface.ROTATION_0:
                        rotation = 0;
                        break;
                    case Surface.ROTATION_90:
                        rotation = 90;
                        break;
                    case Surface.ROTATION_180:
                        rotation = 180;
                        break;
                    case Surface.ROTATION_270:
                        rotation = 270;
                        break;
                }
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                int result;
                // Front camera with orientation 270 and rotation 0: (270 + 0) % 360 = 270, then
                // (360 - 270) % 360 = 90. Back camera with orientation 90 and rotation 90: (90 -
                // 90 + 360) % 360 = 0, where adding 360 keeps the value from going negative.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    result = (info.orientation + rotation) % 360;
                    result = (360 - result) % 360;  // compensate the mirror
                } else { // back-facing
                    result = (info.orientation - rotation + 360) % 360;
                }
                Log.e("preview", "result is" + result);
                camera.setDisplayOrientation(result);

                //配置预览大小
                parameters = camera.getParameters();
                Camera.Size size = null;
                List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
                // These are the sizes from the view's last measure pass.
                int surfaceViewWidth = getMeasuredWidth();
                int surfaceViewHeight = getMeasuredHeight();

                //尽量与surfaceview的长宽匹配
                //自适应高度
                if (sizeList != null) {
                    for (Camera.Size size_ : sizeList) {
                        Log.d("CameraPreview", "camera support size width:" + size_.width + " height:" + size_.height);
                    }
                    double minHeightDiff = Double.MAX_VALUE;
                    // View height over width is compared with camera width over height, because
                    // the camera sizes are landscape while the view's axes are swapped; for a
                    // 1080x1920 view the ratio is 1.78, so 1280x720 (1.78) passes and 640x480
                    // (1.33, off by 0.44) is skipped.
                    double ratio = (double) surfaceViewHeight / surfaceViewWidth;

                    for (Camera.Size size_ : sizeList) {
                        if (Math.abs((double) size_.width / size_.height - ratio) > 0.2) {
                            continue;
                        }

                        // A camera height is matched against the view width for the same
                        // swapped-axis reason; on equal distances the size found first is kept.
                        if (Math.abs(size_.height - surfaceViewWidth) < minHeightDiff) {
                            minHeightDiff = Math.abs(size_.height - surfaceViewWidth);
                            size = size_;
                        }
                    }

                    // 如果没找到比例合适的，那么忽略比例，只取高度最接近的
                    if (size == null) {
                        // Fallback that ignores the aspect ratio, so any supported size can be
                        // chosen when none is within 0.2 of the view's ratio.
                        minHeightDiff = Double.MAX_VALUE;
                        for (Camera.Size size_ : sizeList) {
                            if (Math.abs(size_.height - surfaceViewWidth) < minHeightDiff) {
                                minHeightDiff = Math.abs(size_.height - surfaceViewWidth);
                                size = size_;
                            }
                        }
                    }
                }

                Log.d("CameraPreview", "surfaceview width:" + getWidth() + " surfaceview height:" + getHeight() +
                        " choose width:" + size.width + " choose height:" + size.height);

                // Writing the parameters back applies the chosen size; onPreviewFrame later reads
                // the frame dimensions from this same cached parameters object.
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);

                parameters.getPreviewFormat();
                // Each frame the camera delivers arrives in onPreviewFrame(byte[], Camera) below.
                camera.setPreviewCallback(this);    //获取图像数据
                try {
                    // If attaching the surface fails, the error is only logged and the preview is
                    // still started.
                    camera.setPreviewDisplay(holder);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("CameraPreview", "setPreviewDisplay failed:" + e.getMessage());
                }
            }

            if (camera != null)
                camera.startPreview();
        }else {
            // An already-open camera keeps its orientation and size; only the preview is
            // restarted.
            camera.stopPreview();
            camera.startPreview();
        }

        onStartPreview();
    }

    /**
     * The callback is cleared before release so no further frames reach this view, and the camera
     * is nulled so the next startPreview reopens and reconfigures it.
     */
    public void stopPreview() {
        Log.d("CameraPreview", "==============stopPreview==============");
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Width and height come from the parameters cached when the preview size was set, not from
        // a new query to the camera.
        this.onPreviewFrame(camera, data, parameters.getPreviewSize().width, parameters.getPreviewSize().height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.d("CameraPreview", "==============surfaceCreated==============");
        onSurfaceCreated();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        Log.d("CameraPreview", "==============surfaceChanged==============");
        //第一次change无需restart Preview; 预览surface不存在时也跳过
        if (!firstChange && holder.getSurface() != null){
            // stop preview before making changes
            try {
                // Any exception from stopping is ignored, so the restart below is still attempted.
                camera.stopPreview();
            } catch (Exception e){
                // ignore: tried to stop a non-existent preview
            }
            // start preview again
            try {
                if (camera != null){
                    // Reattaching the surface and callback follows the surface change so the new
                    // surface receives the frames.
                    camera.setPreviewDisplay(holder);
                    camera.setPreviewCallback(this);
                    camera.startPreview();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        this.firstChange = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.d("CameraPreview", "==============surfaceDestroyed==============");
        // The camera is released before the hook runs, so onSurfaceDestroyed sees camera as null.
        stopPreview();
        onSurfaceDestroyed();
    }

    public CameraPreview(Context context) {
        super(context);
        init();
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * pull the image data from camera
     *
     * @param camera the camera that obtained the frame
     * @param data   image data
     * @param width  image width
     * @param height image height
     */
    public abstract void onPreviewFrame(Camera camera, byte[] data, int width, int height);

    public abstract void onSurfaceCreated();

    public abstract void onSurfaceDestroyed();

    /**
     * Called after the preview has been started or restarted by startPreview.
     */
    public abstract void onStartPreview();
}
