package app.upload;

/**
 * Why an upload failed: the storage's code and message, the upload context and the file.
 */
public final class UploadFailure {
    public int code;
    public String msg;
    public String context;
    public Object param;
}
