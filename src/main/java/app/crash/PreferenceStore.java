/*
 * Holds one app-wide SharedPreferences, opened privately by the constructor; each construction
 * replaces the static field.
 */
package app.crash;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 持久化服务，保存crash信息
 */
public class PreferenceStore {

    public static PreferenceStore instance;
    public static SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
