/*
 * Handles push SDK registration results: on success it logs the device token and stores it in the
 * "kirin" shared preferences under "device_token"; on failure it only logs both error strings.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.veldador.kirin.App;
import com.umeng.message.IUmengRegisterCallback;

/**
 * Push SDK 注册监听器
 */

public final class PushRegisterCallback implements IUmengRegisterCallback {

  @Override
  public void onSuccess(String deviceToken) {
    String tag = "ContentValues";
    String msg = "注册成功：deviceToken：-------->  " + deviceToken;
    Log.i(tag, msg);
    Context context = App.instance;
    // apply writes in the background and replaces any earlier token.
    context.getSharedPreferences("kirin", Context.MODE_PRIVATE)
        .edit()
        .putString("device_token", deviceToken)
        .apply();
  }

  @Override
  public void onFailure(String s, String s1) {
    Log.e("ContentValues", "注册失败：-------->  s:" + s + ",s1:" + s1);
  }
}
