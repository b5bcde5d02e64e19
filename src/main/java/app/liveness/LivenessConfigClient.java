/*
 * Holds the service endpoints, the business key, the session token and the decryption key for a
 * liveness-detection service. It also supplies the callbacks that turn the service's HTTP replies
 * into LivenessListener events. ConfigCallback parses the config reply, decrypts its result with
 * the shared key, stores the returned token on the client and passes the actions and upload flags
 * on. CheckCallback handles the check reply the same way and reports pass or fail. In both
 * callbacks, each failure they catch calls listener.onError and also sends a stats beacon through
 * the StatsReporter singleton, stamped with the client's current token. The other nested classes
 * only log upload outcomes or copy model files on a background thread.
 */
package app.liveness;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nis.alivedetected.AliveDetector;
import com.netease.nis.alivedetected.entity.CheckResponse;
import com.netease.nis.alivedetected.entity.GetConfigResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.base.DebugLog;
import app.base.HttpClient;
import app.base.HttpClient.RequestCallback;
import app.crash.CrashHandler;
import app.upload.UploadCallback;
import app.upload.UploadFailure;

import app.util.ResultUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 活体检测接口的配置参数及回调
 */
public final class LivenessConfigClient {

    /**
     * 获取活体配置接口
     */
    public final String configUrl = "https://verify.dun.163.com/v1/liveperson/getConf";
    /**
     * 活体检测接口
     */
    public final String checkUrl = "https://verify.dun.163.com/v1/liveperson/check";

    public final String businessKey;
    /**
     * Starts as null here; ConfigCallback replaces it with the token from a decrypted config
     * result, and both callbacks pass its current value to each stats report.
     */
    public String token;
    public final Gson gson;

    /**
     * The constructor does not set this key, so it has to be assigned before either callback
     * decrypts a reply's result field.
     */
    public String key;

    public LivenessConfigClient(String businessKey) {
        this.gson = new GsonBuilder().create();
        this.businessKey = businessKey;
    }

    public static final class ConfigCallback implements RequestCallback {
        public ConfigCallback(LivenessConfigClient client, LivenessListener listener) {
            this.client = client;
            this.listener = listener;
        }

        @Override
        public final void onSuccess(String responseBody) {
            GetConfigResponse resp = null;

            try {
                // Gson throws on malformed JSON; the catch turns that into error 2 with the
                // exception text, reports type "3" and returns before any decryption.
                resp = this.client.gson.fromJson(responseBody, GetConfigResponse.class);
            } catch (Exception e) {
                this.listener.onError(2, e.toString());
                StatsReporter.getInstance().report("3", this.client.token, "", "");
                return;
            }

            // Gson can return null instead of throwing, for example for an empty body, so that
            // case is handled separately and passes the raw body to the listener.
            if (resp == null) {
                this.listener.onError(2, responseBody);
                StatsReporter.getInstance().report("3", this.client.token, "", "");
            } else {
                // Only code 200 carries an encrypted result; any other code is passed on as error
                // 2 with the raw body and report type "3".
                if (resp.getCode() == 200) {
                    String responseBody2 = null;

                    try {
                        // A decryption failure is reported as error 1 with report type "1", unlike
                        // the parse failures above, which use error 2.
                        responseBody2 = ResultUtils.decrypt(resp.getResult(), this.client.key);
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.listener.onError(1, e.toString());
                        StatsReporter.getInstance().report("1", this.client.token, "", "");
                        return;
                    }

                    DebugLog.info("AliveDetectedHelper", "获取配置文件成功:".concat(responseBody2));
                    GetConfigResponse.Result result = this.client.gson
                            .fromJson(responseBody2, GetConfigResponse.Result.class);
                    String actions = result.getActions();
                    boolean asyncUploadImage = result.isAsyncUploadImage();
                    boolean needCloudCheck = result.isNeedCloudCheck();
                    boolean needHdImage = result.isNeedHdImage();
                    String hdActions = result.getHdActions();
                    String newActions = null;

                    // When HD images are wanted, "0" is put in front of the HD action string, e.g.
                    // hdActions "12" becomes "012" and null becomes "0". Otherwise newActions
                    // stays null, and that is what the listener receives as livenessType.
                    if (needHdImage) {
                        if (hdActions == null) {
                            newActions = "0";
                        } else {
                            newActions = "0" + hdActions;
                        }
                    }

                    GetConfigResponse.NosConfig nos = result.getNosConfig();
                    // The token is stored on the shared client before the listener is notified, so
                    // later stats reports carry the new value.
                    this.client.token = result.getToken();

                    this.listener.onGetConfigSuccess(this.client.token, actions, asyncUploadImage, needCloudCheck, newActions, nos);
                } else {
                    this.listener.onError(2, responseBody);
                    StatsReporter.getInstance().report("3", this.client.token, "", "");
                }

            }
        }

