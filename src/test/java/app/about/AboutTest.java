/*
 * Robolectric tests of the About screen. They run against the server that StandInServer.start
 * starts and the process-wide AppModel from StoreHolder. Each test sets the installed versionName
 * or loads the config as it needs, then opens the screen the way the app does: a host BaseActivity
 * navigates, and the intent it starts is replayed in a TemplateActivity. Helpers read text, tap
 * views and copy from the clipboard, calling idle() after each tap. tearDown pauses, stops and
 * destroys the activity when one was opened.
 */
package app.about;

import static com.veldador.kirin.Screens.idle;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;
import com.veldador.kirin.service.model.Configs;
import com.veldador.kirin.service.model.Entity;

import app.home.AppModel;
import app.nav.NavigationHelper;
import app.remote.api.SystemApi;
import app.network.signing.NetworkHolder;
import app.web.WebFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;
import ui.base.BaseActivity;
import viewmodel.store.StoreHolder;

/** The About screen, opened as the Me page's about tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private Application app;
    private AppModel model;
    private ActivityController<TemplateActivity> controller;
    private TemplateActivity activity;

    @Before
    public void setUp() {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // Going through StoreHolder's store gives the same AppModel instance the screen reads.
        model = new ViewModelProvider(StoreHolder.getViewModelStore(app),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(AppModel.class);
        // The model is shared by every test in the process, so a config loaded earlier would
        // otherwise still be shown; copyingBeforeTheConfigLoadsSaysThereIsNoData needs it null.
        model.getMutableConfigs().setValue(null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void installedVersion(String versionName) {
        // Changes the shadow package info in place, so the screen's version check sees
        // versionName.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = versionName;
    }

    /** The config as the start-up loads it into the shared AppModel. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void configLoaded() throws InterruptedException {
        SystemApi api = NetworkHolder.getInstance(app).createService(SystemApi.class);
        // runBlocking drives the suspend getConfig through the lambda's continuation; the raw
        // casts bridge the generic suspend types that Java cannot name.
        Entity<Configs> entity = (Entity<Configs>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.getConfig((kotlin.coroutines.Continuation) continuation));
        model.getMutableConfigs().setValue(entity.getData());
    }

    private void open() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Navigation goes through a real host with an empty argument array, so the captured intent
        // carries the same fragment class and arguments that the app would send to
        // TemplateActivity.
        new NavigationHelper(host, null).navigate(AboutFragment.class, 0, new x.e_2[0]);
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private View view() {
        // R.id.container holds the screen's fragment; requireView throws once its view is gone.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
    }

    private String text(int id) {
        return ((TextView) view().findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        view().findViewById(id).performClick();
        idle();
    }

    private String clipboard() {
        ClipboardManager manager = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // With nothing copied, getPrimaryClip is null and the test fails here.
        return manager.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void aboutShowsTheContactsAndVersionAndCopiesThem() throws Exception {
        installedVersion("1.0.3");
        configLoaded();
        open();

        assertEquals("400-000-0000", text(R.id.about_mobile));
        assertEquals("10000", text(R.id.about_qq));
        // The shown version is the installed "1.0.3" followed by a further dotted part.
        assertEquals("1.0.3.2021020411", text(R.id.version));

        tap(R.id.mobile_layout);
        assertEquals("400-000-0000", clipboard());
        assertEquals("手机号已复制", ShadowToast.getTextOfLatestToast());
        tap(R.id.qq_layout);
        assertEquals("10000", clipboard());
        assertEquals("QQ号已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyingBeforeTheConfigLoadsSaysThereIsNoData() {
        // No config is loaded, so the contact fields are blank and each copy tap gives the same
        // no-data toast.
        open();
        assertEquals("", text(R.id.about_mobile));
        tap(R.id.mobile_layout);
        assertEquals("数据不存在", ShadowToast.getTextOfLatestToast());
        tap(R.id.qq_layout);
        assertEquals("数据不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSeventhLogoTapShowsTheChannel() {
        open();
        for (int i = 0; i < 6; i++) {
            tap(R.id.logo);
        }
        assertEquals(0, ShadowToast.shownToastCount());
        // Six taps show no toast; the seventh shows the channel toast.
        tap(R.id.logo);
        assertEquals("当前渠道号为：100", ShadowToast.getTextOfLatestToast());
        // Six more taps add no further toast, so the count stays at one.
        for (int i = 0; i < 6; i++) {
            tap(R.id.logo);
        }
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void theLegalPagesOpenInTheWebPage() {
        open();
        int[] links = {R.id.user_agree, R.id.personal, R.id.version_instr};
        String[] pages = {"user_agreement.html", "privacy.html", "release_notes.html"};
        // getNextStartedActivity hands back started intents in order, so reading one right after
        // each tap pairs every link with its page.
        for (int i = 0; i < links.length; i++) {
            tap(links[i]);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebFragment.class.getName(), page.getStringExtra("fragment_clazz"));
            String url = page.getBundleExtra("fragment_args").getString("visit_url");
            assertTrue(url, url.endsWith("/" + pages[i]));
        }
    }

    @Test
    public void checkingForUpdatesOnTheLatestVersionSaysSo() {
        installedVersion("1.1.0");
        open();
        tap(R.id.btn_update);
        // The update check answers asynchronously, so waitFor polls until the up-to-date toast
        // appears.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkingForUpdatesOnAnOlderVersionShowsTheUpdateDialog() {
        installedVersion("1.0.0");
        open();
        tap(R.id.btn_update);
        // The update dialog shows up later under the tag "check_version".
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("check_version") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("check_version");
        assertNotNull(dialog);

        // Gives the package manager an activity that answers http VIEW intents before the download
        // button is pressed.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        int download = app.getResources().getIdentifier("update_right_now", "id", app.getPackageName());
        dialog.requireDialog().findViewById(download).performClick();
        // The download link opens from the application context, so the intent is read from the
        // application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/download/kirin-1.1.0.apk", opened.getDataString());
    }
}
