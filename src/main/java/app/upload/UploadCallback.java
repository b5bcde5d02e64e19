package app.upload;

/**
 * Progress of the upload of a liveness photo to object storage.
 */
public interface UploadCallback {
    void onFailure(UploadFailure failure);

    void onUploadContextCreate(Object fileParam, String oldUploadContext, String newUploadContext);
}
