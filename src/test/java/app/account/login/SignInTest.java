/*
 * Robolectric tests for signing in. One test covers the flow triggered when the server rejects the
 * stored token; the others cover the login screen's own behaviour. In the expiry test, a request
 * made with a token the server rejects answers 410000, and the visible screen then starts the
 * login screen. Signing in there stores the new token, and the app loads the profile and the
 * balance and sends an active report. The other tests check that a paused screen starts nothing on
 * that signal, when the login button is enabled, and how a wrong password is shown.
 */
package app.account.login;

import static com.veldador.kirin.Screens.idle;
import static app.account.AccountScreens.PASSWORD;
import static app.account.AccountScreens.appModel;
import static app.account.AccountScreens.click;
import static app.account.AccountScreens.newPhone;
import static app.account.AccountScreens.newUser;
import static app.account.AccountScreens.server;
import static app.account.AccountScreens.toast;
import static app.account.AccountScreens.token;
import static app.account.AccountScreens.type;
import static app.account.AccountScreens.view;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Token;

import app.account.AccountScreens;
import app.network.signing.NetworkHolder;
import app.remote.api.UserApi;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import ui.base.BaseFragment2;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Any screen the user is on when the session expires. */
    public static final class SomeScreen extends BaseFragment2 {
        @Override
        public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }
    }

    private AccountScreens screens;

    @Before
    public void setUp() {
        screens = new AccountScreens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    @Test
    public void expiredSessionOpensSignInAndSigningInStoresTheTokenAndGoesBack() throws Exception {
        String phone = newPhone();
        long uid = newUser(phone);
        // Stores a token the server answers with 410000 in the request below, so the app sees an
        // expired session while SomeScreen is showing.
        token(new Token("expired", 1));
        ActivityController<TemplateActivity> current = screens.open(SomeScreen.class);

        Entity<?> profile = (Entity<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                NetworkHolder.getInstance(AccountScreens.app()).createService(UserApi.class).getProfile(continuation));
        assertEquals(410000, profile.getStatus());
        // Runs the queued main-thread work so the login screen has been started before follow
        // looks for it.
        idle();
        ActivityController<TemplateActivity> login = screens.follow(current.get(), LoginFragment.class);

        type(login, R.id.input_phone, phone);
        type(login, R.id.input_password, PASSWORD);
        click(login, R.id.btn_login);
        waitFor("sign-in", () -> login.get().isFinishing());

        assertEquals("登录成功", toast());
        assertEquals(Long.valueOf(uid), server().uidOf(token().getToken()));
        // Profile and balance load separately, so the test waits for both, and for the profile of
        // the right uid.
        waitFor("profile and balance", () -> appModel().userInfo.getValue() != null
                && appModel().userInfo.getValue().getUid() == uid && appModel().fundInfo.getValue() != null);
        assertEquals(server().fund(uid).get("virtual_balance"), appModel().fundInfo.getValue().getVirtualBalance());
        // Signing in must also lead the server to record an active report for this uid.
        waitFor("the active report", () -> server().getActiveReports().contains(uid));
    }

    @Test
    public void aPausedScreenDoesNotOpenSignInOnExpiry() {
        ActivityController<TemplateActivity> current = screens.open(SomeScreen.class);
        current.pause();
        // Drains every activity started so far, so the final check only sees starts caused by the
        // posted value.
        while (shadowOf(current.get()).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        // Posts 0 on LiveDataCache's int channel, the signal this test treats as expiry. With the
        // screen paused, no activity may be started in response.
        app.util.LiveDataCache.companion.getInstance().with(int.class).postValue(0);
        idle();
        assertNull(shadowOf(current.get()).getNextStartedActivity());
    }

    @Test
    public void signInIsEnabledOnlyForAnElevenDigitPhoneAndSixCharacterPassword() {
        ActivityController<TemplateActivity> login = screens.open(LoginFragment.class);
        Button button = view(login, R.id.btn_login);
        // Ten digits with a six-character password keep the button disabled. Eleven digits enable
        // it, and shortening the password to five characters disables it again.
        type(login, R.id.input_phone, "1380013800");
        type(login, R.id.input_password, "123456");
        assertFalse(button.isEnabled());
        type(login, R.id.input_phone, "13800138000");
        assertTrue(button.isEnabled());
        type(login, R.id.input_password, "12345");
        assertFalse(button.isEnabled());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        String phone = newPhone();
        newUser(phone);
        ActivityController<TemplateActivity> login = screens.open(LoginFragment.class);
        type(login, R.id.input_phone, phone);
        // The password has the valid length, so the request goes out and the refusal text comes
        // from the server.
        type(login, R.id.input_password, "wrong-password");
        click(login, R.id.btn_login);
        waitFor("the answer", () -> toast() != null);

        assertEquals("账号或密码错误", toast());
        assertFalse(login.get().isFinishing());
        assertNull(token());
    }
}
