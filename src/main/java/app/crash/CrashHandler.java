/*
 * Handles uncaught exceptions whose stack trace names the detection SDK package. For each one it
 * builds a query string carrying a URL-encoded JSON payload, saves it under the crash_info
 * preference and sends it with an HTTP GET. A successful upload removes the saved entry. Control
 * then passes to fallbackHandler, or the process is killed when none is set. PreferenceStore must
 * be constructed before a crash so that its static preferences field is set.
 */
package app.crash;

import android.os.Build;
import android.util.Log;

import app.DebugLog;
import app.HttpClient;
import app.liveness.AliveDetector;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异常监听，触发时保存上传
 */
public abstract class CrashHandler implements Thread.UncaughtExceptionHandler {

    //处理完后转交的UncaughtException处理类
    public Thread.UncaughtExceptionHandler fallbackHandler;
    public PreferenceStore store;

    /**
     * 上传crash信息
     */
    public final void uploadCrashInfo(String trace) {
        DebugLog.i(DebugLog.TAG, trace);
        // The whole query string is encoded again as the single d parameter, so it travels as one
        // value.
        String urlStr = "https://da.dun.163.com/sn.gif?d=" + URLEncoder.encode(trace);
        HttpClient.get(urlStr, new HttpClient.RequestCallback() {
            @Override
            public final void onFailure(int errorCode, String errorMsg) {
                String log = "upload crash info failed,error code:" + errorCode + " msg:" + errorMsg;
                DebugLog.e(DebugLog.TAG, log);
            }

            @Override
            public final void onSuccess(String response) {
                // The saved copy is removed only on success, so a failed upload stays in storage
                // under crash_info.
                PreferenceStore.preferences.edit().remove("crash_info").apply();
                DebugLog.i(DebugLog.TAG, "upload crash info success");
            }
        });
    }

    /**
     * 当捕获未处理的crash时触发
     */
    @Override
    public void uncaughtException(Thread thread, Throwable tr) {
        String stack = Log.getStackTraceString(tr);
        //只记录与检测SDK相关的crash
        if (stack == null || stack.contains("com.netease.nis.alivedetected.")) {
            // The businessId for the bid parameter comes from the AliveDetector.SdkCrashHandler
            // subclass.
            AliveDetector.SdkCrashHandler handler = (AliveDetector.SdkCrashHandler) this;
            //构造要上传的信息
            StringBuilder builder = new StringBuilder("pid=liveperson_crash").append("&bid=").append(handler.businessId)
                    .append("&nts=" + System.currentTimeMillis()).append("&tt=1").append("&type=5")
                    .append("&name=crash&value=");
            JSONObject object = new JSONObject();
            try {
                String message = tr.getMessage();
                // cn holds toString with the message text cut out, so
                // "java.lang.IllegalStateException: boom" becomes
                // "java.lang.IllegalStateException: ".
                object.put("cn", message == null ? tr.toString() : tr.toString().replace(message, ""));
                object.put("cr", message);
                object.put("ck", Log.getStackTraceString(tr));
                object.put("ct", System.currentTimeMillis());
                object.put("m", Build.MODEL);
                object.put("os", Build.VERSION.RELEASE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String traceInfo = builder.append(URLEncoder.encode(object.toString())).toString();
            String log = "trace info:" + traceInfo;
            DebugLog.i(DebugLog.TAG, log);
            //保存到持久化
            PreferenceStore.preferences.edit().putString("crash_info", traceInfo)
                    .commit();
            //上传
            uploadCrashInfo(traceInfo);
        }
        //交给之前的处理器处理
        if (fallbackHandler != null)
            fallbackHandler.uncaughtException(thread, tr);
        else {
            // 没有其他处理器时结束进程
            android.os.Process.killProcess(android.os.Process.myPid());
            // Exit code 10 is reached only if killProcess has not already ended the process.
            System.exit(10);
        }
    }
}
