/*
 * Robolectric tests for the two-step sign-up screen, which is reached from the login screen or
 * opened directly. Step zero takes the phone, the password twice, an invite code and agreement to
 * the terms. Pressing next sends an SMS code and shows step one. Entering the server's code there
 * creates the user, stores the token and closes the screen. fillStepZero does the shared typing,
 * and the rest of the tests cover the local checks that enable next and the server's refusals.
 * AccountRoutes exposes the codes the server sent, keyed by phone.
 */
package app.account.login;

import static app.account.AccountScreens.PASSWORD;
import static app.account.AccountScreens.click;
import static app.account.AccountScreens.newPhone;
import static app.account.AccountScreens.newUser;
import static app.account.AccountScreens.requests;
import static app.account.AccountScreens.server;
import static app.account.AccountScreens.toast;
import static app.account.AccountScreens.token;
import static app.account.AccountScreens.type;
import static app.account.AccountScreens.view;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.qq.gdt.action.GDTAction;
import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import app.account.AccountScreens;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.AccountRoutes;
import server.User;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private AccountScreens screens;

    @Before
    public void setUp() {
        screens = new AccountScreens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /** Sign-up as the user reaches it: Login's 快捷登录. */
    private ActivityController<TemplateActivity> openFromLogin() {
        // Pressing 快捷登录 must finish the login screen. follow then takes the RegisterFragment
        // screen that the login screen started.
        ActivityController<TemplateActivity> login = screens.open(LoginFragment.class);
        click(login, R.id.quick_login);
        assertTrue(login.get().isFinishing());
        return screens.follow(login.get(), RegisterFragment.class);
    }

    /**
     * Types every step-zero field and clicks agree last. The click toggles the checkbox, so a
     * second call, or a later extra click, unticks it again.
     */
    private static void fillStepZero(ActivityController<TemplateActivity> screen, String phone, String invite) {
        type(screen, R.id.input_phone, phone);
        type(screen, R.id.input_password, PASSWORD);
        type(screen, R.id.input_passwordconfirm, PASSWORD);
        type(screen, R.id.input_invite_code, invite);
        view(screen, R.id.agree).performClick();
    }

    @Test
    public void signUpWithSmsCodeCreatesTheUserStoresTheTokenAndGoesBack() {
        long inviter = newUser(newPhone());
        String phone = newPhone();
        ActivityController<TemplateActivity> register = openFromLogin();
        // A user's uid serves as a valid invite code, and the created user's spread_uid is checked
        // against it at the end.
        fillStepZero(register, phone, String.valueOf(inviter));
        click(register, R.id.btn_next);
        waitFor("the code", () -> "验证码已发送".equals(toast()));

        assertEquals(View.GONE, view(register, R.id.step_0).getVisibility());
        assertEquals(View.VISIBLE, view(register, R.id.step_1).getVisibility());
        // Masks the phone as its first three characters, six stars, then the characters from index
        // 9. For "13800138000" this gives "138******00".
        assertEquals(phone.substring(0, 3) + "******" + phone.substring(9),
                ((TextView) view(register, R.id.phone)).getText().toString());
        assertEquals("验证码已发送", toast());

        // Types the exact code the server recorded for this phone.
        type(register, R.id.input_code, AccountRoutes.INSTANCE.getCodes().get(phone));
        click(register, R.id.btn_login);
        waitFor("sign-up", () -> register.get().isFinishing());

        assertEquals("注册成功", toast());
        // The newest recorded GDTAction must be REGISTER.
        assertEquals("REGISTER", GDTAction.actions.get(GDTAction.actions.size() - 1));
        // Maps the stored token back to a uid on the server to find the user just created.
        long uid = server().uidOf(token().getToken());
        User user = server().getUsers().get(uid);
        assertEquals(phone, user.getPhone());
        assertEquals(PASSWORD, user.getPassword());
        assertEquals(inviter, ((Number) user.getProfile().get("spread_uid")).longValue());
    }

    @Test
    public void mismatchingPasswordsAreRefusedBeforeAnyRequest() {
        ActivityController<TemplateActivity> register = screens.open(RegisterFragment.class);
        fillStepZero(register, newPhone(), "1");
        // Overwrites the confirmation after fillStepZero, so everything else in step zero is valid
        // and only the password mismatch stops it.
        type(register, R.id.input_passwordconfirm, PASSWORD + "x");
        click(register, R.id.btn_next);

        assertEquals("两次输入的密码不一致", toast());
        // The mismatch is caught locally: no check_quick_login request reaches the server, and
        // step zero stays visible.
        assertFalse(requests().contains("/api/base/user/check_quick_login"));
        assertEquals(View.VISIBLE, view(register, R.id.step_0).getVisibility());
    }

    @Test
    public void nextNeedsTheAgreementAndTheInviteCodeWhileItsRowShows() {
        ActivityController<TemplateActivity> register = screens.open(RegisterFragment.class);
        View next = view(register, R.id.btn_next);
        // An empty invite code keeps next disabled while the invite row is visible.
        fillStepZero(register, newPhone(), "");
        assertEquals(View.VISIBLE, view(register, R.id.invite_layout).getVisibility());
        assertFalse(next.isEnabled());
        type(register, R.id.input_invite_code, "1");
        assertTrue(next.isEnabled());
        // Clicking agree again unticks it, which disables next even though every field is filled.
        view(register, R.id.agree).performClick();
        assertFalse(next.isEnabled());
        // Ten digits are one short of a phone number, so ticking agree again still leaves next
        // disabled.
        type(register, R.id.input_phone, "1390000000");
        view(register, R.id.agree).performClick();
        assertFalse(next.isEnabled());
    }

    @Test
    public void typingTheConfirmationLastEnablesNext() {
        ActivityController<TemplateActivity> register = screens.open(RegisterFragment.class);
        type(register, R.id.input_phone, newPhone());
        type(register, R.id.input_password, PASSWORD);
        type(register, R.id.input_invite_code, "1");
        view(register, R.id.agree).performClick();
        // Everything except the confirmation is filled, so next stays disabled until that field is
        // typed last.
        assertFalse(view(register, R.id.btn_next).isEnabled());
        type(register, R.id.input_passwordconfirm, PASSWORD);
        assertTrue(view(register, R.id.btn_next).isEnabled());
    }

    @Test
    public void theServerRefusesAnUnknownInviteCode() {
        ActivityController<TemplateActivity> register = screens.open(RegisterFragment.class);
        // A non-numeric code passes the local checks, so the refusal and its 邀请码无效 toast come from
        // the server, and step zero stays visible.
        fillStepZero(register, newPhone(), "no-such-code");
        click(register, R.id.btn_next);
        waitFor("the answer", () -> toast() != null);

        assertEquals("邀请码无效", toast());
        assertEquals(View.VISIBLE, view(register, R.id.step_0).getVisibility());
    }

    @Test
    public void resendSendsANewCodeAndAWrongCodeIsRefused() {
        String phone = newPhone();
        ActivityController<TemplateActivity> register = screens.open(RegisterFragment.class);
        fillStepZero(register, phone, String.valueOf(newUser(newPhone())));
        click(register, R.id.btn_next);
        waitFor("the code", () -> AccountRoutes.INSTANCE.getCodes().containsKey(phone));

        // Removing the first code lets the following wait detect the code that resend sends.
        AccountRoutes.INSTANCE.getCodes().remove(phone);
        click(register, R.id.resend);
        waitFor("a new code", () -> AccountRoutes.INSTANCE.getCodes().containsKey(phone));
        String code = AccountRoutes.INSTANCE.getCodes().get(phone);

        // Picks a six-digit code that is guaranteed to differ from the real one.
        type(register, R.id.input_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_login);
        waitFor("the answer", () -> "验证码错误".equals(toast()));
        assertFalse(register.get().isFinishing());
        // A wrong code must leave the screen open and the server's code for the phone in place.
        assertTrue(AccountRoutes.INSTANCE.getCodes().containsKey(phone));
    }

    @Test
    public void theAgreementLinksOpenTheirWebPages() {
        // The web page screen belongs to another area; until it is built this test is skipped.
        ActivityController<TemplateActivity> register = screens.open(RegisterFragment.class);
        TextView agree = view(register, R.id.agree);
        Spanned text = (Spanned) agree.getText();

        // Finds the clickable spans covering characters 4–8 and 9–13 of the agreement text. Each
        // one must start WebFragment with its page URL as visit_url in the fragment_args bundle.
        text.getSpans(4, 8, ClickableSpan.class)[0].onClick(agree);
        Intent page = AccountScreens.started(register.get(), "app.web.WebFragment");
        assertEquals("http://h5.app.example/user_agreement.html", page.getBundleExtra("fragment_args").getString("visit_url"));
        text.getSpans(9, 13, ClickableSpan.class)[0].onClick(agree);
        page = AccountScreens.started(register.get(), "app.web.WebFragment");
        assertEquals("http://h5.app.example/privacy.html", page.getBundleExtra("fragment_args").getString("visit_url"));
    }
}