        /**
         * Forwards the HttpClient error code and message unchanged, logs them, and reports type
         * "3" with the error code passed as hostCheckStatus.
         */
        @Override
        public final void onError(int errorCode, String msg) {
            this.listener.onError(errorCode, msg);
            DebugLog.error("AliveDetectedHelper", String.format("获取配置文件失败，错误码:%d,原因:%s", errorCode, msg));
            StatsReporter.getInstance().report("3", this.client.token, String.valueOf(errorCode), "");
        }

        public final LivenessConfigClient client;
        public final LivenessListener listener;
    }

    /**
     * Unlike ConfigCallback, one try block here covers decryption, result parsing and the status
     * test, so any exception among them becomes error 1 with report type "1". Status 1 maps to
     * onPassed(true) and any other status to onPassed(false).
     */
    public static final class CheckCallback implements RequestCallback {
        public CheckCallback(LivenessConfigClient client, LivenessListener listener) {
            this.client = client;
            this.listener = listener;
        }

        @Override
        public final void onSuccess(String responseBody) {
            CheckResponse resp = null;

            try {
                // A parse exception here reports type "1", while a null parse below reports type
                // "4"; both give error 2.
                resp = this.client.gson.fromJson(responseBody, CheckResponse.class);
            } catch (Exception e) {
                this.listener.onError(2, e.toString());
                StatsReporter.getInstance().report("1", this.client.token, "", "");
                return;
            }

            if (resp == null) {
                this.listener.onError(2, responseBody);
                StatsReporter.getInstance().report("4", this.client.token, "", "");
            } else {
                try {
                    // A non-200 code is error 2 with the raw body, and the code itself goes to the
                    // report as hostCheckStatus with type "4".
                    if (resp.getCode() == 200) {
                        String responseBody2 = ResultUtils.decrypt(resp.getResult(), this.client.key);
                        CheckResponse.Result result = this.client.gson
                                .fromJson(responseBody2, CheckResponse.Result.class);
                        if (result.getStatus() == 1) {
                            this.listener.onPassed(true);
                        } else {
                            this.listener.onPassed(false);
                        }
                    } else {
                        this.listener.onError(2, responseBody);
                        StatsReporter.getInstance().report("4", this.client.token, String.valueOf(resp.getCode()), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.listener.onError(1, e.toString());
                    StatsReporter.getInstance().report("1", this.client.token, "", "");
                    return;
                }

            }
        }

        /**
         * Same as ConfigCallback.onError but with report type "4".
         */
        @Override
        public final void onError(int errorCode, String msg) {
            this.listener.onError(errorCode, msg);
            DebugLog.error("AliveDetectedHelper", "调用check接口检测出错:" + msg);
            StatsReporter.getInstance().report("4", this.client.token, String.valueOf(errorCode), "");
        }

        public final LivenessConfigClient client;
        public final LivenessListener listener;
    }

    /**
     * A single StatsData record is reused by every report call, so values written by earlier calls
     * carry over into later ones.
     */
    public static class StatsReporter {
        public static volatile StatsReporter instance;
        public StatsReporter.StatsData statsData = new StatsReporter.StatsData((byte) 0);
        public Context context;

        /**
         * Double-checked lazy creation; the volatile field lets other threads that skip the lock
         * see the fully built instance.
         */
        public static StatsReporter getInstance() {
            if (instance == null) {
                synchronized (StatsReporter.class) {
                    if (instance == null) {
                        instance = new StatsReporter();
                    }
                }
            }

            return instance;
        }

        /**
         * Updates the shared record and builds a query of pid, bid, timestamp, ip, dns and type.
         * It adds a JSON object of token, hostCheck, failCount, model, version and OS name, and
         * sends the whole query URL-encoded as the single d parameter.
         */
        public final void report(String type, String token, String hostCheckStatus, String failCount) {
            String timestamp = String.valueOf(System.currentTimeMillis());
            StatsData data = this.statsData;
            data.timestamp = timestamp;
            data.type = type;
            // A null token keeps the previous token and an empty hostCheckStatus keeps the
            // previous hostCheck. failCount is overwritten on every call, even with the empty
            // string the callbacks pass.
            if (token != null) {
                data.extra.token = token;
            }
            if (!TextUtils.isEmpty(hostCheckStatus)) {
                this.statsData.extra.hostCheck = hostCheckStatus;
            }
            this.statsData.extra.failCount = failCount;

            StringBuilder url = new StringBuilder("http://da.dun.163.com/sn.gif?d=");
            StatsData stats = this.statsData;
            StringBuilder str = new StringBuilder();
            str.append("pid=liveperson");
            str.append("&bid=" + stats.bid);
            str.append("&nts=" + stats.timestamp);
            str.append("&tt=1");
            str.append("&ip=" + stats.ip);
            str.append("&dns=" + stats.dns);
            str.append("&type=" + stats.type);
            str.append("&name=");
            StringBuilder value = new StringBuilder("&value=");
            StatsData.ExtraInfo extra = stats.extra;
            JSONObject jsonObject = new JSONObject();
            String extraStr;

            try {
                jsonObject.put("tk", extra.token);
                jsonObject.put("hc", extra.hostCheck);
                jsonObject.put("fa", extra.failCount);
                jsonObject.put("m", extra.model);
                jsonObject.put("v", extra.version);
                jsonObject.put("os", extra.osName);
                extraStr = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                extraStr = null;
            }

            // The JSON is URL-encoded into value, then the whole query string is encoded again as
            // d, so the JSON ends up encoded twice; the reply only reaches ReportCallback for
            // logging.
            str.append(value.append(URLEncoder.encode(extraStr)).toString());
            HttpClient.send(url.append(URLEncoder.encode(str.toString())).toString(), new ReportCallback(this));
        }

        /**
         * Mutable record shared across reports; report reads bid, ip, dns and the model, version
         * and osName fields but does not set them.
         */
        public static final class StatsData {
            public String bid;
            public String timestamp;
            public String ip;
            public String dns;
            public String type;
            public StatsData.ExtraInfo extra = new StatsData.ExtraInfo();

            public static final class ExtraInfo {
                public String token;
                public String hostCheck;
                public String failCount;
                public String model;
                public String version;
                public String osName;
            }

            public StatsData(byte unused) {
            }
        }
    }

    public static final class RequestBody extends CrashHandler {
        public String body;

        public RequestBody(String body) {
            this.body = body;
        }
    }

    /**
     * Only logs the beacon outcome; the reporter passed to its constructor is not kept.
     */
    public static final class ReportCallback implements RequestCallback {
        @Override
        public final void onSuccess(String responseBody) {
            String message = "error report success:" + responseBody;
            DebugLog.info(DebugLog.tag, message);
        }

        @Override
        public final void onError(int err, String msg) {
            String message = "error report failed:" + msg;
            DebugLog.info(DebugLog.tag, message);
        }

        public ReportCallback(StatsReporter reporter) {
        }
    }

    /**
     * Each upload failure is logged with its code, message, context and param, then forwarded to
     * the wrapped RequestCallback as error code 3 carrying only the message.
     */
    public static final class UploadListener implements UploadCallback {
        public final void onFailure(UploadFailure failure) {
            String message = "on failure code: " + failure.code + ", msg:" + failure.msg + ", context:" + failure.context + ", param:" + failure.param;
            DebugLog.error("AliveDetector", message);
            this.callback.onError(3, failure.msg);
        }

        public final void onUploadContextCreate(Object fileParam, String oldUploadContext, String newUploadContext) {
            DebugLog.info("AliveDetector", "context create: " + fileParam + ", newUploadContext: " + newUploadContext);
        }

        public final RequestCallback callback;

        public UploadListener(RequestCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Logs the HD image upload result only; neither outcome reaches a listener or the stats
     * reporter.
     */
    public static final class HdUploadCallback implements RequestCallback {
        @Override
        public final void onSuccess(String responseBody) {
            DebugLog.info("AliveDetector", "上传高清照成功");
        }

        @Override
        public final void onError(int err, String msg) {
            DebugLog.error("AliveDetector", "上传高清照失败:" + msg);
        }
    }

    /**
     * Copies "models" through ResultUtils.copyFiles into modelRoot, then calls
     * AliveDetector.getInstance(), so on this thread the copy finishes first; the emImage argument
     * is not stored.
     */
    public static final class ModelLoadThread extends Thread {
        @Override
        public final void run() {
            ResultUtils.copyFiles(this.context, "models", this.modelRoot);
            AliveDetector.getInstance();
        }

        public ModelLoadThread(Context context, String emImage, String modelRoot) {
            this.context = context;
            this.modelRoot = modelRoot;
        }

        public final Context context;

        public final String modelRoot;
    }
}
