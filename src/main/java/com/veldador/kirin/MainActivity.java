/*
 * Hosts the home screen: a ViewPager2 of HomePagerAdapter pages with swiping disabled, driven by a
 * three-tab TabLayout. onCreate wires the tabs, the pager callback and five AppModel LiveData
 * streams to dialog and tab observers. It then starts network work: user info, polling and
 * messages when the token is valid on a fresh start; a version check; push-token and activity
 * reports when a stored token exists; notices after the first launch; and server config every
 * time. AppModel is created lazily through the two provider classes, and views are looked up once
 * and kept in viewCache.
 */
package com.veldador.kirin;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import ui.base.BaseActivity;
import livedata.event.EventObserver;
import app.home.AppModel;
import app.home.BetNoticeObserver;
import app.home.FetchNoticeMessage;
import app.home.MessageDialogObserver;
import app.home.NoticeDialogObserver;
import app.home.PageChangeListener;
import app.home.RequestActive;
import app.home.RequestConfig;
import app.home.SessionStarter;
import app.home.TabSelectObserver;
import app.home.TabSelectionListener;
import app.home.VersionUpdateObserver;
import app.network.signing.NetworkHolder;
import app.nav.KeyHandlerBase;
import app.nav.NavigationHelper;
import app.home.pager.HomePagerAdapter;
import app.core.home.ui.main.dialog.FirstLaunchDialog;
import app.util.LiveDataCache;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.service.model.Token;
import com.qq.gdt.action.GDTAction;
import com.umeng.message.PushAgent;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;

import v.n.a0_2;

