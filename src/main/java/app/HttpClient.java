package app;

/**
 * app.base.HttpClient under the names the crash uploader calls it by (get, onFailure).
 */
public final class HttpClient {

    public interface RequestCallback extends app.base.HttpClient.RequestCallback {
        void onFailure(int errorCode, String errorMsg);

        @Override
        default void onError(int code, String msg) {
            onFailure(code, msg);
        }
    }

    private HttpClient() {
    }

    public static void get(String url, RequestCallback callback) {
        app.base.HttpClient.send(url, callback);
    }
}
