/*
 * Sets up the process once at startup. It plants a Timber tree and registers the lifecycle logger.
 * It configures the GSY video player to use Ijk with a proxy cache. It then initialises Umeng
 * analytics and push, and the GDT action SDK, using the channel from ChannelReader. The static
 * instance and context fields are filled only at the end of onCreate, so code run earlier in it
 * cannot read them; MainActivity reads App.instance for its SharedPreferences.
 */
package com.veldador.kirin;

import android.app.Application;
import android.util.Log;

import app.home.NotificationClickHandler;
import app.home.PushRegisterCallback;
import app.util.ChannelReader;

import com.qq.gdt.action.GDTAction;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import androidx.lifecycle.ProcessLifecycleOwner;

import timber.log.Timber;

public final class App extends Application {

  public static Application instance;

  /** The same application, under the name the feed's rows read it by. */
  public static Application context;

  // 只输出 VERBOSE 和 DEBUG 以外的日志
  public final class FilteredLogTree extends Timber.Tree {

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
      // VERBOSE and DEBUG messages are dropped. With only this tree planted, the Timber.d calls in
      // App$setupLifecycle$1 print nothing, and only the message text is printed, not the
      // Throwable.
      if (priority != Log.VERBOSE && priority != Log.DEBUG) {
        Log.println(priority, tag, message);
      }
    }

  }

  @Override
  public void onCreate() {
    super.onCreate();
    FilteredLogTree tree = new FilteredLogTree();
    // The tree is planted first so that Timber calls made during the rest of onCreate already go
    // through it.
    Timber.plant(tree);

    setupLifecycle();

    PlayerFactory.setPlayManager(IjkPlayerManager.class);
    CacheFactory.setCacheManager(ProxyCacheManager.class);

    GSYVideoType.setShowType(-4);
    GSYVideoType.setRenderType(2);

    IjkPlayerManager.setLogLevel(8);

    UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelReader.readChannel(this),
        UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

    //获取消息推送代理
    PushAgent mPushAgent = PushAgent.getInstance(this);
    // 直接设置R的包名
    mPushAgent.setResourcePackageName(R.class.getPackage().getName());
    Log.e("TAG", "xxxyyy: " + R.class.getPackage().getName());
    //注册推送服务，每次调用register方法都会回调该接口
    mPushAgent.register(new PushRegisterCallback());

    //设置消息处理器
    mPushAgent.setNotificationClickHandler(new NotificationClickHandler(this));

    // SDK初始化
    GDTAction.init(this, "YOUR_GDT_ACTION_SET_ID", "YOUR_GDT_SECRET_KEY",
        ChannelReader.readChannel(this));

    instance = this;
    context = this;
  }

  private void setupLifecycle() {
    // Activity -> ProcessLifecycleOwner
    ProcessLifecycleOwner.get().getLifecycle().addObserver(new App$setupLifecycle$1());
  }
}
