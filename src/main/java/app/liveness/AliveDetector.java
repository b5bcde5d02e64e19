package app.liveness;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.alivedetected.ActionType;
import com.netease.nis.alivedetected.entity.GetConfigResponse;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.base.HttpClient;
import app.crash.CrashHandler;
import app.crash.PreferenceStore;

/**
 * The app's liveness detector. It asks the liveness server for a config (a token and the actions)
 * through LivenessConfigClient, lets the SDK's detector walk the actions while the camera preview
 * runs, then has the server check what was detected. The listener hears everything on the main
 * thread; stopDetect silences it.
 */
public final class AliveDetector {

    public static final String VERSION = "1.0";

    /** Keeps the liveness SDK's crashes for upload (CrashHandler), then hands every crash on. */
    public static final class SdkCrashHandler extends CrashHandler {
        public final String businessId;

        public SdkCrashHandler(String businessId, Context context) {
            this.businessId = businessId;
            this.store = new PreferenceStore(context, "alive_detector_crash");
            this.fallbackHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    private static SdkCrashHandler crashHandler;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Relay relay = new Relay();
    private String businessId;
    private LivenessConfigClient client;
    private LivenessListener listener;
    private boolean needCloudCheck;
    private boolean running;

    public void init(Context context, LivenessPreview preview, String businessId) {
        Context app = context.getApplicationContext();
        this.businessId = businessId;
        this.client = new LivenessConfigClient(businessId);
        preview.detector = this;
        LivenessConfigClient.StatsReporter reporter = LivenessConfigClient.StatsReporter.getInstance();
        reporter.context = app;
        reporter.statsData.bid = businessId;
        reporter.statsData.extra.model = Build.MODEL;
        reporter.statsData.extra.version = VERSION;
        reporter.statsData.extra.osName = "android " + Build.VERSION.RELEASE;
        installCrashHandler(businessId, app);
        new LivenessConfigClient.ModelLoadThread(app, "", new File(app.getFilesDir(), "models").getPath()).start();
    }

    /**
     * Installed once. A device always has a default handler to hand crashes on to; where there is
     * none (a plain JVM), CrashHandler would end the process, so it is not installed there.
     */
    private static synchronized void installCrashHandler(String businessId, Context context) {
        if (crashHandler != null || Thread.getDefaultUncaughtExceptionHandler() == null) {
            return;
        }
        crashHandler = new SdkCrashHandler(businessId, context);
        // a crash kept by an earlier run whose upload failed
        SharedPreferences preferences = PreferenceStore.preferences;
        String saved = preferences.getString("crash_info", null);
        if (saved != null) {
            crashHandler.uploadCrashInfo(saved);
        }
    }

    public void setDetectedListener(LivenessListener listener) {
        this.listener = listener;
    }

    /** Asks for a config; the actions start when it comes. */
    public void startDetect() {
        running = true;
        client.key = newKey();
        Map<String, String> form = new LinkedHashMap<>();
        form.put("businessId", businessId);
        form.put("key", client.key);
        form.put("version", VERSION);
        HttpClient.send(client.configUrl, form, new LivenessConfigClient.ConfigCallback(client, relay));
    }

    public void stopDetect() {
        running = false;
        com.netease.nis.alivedetected.AliveDetector.getInstance().stop();
    }

    /** A frame of the camera preview. */
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (running) {
            com.netease.nis.alivedetected.AliveDetector.getInstance().onPreviewFrame(data, width, height);
        }
    }

    /** The config's action codes as the steps of a check: looking straight ahead, then each action. */
    public static ActionType[] toActionTypes(String actions) {
        List<ActionType> types = new ArrayList<>();
        types.add(ActionType.ACTION_STRAIGHT_AHEAD);
        if (actions != null) {
            for (int i = 0; i < actions.length(); i++) {
                ActionType type = ActionType.of(String.valueOf(actions.charAt(i)));
                if (type != null) {
                    types.add(type);
                }
            }
        }
        return types.toArray(new ActionType[0]);
    }

    private static String newKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(chars.charAt(random.nextInt(chars.length())));
        }
        return key.toString();
    }

    /** Check of what the SDK detected, or a pass without one when the config wants none. */
    private void check(String detected) {
        if (!needCloudCheck) {
            relay.onPassed(true);
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        form.put("businessId", businessId);
        form.put("token", client.token);
        form.put("data", detected);
        HttpClient.send(client.checkUrl, form, new LivenessConfigClient.CheckCallback(client, relay));
    }

    /** Takes the callbacks of the client and of the SDK's detector to the main thread and on. */
    private final class Relay implements LivenessListener, com.netease.nis.alivedetected.AliveDetector.StepListener {

        @Override
        public void onGetConfigSuccess(String token, String actions, boolean asyncUploadImage, boolean needCloudCheck,
                                       String livenessType, GetConfigResponse.NosConfig nosConfig) {
            main.post(() -> {
                if (!running) {
                    return;
                }
                AliveDetector.this.needCloudCheck = needCloudCheck;
                listener.onGetConfigSuccess(token, actions, asyncUploadImage, needCloudCheck, livenessType, nosConfig);
                com.netease.nis.alivedetected.AliveDetector.getInstance().start(toActionTypes(actions), this);
                listener.onReady(true);
            });
        }

        @Override
        public void onError(int errorCode, String msg) {
            main.post(() -> {
                if (running) {
                    stopDetect();
                    listener.onError(errorCode, msg);
                }
            });
        }

        @Override
        public void onReady(boolean ready) {
            main.post(() -> {
                if (running) {
                    listener.onReady(ready);
                }
            });
        }

        @Override
        public void onPassed(boolean passed) {
            main.post(() -> {
                if (running) {
                    running = false;
                    listener.onPassed(passed);
                }
            });
        }

        @Override
        public void onStateTipChanged(ActionType type, String tip) {
            main.post(() -> {
                if (running) {
                    listener.onStateTipChanged(type, tip);
                }
            });
        }

        @Override
        public void onNativeDetectedPassed() {
            main.post(() -> {
                if (running) {
                    listener.onNativeDetectedPassed();
                }
            });
        }

        @Override
        public void onStep(int index, ActionType action, String tip) {
            if (running) {
                listener.onStateTipChanged(action, tip);
            }
        }

        @Override
        public void onDetected(String detected) {
            if (running) {
                listener.onNativeDetectedPassed();
                check(detected);
            }
        }
    }
}
