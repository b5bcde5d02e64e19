/*
 * Runs the app under Robolectric against StandInServer to check start-up, signed API calls,
 * session expiry, TemplateActivity hosting and back gestures, push-tap routing and the bet-result
 * dialog. setUp starts the server, empties its recorded-request queue and registers a fresh user
 * before every test, so request assertions begin from an empty queue. Suspend API methods are
 * driven to completion synchronously through call. Asynchronous UI work is flushed by idling the
 * main looper, sometimes with real sleeps so the server thread can answer.
 */
package com.veldador.kirin;

import static com.veldador.kirin.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.veldador.kirin.nav.TemplateActivity;
import com.veldador.kirin.ui.auxiliary.AuxiliaryActivity;
import com.veldador.kirin.service.model.Configs;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Token;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.home.AppModel;
import app.nav.NavigationHelper;
import app.network.signing.NetworkHolder;
import app.remote.api.SystemApi;
import app.remote.api.UserApi;
import app.util.LiveDataCache;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.StandInServer;
import ui.base.BaseActivity;
import ui.base.BaseFragment2;
import viewmodel.store.StoreHolder;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /** A screen for TemplateActivity to host: shows its "title" argument. */
    public static final class TitleFragment extends BaseFragment2 {
        /**
         * Builds the fragment's only view, a TextView holding the "title" argument;
         * requireArguments throws if the fragment was created without arguments.
         */
        @Override
        public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(requireArguments().getString("title"));
            return text;
        }
    }

    private Application app;
    private NetworkHolder network;
    /**
     * Id of the user added in setUp; signIn(uid) puts a token for this user into the token store.
     */
    private long uid;

    @Before
    public void setUp() {
        StandInServer.start();
        // Cleared because signedCallReachesServerAndIsParsed polls the queue in order and expects
        // its own first call at the head.
        StandInServer.INSTANCE.getRequests().clear();
        app = RuntimeEnvironment.getApplication();
        network = NetworkHolder.getInstance(app);
        // The login is "138" plus the last eight digits of nanoTime, e.g. nanoTime 123456789012
        // gives "13856789012", so repeated setUps are unlikely to register the same login twice.
        uid = StandInServer.INSTANCE.getState().addUser("138" + System.nanoTime() % 100000000L, "secret1", "player");
    }

    /** Makes one suspend API call, as the app's coroutines do. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Entity call(java.util.function.Function<kotlin.coroutines.Continuation, Object> request)
            throws InterruptedException {
        // A suspend function is seen from Java as a method taking a Continuation last, so request
        // hands over runBlocking's continuation and the call's result is returned once the
        // coroutine completes; the cast to Entity is unchecked.
        return (Entity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> request.apply(continuation));
    }

    @Test
    public void appStartsWithItsSdkSetup() {
        assertTrue(app instanceof App);
        // The Application Robolectric created must be the app's App class, and App.instance must
        // already point to it.
        assertSame(app, App.instance);
    }

    @Test
    public void signedCallReachesServerAndIsParsed() throws Exception {
        // Sign-in comes first so the token store holds a token when the requests are built.
        signIn(uid);
        SystemApi api = network.createService(SystemApi.class);
        Entity<?> entity = call(api::getConfig);
        assertEquals(200, entity.getStatus());
        assertTrue(entity.getData() instanceof Configs);

        UserApi users = network.createService(UserApi.class);
        Entity<?> profile = call(users::getProfile);
        assertEquals(200, profile.getStatus());

        // The config call was made first after the queue was cleared, so it is the head; poll
        // waits up to five seconds and returns null on timeout, which makes getPath throw.
        RecordedRequest first = StandInServer.INSTANCE.getRequests().poll(5, TimeUnit.SECONDS);
        assertEquals("/api/system/commons/get_config", first.getPath());
        for (String header : new String[]{"authorize", "api-sign", "nonce", "timestamp", "imei", "api-access"}) {
            // Only presence is checked; the header values are not.
            assertNotNull(header, first.getHeader(header));
        }
    }

    @Test
    public void expiredSessionClearsTokenAndAsksForSignIn() throws Exception {
        // A token the server never issued, so the server treats the session as expired.
        network.getTokenStore().saveToken(new Token("unknown-token", 1));
        LiveDataCache.SingleLiveEvent<Integer> channel = LiveDataCache.companion.getInstance().with(int.class);
        Integer[] received = {null};
        // Observed before the call so the event cannot be missed; the one-element array lets the
        // lambda store the value.
        channel.observeForever(value -> received[0] = value);

        Entity<?> profile = call(network.createService(UserApi.class)::getProfile);
        // Delivers the event posted to the main looper before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(410000, profile.getStatus());
        assertNull(network.getTokenStore().loadToken());
        assertEquals(Integer.valueOf(0), received[0]);
    }

    @Test
    public void templateActivityHostsTheScreenAndBackClosesIt() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The host only records the started intent; it is replayed into TemplateActivity below.
        new NavigationHelper(host, null).navigate(TitleFragment.class, 7, new x.e_2<>("title", "Hello"));
        Intent intent = shadowOf(host).getNextStartedActivity();

        ActivityController<TemplateActivity> controller = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        TemplateActivity activity = controller.get();
        // Lets the pending fragment transaction commit so the container holds the fragment's view.
        shadowOf(Looper.getMainLooper()).idle();
        View shown = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        assertEquals("Hello", ((TextView) shown).getText().toString());

        // With one hosted screen, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Destroyed so the activity does not outlive the test.
        controller.pause().stop().destroy();
    }

    private static void touch(TemplateActivity activity, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at the given x and a fixed y of 500, sent through the activity so
        // its own touch handling sees it before any view; recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 500f, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void edgeSwipePastHalfGoesBackAndAShortOneDoesNot() {
        ActivityController<TemplateActivity> controller = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivity.newIntent(app, TitleFragment.class, new kotlin.Pair<>("title", "x"))).setup();
        TemplateActivity activity = controller.get();

        // Both gestures start at x = 2, at the left edge; a 200 px drag leaves the activity open
        // and a 700 px drag finishes it, so the threshold lies between.
        touch(activity, MotionEvent.ACTION_DOWN, 2f);
        touch(activity, MotionEvent.ACTION_MOVE, 200f);
        touch(activity, MotionEvent.ACTION_UP, 200f);
        assertTrue(!activity.isFinishing());

        touch(activity, MotionEvent.ACTION_DOWN, 2f);
        touch(activity, MotionEvent.ACTION_MOVE, 700f);
        touch(activity, MotionEvent.ACTION_UP, 700f);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void pushTapOpensThePushedMatch() {
        // Calls the click handler directly with a message whose JSON carries match_id 12, as if
        // the notification had been tapped.
        PushAgent.getInstance(app).notificationClickHandler.dealWithCustomAction(app, new UMessage("{\"match_id\": 12}"));
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(AuxiliaryActivity.class.getName(), tap.getComponent().getClassName());

        // AuxiliaryActivity is only a relay: it starts TemplateActivity with the match screen and
        // finishes itself.
        AuxiliaryActivity trampoline = Robolectric.buildActivity(AuxiliaryActivity.class, tap).setup().get();
        Intent match = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("app.event.info.EventInfoFragment", match.getStringExtra("fragment_clazz"));
        // The numeric match_id arrives as the string "12" under "id" in the fragment arguments.
        assertEquals("12", match.getBundleExtra("fragment_args").getString("id"));
        assertTrue(trampoline.isFinishing());
    }

    @Test
    public void unreadBetResultsAreListedInTheDialog() {
        signIn(uid);
        Map<String, Object> notice = new HashMap<>();
        notice.put("id", 1);
        notice.put("team_a", "Red");
        notice.put("team_b", "Blue");
        notice.put("tricks", "胜负");
        notice.put("amount", "100");
        notice.put("status", "已猜中");
        // The unread bet notice belongs to uid, so it only comes back to the signed-in user.
        StandInServer.INSTANCE.getState().addBetNotice(uid, notice);

        ActivityController<TemplateActivity> controller = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivity.newIntent(app, TitleFragment.class, new kotlin.Pair<>("title", "x"))).setup();
        TemplateActivity activity = controller.get();
        // AppModel comes from the store StoreHolder keeps for app, not from the activity's own
        // store.
        AppModel model = new ViewModelProvider(StoreHolder.getViewModelStore(app),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(AppModel.class);
        model.fetchBetList();
        // At most 50 rounds, each advancing the looper 100 ms and sleeping 100 ms of real time so
        // the server can answer; the loop stops as soon as the dialog is attached.
        for (int i = 0; i < 50 && activity.getSupportFragmentManager().findFragmentByTag("betting_dialog") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("betting_dialog");
        assertNotNull(dialog);
        RecyclerView list = dialog.requireView().findViewById(R.id.bet_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out makes the RecyclerView create its rows; without it
        // getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals("Red", ((TextView) row.findViewById(R.id.abd_left_name)).getText().toString());
        assertEquals("已猜中", ((TextView) row.findViewById(R.id.abd_result)).getText().toString());
        controller.pause().stop().destroy();
    }
}
