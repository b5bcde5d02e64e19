/*
 * Tests resetting a forgotten password by SMS code and changing a known one, each reached the way
 * a user reaches it, against the account test server. A new AccountScreens opens and follows the
 * screens in each test and is closed after it. The static helpers type, click, view and toast act
 * on those screens. resetWithCode goes from Login through the code step, and changeFromProfile
 * signs in and opens the change screen from a profile row. Outcomes are read on the server side:
 * the stored password, the codes AccountRoutes issued and the requests it received.
 */
package app.home.reset;

import static app.account.AccountScreens.PASSWORD;
import static app.account.AccountScreens.click;
import static com.veldador.kirin.Screens.idle;
import static app.account.AccountScreens.newPhone;
import static app.account.AccountScreens.newUser;
import static app.account.AccountScreens.requests;
import static app.account.AccountScreens.row;
import static app.account.AccountScreens.server;
import static com.veldador.kirin.Screens.signIn;
import static app.account.AccountScreens.toast;
import static app.account.AccountScreens.type;
import static app.account.AccountScreens.view;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.util.concurrent.TimeUnit;

import app.account.AccountScreens;
import app.account.adapter.UserProfileFragment;
import app.account.login.LoginFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private AccountScreens screens;

    @Before
    public void setUp() {
        // A new AccountScreens for each test. tearDown closes it, so screens opened in one test do
        // not carry into the next.
        screens = new AccountScreens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    private static String password(long uid) {
        // Reads the password the server stores for uid, so checks see what the server accepted
        // rather than what the screen shows.
        return server().getUsers().get(uid).getPassword();
    }

    /** Reset as the user reaches it: Login's 忘记密码; the code is sent and typed. */
    private ActivityController<TemplateActivity> resetWithCode(String phone) {
        ActivityController<TemplateActivity> login = screens.open(LoginFragment.class);
        // The forgot link starts the reset screen. follow then takes it up from the login
        // activity.
        click(login, R.id.forgot);
        ActivityController<TemplateActivity> reset = screens.follow(login.get(), PasswordResetFragment.class);
        // Send stays disabled until a phone number is typed.
        assertFalse(view(reset, R.id.send).isEnabled());
        type(reset, R.id.input_phone, phone);
        click(reset, R.id.send);
        // The code is issued asynchronously. The test waits until AccountRoutes holds it for this
        // phone and then types that code.
        waitFor("the code", () -> AccountRoutes.INSTANCE.getCodes().containsKey(phone));
        type(reset, R.id.input_code, AccountRoutes.INSTANCE.getCodes().get(phone));
        click(reset, R.id.btn_next);
        return reset;
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        String phone = newPhone();
        long uid = newUser(phone);
        ActivityController<TemplateActivity> reset = resetWithCode(phone);

        // After next, step_1, which holds the two new-password fields, is visible.
        assertEquals(View.VISIBLE, view(reset, R.id.step_1).getVisibility());
        type(reset, R.id.input_password_1, "renewed1");
        type(reset, R.id.input_password_2, "renewed1");
        click(reset, R.id.btn_complete);
        // Success finishes the reset activity, so the test waits for that before checking the
        // toast and the stored password.
        waitFor("the reset", () -> reset.get().isFinishing());

        assertEquals("密码已重置", toast());
        assertEquals("renewed1", password(uid));
    }

    @Test
    public void theCodeCanBeAskedForAgainOnlyAfterSixtySeconds() {
        String phone = newPhone();
        newUser(phone);
        ActivityController<TemplateActivity> reset = screens.open(PasswordResetFragment.class);
        type(reset, R.id.input_phone, phone);
        click(reset, R.id.send);
        TextView send = view(reset, R.id.send);
        // The send button's label turns into a countdown once the code request is answered, so the
        // test waits for that text.
        waitFor("the countdown", () -> send.getText().toString().endsWith("秒后可重获验证码"));

        assertEquals("验证码已发送", toast());
        assertFalse(send.isEnabled());
        // Idling the main looper for 61 seconds runs the whole 60-second countdown plus one
        // second. The button then shows its first label and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void mismatchingNewPasswordsAreRefused() {
        String phone = newPhone();
        long uid = newUser(phone);
        ActivityController<TemplateActivity> reset = resetWithCode(phone);
        type(reset, R.id.input_password_1, "renewed1");
        type(reset, R.id.input_password_2, "renewed2");
        click(reset, R.id.btn_complete);

        assertEquals("两次输入的密码不一致", toast());
        // The mismatch is caught on the screen: no reset request reaches the server, and the
        // stored password is still PASSWORD.
        assertFalse(requests().contains("/api/base/user/reset"));
        assertEquals(PASSWORD, password(uid));
    }

    @Test
    public void aWrongCodeIsRefusedByTheServer() {
        String phone = newPhone();
        long uid = newUser(phone);
        ActivityController<TemplateActivity> reset = screens.open(PasswordResetFragment.class);
        type(reset, R.id.input_phone, phone);
        click(reset, R.id.send);
        waitFor("the code", () -> AccountRoutes.INSTANCE.getCodes().containsKey(phone));
        String code = AccountRoutes.INSTANCE.getCodes().get(phone);
        // Types a code that surely differs from the issued one: 000000, or 111111 when the issued
        // code is 000000.
        type(reset, R.id.input_code, code.equals("000000") ? "111111" : "000000");
        // The screen moves on without checking the code. The server checks it only when complete
        // is pressed.
        click(reset, R.id.btn_next);
        type(reset, R.id.input_password_1, "renewed1");
        type(reset, R.id.input_password_2, "renewed1");
        click(reset, R.id.btn_complete);
        // The server's refusal arrives as a toast, so the test waits for that text.
        waitFor("the answer", () -> "验证码错误".equals(toast()));

        assertFalse(reset.get().isFinishing());
        assertEquals(PASSWORD, password(uid));
    }

    /** Change password as the user reaches it: the profile's 重置密码 row. */
    private ActivityController<TemplateActivity> changeFromProfile(long uid) {
        signIn(uid);
        ActivityController<TemplateActivity> profile = screens.open(UserProfileFragment.class);
        // fetchUserInfo loads the profile, and the row appears only after it, hence the wait.
        AccountScreens.appModel().fetchUserInfo();
        waitFor("the profile", () -> row(profile, "重置密码") != null);
        row(profile, "重置密码").performClick();
        // idle lets the row's click start the change screen before follow looks for it.
        idle();
        return screens.follow(profile.get(), PasswordUpdateFragment.class);
    }

    @Test
    public void thePasswordIsChangedWithTheOldOne() {
        long uid = newUser(newPhone());
        ActivityController<TemplateActivity> update = changeFromProfile(uid);
        // Complete stays disabled until the password fields are filled.
        assertFalse(view(update, R.id.btn_complete).isEnabled());
        type(update, R.id.input_password_0, PASSWORD);
        type(update, R.id.input_password_1, "changed1");
        type(update, R.id.input_password_2, "changed1");
        click(update, R.id.btn_complete);
        waitFor("the change", () -> update.get().isFinishing());

        assertEquals("密码已修改", toast());
        assertEquals("changed1", password(uid));
    }

    @Test
    public void theOldPasswordMustMatchOnTheServer() {
        long uid = newUser(newPhone());
        ActivityController<TemplateActivity> update = changeFromProfile(uid);
        type(update, R.id.input_password_0, "not-mine");
        type(update, R.id.input_password_1, "changed1");
        type(update, R.id.input_password_2, "changed1");
        click(update, R.id.btn_complete);
        // Any toast means the server has answered.
        waitFor("the answer", () -> toast() != null);

        assertEquals("原密码错误", toast());
        assertFalse(update.get().isFinishing());
        assertEquals(PASSWORD, password(uid));
    }
}
