package app.base;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The liveness helpers' small HTTP client: each request runs on a background thread and its answer
 * goes to the callback there. The setting kirin.liveness.url (a system property), when set, takes
 * the place of the scheme and host of the liveness servers' URLs (*.dun.163.com).
 */
public final class HttpClient {

    public interface RequestCallback {
        void onSuccess(String body);

        /** code is the HTTP status, or -1 when no answer came. */
        void onError(int code, String msg);
    }

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private HttpClient() {
    }

    /** GET url. */
    public static void send(String url, RequestCallback callback) {
        enqueue(new Request.Builder().url(resolve(url)).get().build(), callback);
    }

    /** POST the form to url. */
    public static void send(String url, Map<String, String> form, RequestCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (field.getValue() != null) {
                body.add(field.getKey(), field.getValue());
            }
        }
        enqueue(new Request.Builder().url(resolve(url)).post(body.build()).build(), callback);
    }

    /** url, on the server the setting names when it is one of the liveness servers. */
    public static String resolve(String url) {
        String base = System.getProperty("kirin.liveness.url");
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        if (base == null || hostStart < 3 || pathStart < 0 || !url.substring(hostStart, pathStart).endsWith(".dun.163.com")) {
            return url;
        }
        return (base.endsWith("/") ? base : base + "/") + url.substring(pathStart + 1);
    }

    private static void enqueue(Request request, RequestCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(-1, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody content = response.body()) {
                    body = content != null ? content.string() : "";
                } catch (IOException e) {
                    callback.onError(-1, e.toString());
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onSuccess(body);
                } else {
                    callback.onError(response.code(), body);
                }
            }
        });
    }
}
