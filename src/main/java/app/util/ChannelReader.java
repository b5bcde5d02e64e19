/*
 * Reads a channel name for the installed app. The APK path comes from ApplicationInfo.sourceDir,
 * s.a1 turns that file into a string, and the string is parsed as a flat JSON object whose
 * "channel" key feeds the result, with "100" as the fallback.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import v.u.s;

public final class ChannelReader {

    /**
     * 读取渠道号
     */
    public static final String readChannel(Context applicationContext) {

        String path;

        try {
            ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
            path = applicationInfo != null ? applicationInfo.sourceDir : null;
        } catch (Throwable throwable) {
            // Any failure here leaves path null, which skips the read and yields "100".
            path = null;
        }

        e.i.a.a.a channelInfo = null;
        if (!TextUtils.isEmpty(path)) {
            File apkFile = new File(path);
            HashMap<String, String> result = null;

            try {
                String data = s.a1(apkFile);
                if (data != null) {
                    JSONObject jb = new JSONObject(data);
                    Iterator<String> iterator = jb.keys();
                    result = new HashMap<>();
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        String value = jb.getString(key);
                        result.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON discards any partly filled map, so the default is used.
                result = null;
            }

            if (null != result) {
                String channel = result.get("channel");
                // The channel key is removed so only the remaining entries travel in the map given
                // to e.i.a.a.a.
                result.remove("channel");
                channelInfo = new e.i.a.a.a(channel, result);
            }
        }
        String channelName = channelInfo != null ? channelInfo.a : null;
        // Field a of the built object is returned; when no object was built or a is null, the
        // result is "100".
        return channelName == null ? "100" : channelName;
    }
}
