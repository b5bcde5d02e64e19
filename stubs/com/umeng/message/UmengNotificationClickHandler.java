// Plain stand-in for Umeng push's notification-tap handler: the push service calls
// dealWithCustomAction with the tapped message.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