import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class MainActivity extends BaseActivity {
    /**
     * Maps view ids to views returned by findCachedView; it is created on first use and never
     * cleared.
     */
    public HashMap viewCache;

    public static final int INITIAL_TAB = 0;

    public Token token;

    /**
     * Resolved on the first getValue call. ActivityViewModelStoreProvider supplies the store
     * StoreHolder keeps for the application, and ViewModelFactoryProvider supplies the factory.
     */
    public final Lazy viewModel = new a0_2<>(Reflection.getOrCreateKotlinClass(AppModel.class), new ActivityViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    public final AppModel getViewModel() {
        return (AppModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate so it applies to the window and to any views
        // created during the super call.
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        AndPermission.with(this).runtime()
                .permission("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(PermissionCallback.granted)
                .onDenied(PermissionCallback.denied)
                .start();

        ViewPager2 viewPager2 = (ViewPager2) findCachedView(R.id.tab_view);

        // With user input off, pages change only programmatically, for example in response to tab
        // selection, never by swiping.
        viewPager2.setUserInputEnabled(false);
        ViewPager2 pagerWithCallback = (ViewPager2) findCachedView(R.id.tab_view);

        PageChangeListener pageChangeListener = new PageChangeListener(this);
        pagerWithCallback.registerOnPageChangeCallback(pageChangeListener);
        ViewPager2 pagerWithAdapter = (ViewPager2) findCachedView(R.id.tab_view);
        pagerWithAdapter.setAdapter(new HomePagerAdapter(this));
        TabLayout tabLayout = (TabLayout) findCachedView(R.id.tab_bar);

        TabSelectionListener listener = new TabSelectionListener(this);

        // Adding checks that an equal listener is not already present.
        tabLayout.addOnTabSelectedListener(listener);

        ((TabLayout) findCachedView(R.id.tab_bar)).addTab(this.createTabView(R.drawable.tab_main_home_selector, "推荐"), false);
        ((TabLayout) findCachedView(R.id.tab_bar)).addTab(this.createTabView(R.drawable.tab_main_event_selector, "赛事"), false);
        ((TabLayout) findCachedView(R.id.tab_bar)).addTab(this.createTabView(R.drawable.tab_main_me_selector, "我的"), false);


        // is_first defaults to true in the private kirin preferences (mode 0), so a fresh install
        // reaches the FirstLaunchDialog branch.
        Context context = App.instance;
        if (context.getSharedPreferences("kirin", 0).getBoolean("is_first", true)) {
            FirstLaunchDialog dialog = new FirstLaunchDialog(new SessionStarter(this));
            if (!dialog.B()) {
                dialog.B0(m(), FirstLaunchDialog.class.getSimpleName());

                dialog.activity = this;
            }
        }

        this.getViewModel().getReadStatus().observe(this, new EventObserver<>(new TabSelectObserver(this)));
        this.getViewModel().getPopupMessage().observe(this, new EventObserver<>(new MessageDialogObserver(this)));
        this.getViewModel().getMessage().observe(this, new EventObserver<>(new NoticeDialogObserver(this)));
        this.getViewModel().getBetList().observe(this, new EventObserver<>(new BetNoticeObserver(this)));
        this.getViewModel().getVersion().observe(this, new EventObserver<>(new VersionUpdateObserver(this)));

        // bundle is null only on a fresh start. A recreated activity, for example after rotation,
        // therefore does not refetch user info, restart polling or recheck the version.
        if (bundle == null) {
            if (this.getViewModel().isTokenValid()) {
                this.getViewModel().fetchUserInfo();

                // Polls at the method's default interval.
                AppModel.startPolling(this.getViewModel());
                this.getViewModel().fetchLatestMessage();
            }

            // 检查版本更新
            this.getViewModel().checkVersion();
        }

        Context context2 = App.instance;

        // open_status is reset to 0 every time this activity is created.
        context2.getSharedPreferences("kirin", 0).edit().putInt("open_status", 0).apply();

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
        NetworkHolder.Companion companion = NetworkHolder.companion;
        Application application = this.getApplication();

        // 如果有登录信息的话，就更新推送的TOKEN, 和上报活跃时间
        this.token = companion.getInstance(application).getTokenStore().getToken();

        // token comes from the network holder's token store, which is a separate check from
        // isTokenValid above. When a token is present, the push token is sent and an activity
        // report is launched with RequestActive.
        if (this.token != null) {
            this.getViewModel().sendUMengToken();
            AppModel activeModel = this.getViewModel();
            v.u.s.L1(activeModel, null, null, new RequestActive(activeModel, null), 3);
        }

        Context context3 = App.instance;
        // Same is_first flag as above: notices are fetched only once it is false, so a launch
        // where it is still true skips them.
        if (!context3.getSharedPreferences("kirin", 0).getBoolean("is_first", true)) {
            AppModel noticeModel = this.getViewModel();
            v.u.s.L1(noticeModel, null, null, new FetchNoticeMessage(noticeModel, null), 3);
        }
        // 拉取服务端配置信息
        AppModel configModel = this.getViewModel();
        // Config is requested on every creation, regardless of login or first launch.
        v.u.s.L1(configModel, null, null, new RequestConfig(configModel, null), 3);

        // Observes the integer channel that App$setupLifecycle$1 feeds with 1 on each process
        // resume. With 1 and a token, fetchBetList is called; 1 without a token does nothing. With
        // 0, NavigationHelper starts only if this activity is resumed. Null or any other value
        // does nothing.
        LiveDataCache.SingleLiveEvent.observe(LiveDataCache.companion.instance().with(int.class), this, new v.n.s() {
            @Override
            public void a(Object value) {
                Integer status = (Integer) value;
                // 处理页面的跳转动作
                if (status == null || status.intValue() != 0) {
                    if (status != null && status.intValue() == 1) {
                        MainActivity activity = MainActivity.this;
                        if (activity.token != null) {
                            activity.getViewModel().fetchBetList();
                        }
                    }
                } else {
                    if (MainActivity.this.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        MainActivity activity = MainActivity.this;
                        v.u.s.Z1(new NavigationHelper(activity, null));
                    }
                }
            }
        }, false, 4);
    }

    public final TabLayout.Tab createTabView(int iconResId, String tabTitle) {
        // Inflated against tab_bar for its layout params but not attached (attachToRoot false).
        // The tab itself adds it as the custom view, and callers add the tab unselected.
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_main, (TabLayout) findCachedView(R.id.tab_bar), false);

        ((ImageView) tabView.findViewById(R.id.icon))
                .setImageResource(iconResId);

        TextView text = (TextView) tabView.findViewById(R.id.text);
        text.setText(tabTitle);
        TabLayout.Tab tab = ((TabLayout) this.findCachedView(R.id.tab_bar)).newTab();

        // 这个是重新绘制布局的位置
        tab.setCustomView(tabView);

        return tab;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment is found by the tag "f" plus the selected tab index, for example "f2" for
        // the third tab, so only pager pages tagged that way are reached.
        Fragment fragment = m().findFragmentByTag("f" + ((TabLayout) this.findCachedView(R.id.tab_bar)).getSelectedTabPosition());

        // The fragment sees the key first. Default handling runs only if the fragment is not a
        // KeyHandlerBase or its handler returns false.
        return fragment instanceof KeyHandlerBase && ((KeyHandlerBase) fragment).handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // START_APP is logged to GDT on every resume, not only at launch.
        GDTAction.logAction("START_APP");
    }

    /**
     * Calls findViewById only on a cache miss. A null result is stored too, but get returns null
     * again, so the lookup is simply repeated next time.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
