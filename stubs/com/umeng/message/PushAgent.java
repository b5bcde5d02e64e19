// Plain stand-in for Umeng push (a device-and-cloud service): it keeps the registration callback
// and the tap handler the app gives it. There is no push service here, so no device token comes.
package com.umeng.message;

import android.content.Context;

public final class PushAgent {
    private static PushAgent instance;
    public String resourcePackageName;
    public IUmengRegisterCallback registerCallback;
    public UmengNotificationClickHandler notificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void register(IUmengRegisterCallback callback) {
        registerCallback = callback;
    }

    /** Counts app starts, as the push service's statistics do. */
    public int appStarts;

    public void onAppStart() {
        appStarts++;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }
}
