/*
 * Opens WebFragment inside TemplateActivity with the intent that
 * ResultUtils.navigateToInternalReferer builds, then drives it by calling the WebViewClient and
 * WebChromeClient taken from Robolectric's WebView shadow, because no real page loads here. The
 * tests check the loaded URL and headers, the loading, error and close views, the toolbar's back
 * button, how shouldOverrideUrlLoading handles web, pay and custom-scheme links, and the balance
 * refresh after a pay app returns. setUp clears the shared AppModel's configs and the saved token,
 * so each test starts signed out and without configs unless it sets them. open() must run before
 * any helper that reads view() or webView.
 */
package app.web;

import static com.veldador.kirin.Screens.idle;
import static com.veldador.kirin.Screens.signInNewUser;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;
import com.veldador.kirin.service.model.Configs;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.home.AppModel;
import app.nav.NavigationHelper;
import app.network.signing.NetworkHolder;
import app.util.ResultUtils;
import okhttp3.mockwebserver.RecordedRequest;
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

/** The in-app web page (WebFragment), opened the way the app's links open it. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static final String PAGE = "https://h5.example/shop/index.html";

    private Application app;
    private AppModel model;
    private ActivityController<TemplateActivity> controller;
    private TemplateActivity activity;
    private WebView webView;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.INSTANCE.getRequests().clear();
        app = RuntimeEnvironment.getApplication();
        // AppModel is shared across the process, so its configs are cleared here and the token
        // removed, so that no earlier test's values carry over.
        model = new ViewModelProvider(StoreHolder.getViewModelStore(app),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(AppModel.class);
        model.getMutableConfigs().setValue(null);
        NetworkHolder.getInstance(app).getTokenStore().saveToken(null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The intent a link with headers builds (a web tile of the Me page, the credit shop). */
    private static Intent linkIntent(String url, Map<String, String> headers) {
        // A throwaway host lets NavigationHelper start the screen; the intent it records is
        // returned instead of being followed.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ResultUtils.navigateToInternalReferer(new NavigationHelper(host, null), url, headers);
        return shadowOf(host).getNextStartedActivity();
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        activity = controller.get();
        // Runs work posted during setup, so the first load has been requested before webView is
        // read.
        idle();
        webView = view().findViewById(R.id.webkit);
    }

    private View view() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
    }

    private WebViewClient client() {
        return shadowOf(webView).getWebViewClient();
    }

    private boolean shown(int id) {
        // Looked up on every call because view() resolves the current fragment; a view that is
        // missing counts as hidden.
        View v = view().findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /** What a page's load reports to the clients: started, visible, its title, finished. */
    private void pageLoads(String url, String title) {
        // Calls the four callbacks in the order a real load makes them, then idles so anything
        // they post runs before the caller asserts.
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        client().onPageStarted(webView, url, null);
        client().onPageCommitVisible(webView, url);
        chrome.onReceivedTitle(webView, title);
        client().onPageFinished(webView, url);
        idle();
    }

    @Test
    public void pageLoadsWithItsHeadersShowsItsTitleAndGoesBackThroughHistory() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "https://h5.example");
        open(linkIntent(PAGE, headers));

        // The link's headers reach the WebView together with the URL, and JavaScript is already on
        // before any page loads.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://h5.example", shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // No load callback has run yet, so the loading view is still showing.
        assertTrue(shown(R.id.status_loading));

        // History is set before the load; with history, the close button shows afterwards and the
        // toolbar's back goes back within the page.
        shadowOf(webView).setCanGoBack(true);
        pageLoads(PAGE, "商城");
        assertFalse(shown(R.id.status_loading));
        assertEquals("商城", ((TextView) view().findViewById(R.id.title)).getText().toString());
        assertTrue(shown(R.id.close));

        Toolbar toolbar = view().findViewById(R.id.toolbar);
        View navigation = null;
        // Toolbar has no public getter for its navigation button view, so it is found as the child
        // whose content description matches the navigation one.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).getContentDescription() != null
                    && toolbar.getChildAt(i).getContentDescription().toString().equals(toolbar.getNavigationContentDescription().toString())) {
                navigation = toolbar.getChildAt(i);
            }
        }
        assertNotNull(navigation);
        navigation.performClick();
        // With history, back calls goBack once and the activity keeps running.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        navigation.performClick();
        // Without history, the same button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonLeavesThePageAtOnce() {
        open(linkIntent(PAGE, null));
        // With no headers given, the URL is loaded with an empty header map.
        assertTrue(shadowOf(webView).getLastAdditionalHttpHeaders().isEmpty());
        shadowOf(webView).setCanGoBack(true);
        pageLoads(PAGE, "商城");

        // Close finishes the activity even though the page has history.
        view().findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedPageShowsTheErrorViewAndRetryReloads() {
        open(linkIntent(PAGE, null));
        // A host lookup failure, reported through the four-argument onReceivedError, shows the
        // error view.
        client().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        idle();
        assertTrue(shown(R.id.status_error));

        view().findViewById(R.id.status_error_retry).performClick();
        // Retry reloads the WebView instead of loading the URL again; once the next page start
        // comes in, the error view is hidden and the loading view shown.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        client().onPageStarted(webView, PAGE, null);
        idle();
        assertFalse(shown(R.id.status_error));
        assertTrue(shown(R.id.status_loading));
    }

    @Test
    public void webLinksLoadInPlaceAndTheWechatPayPageGetsTheShopReferer() throws Exception {
        open(linkIntent(PAGE, null));
        // The seventh Configs value is the shop address that the pay page gets below as its
        // Referer.
        model.getMutableConfigs().setValue(new Configs("400", "1", "金币", "积分", "竞猜", "滚球", "https://shop.example", "", "1"));

        // An ordinary web link is handled here and loaded in the same WebView, with no Referer
        // header.
        assertTrue(client().shouldOverrideUrlLoading(webView, "https://h5.example/shop/item.html"));
        assertEquals("https://h5.example/shop/item.html", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));

        String pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1";
        // The pay checkout URL is also loaded in place, but with the configured shop address as
        // its Referer.
        assertTrue(client().shouldOverrideUrlLoading(webView, pay));
        assertEquals(pay, shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://shop.example", shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void appActionsRefreshGoBackToTheFirstPageOpenANewPageAndClose() {
        // Signed in so that a token exists for the header the new page receives.
        signInNewUser("web");
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "https://h5.example");
        open(linkIntent(PAGE, headers));

        // Links in the daniuaction scheme are app commands handled here; refresh reloads the
        // WebView.
        assertTrue(client().shouldOverrideUrlLoading(webView, "daniuaction://refresh"));
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        client().shouldOverrideUrlLoading(webView, "https://h5.example/shop/item.html");
        // back goes to the first page rather than the previous one: after another page, it loads
        // PAGE again with the Referer it was opened with.
        assertTrue(client().shouldOverrideUrlLoading(webView, "daniuaction://back"));
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://h5.example", shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));

        String next = "https://pay.example:8443/order?id=7";
        // wcp opens its url parameter in a new web screen; the Referer keeps only the scheme, host
        // and port, so a url on port 8443 with a path and a query gives a Referer ending in :8443,
        // and the token header is the encrypted token from the token store.
        assertTrue(client().shouldOverrideUrlLoading(webView, "daniuaction://wcp?url=" + next));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(WebFragment.class.getName(), opened.getStringExtra("fragment_clazz"));
        Bundle args = opened.getBundleExtra("fragment_args");
        assertEquals(next, args.getString("visit_url"));
        @SuppressWarnings("unchecked")
        Map<String, String> sent = (Map<String, String>) args.getSerializable("additional_headers");
        assertEquals("https://pay.example:8443", sent.get("Referer"));
        assertEquals(NetworkHolder.getInstance(app).getTokenStore().getToken().encrypt(), sent.get("token"));
        // Opening the new screen leaves this one running; closeform is what finishes it.
        assertFalse(activity.isFinishing());

        assertTrue(client().shouldOverrideUrlLoading(webView, "daniuaction://closeform"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payAppLinksAskToInstallTheAppWhenItIsMissing() {
        // Nothing in the package manager handles these schemes, so each link is handled with a
        // toast asking the user to install the app, and no activity starts.
        open(linkIntent(PAGE, null));

        assertTrue(client().shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(client().shouldOverrideUrlLoading(webView, "alipays://platformapi/startApp?appId=1"));
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void returningFromThePayAppRefreshesTheBalance() throws Exception {
        signInNewUser("web");
        // fundInfo starts as null, so the wait below only ends after a new fetch.
        model.getMutableFundInfo().setValue(null);
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.PayActivity");
        // Registers an activity with a VIEW filter for the weixin scheme, so the pay link resolves
        // and is started.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("weixin");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wechat, filter);
        open(linkIntent(PAGE, null));

        assertTrue(client().shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("weixin", pay.getData().getScheme());

        // Cleared so that the first request polled afterwards is the one the returning result
        // causes.
        StandInServer.INSTANCE.getRequests().clear();
        // Even a cancelled result from the pay app triggers a fetch of the fund info.
        shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, null);
        waitFor(() -> model.fundInfo.getValue() != null);
        assertNotNull(model.fundInfo.getValue());
        RecordedRequest request = StandInServer.INSTANCE.getRequests().poll(5, TimeUnit.SECONDS);
        assertEquals("/api/wallet/fund/get_fund_info", request.getPath());
    }
}
