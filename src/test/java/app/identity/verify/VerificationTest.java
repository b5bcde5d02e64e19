/*
 * Drives the identity verification screen under Robolectric against StandInServer, whose state the
 * tests both seed and inspect. Each test opens the screen through openVerification, which uses
 * ResultUtils.navigateToCert and waits out the loading view. It then fills the name and ID fields
 * and presses complete. Depending on the camera permission and the server's profile, that starts a
 * liveness check screen for result, asks for the permission through the permission library's
 * BridgeActivity, or finishes the screen at once. Every activity launched through start is kept so
 * tearDown can take it down after the test.
 */
package app.identity.verify;

import static com.veldador.kirin.Screens.signInNewUser;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;
import com.veldador.kirin.service.model.Userinfo;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import java.util.ArrayList;
import java.util.List;

import app.home.AppModel;
import app.nav.NavigationHelper;
import app.util.ResultUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.IdentityRoutes;
import server.StandInServer;
import ui.base.BaseActivity;
import viewmodel.store.StoreHolder;

@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    /**
     * Exactly 18 characters long; the length test derives its 17- and 19-character cases from it
     * by cutting one character off and adding one.
     */
    private static final String ID = "11010119900307123X";

    private Application app;
    private long uid;
    /**
     * Controllers of activities launched through start, in launch order; tearDown walks only this
     * list, so an activity built any other way is not taken down by it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Runs before every test, so each test gets a newly signed-in user; the action set here is the
     * one each test sees unless it sets another, as the failing-check test does.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        IdentityRoutes.INSTANCE.setActions("1234");
        app = RuntimeEnvironment.getApplication();
        // The returned uid is the key that setProfile and the server-state assertions use to reach
        // this user's profile.
        uid = signInNewUser("player");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Takes each activity through pause, stop and destroy in that order, the reverse of
            // the resumed state setup() left it in.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist by the time the activity is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The verification screen, opened the way the Me tiles and the profile row open it. */
    private TemplateActivity openVerification() {
        // A plain BaseActivity with no intent is the host that navigateToCert navigates from; the
        // intent it starts for result is then launched as the verification screen itself.
        BaseActivity host = start(BaseActivity.class, null);
        ResultUtils.navigateToCert(new NavigationHelper(host, null));
        TemplateActivity activity = start(TemplateActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        // Also pops the host's plain started-activity queue, so the navigation start is not left
        // queued there.
        shadowOf(host).getNextStartedActivity();
        // The screen counts as loaded once the loading view has been inflated and is no longer
        // visible; the null check keeps the wait from failing before the layout exists.
        waitFor(() -> activity.findViewById(R.id.status_loading) != null
                && activity.findViewById(R.id.status_loading).getVisibility() != View.VISIBLE);
        return activity;
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, so an id of any other view type throws ClassCastException instead of
        // returning text.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The length test reads the complete button straight after each call, with no wait, so the
     * button's state follows the field contents at once.
     */
    private static void fill(Activity activity, String name, String number) {
        ((EditText) activity.findViewById(R.id.input_name)).setText(name);
        ((EditText) activity.findViewById(R.id.input_cardid)).setText(number);
    }

    private static void setProfile(long uid, String key, Object value) {
        // Writes straight into the profile the server keeps for uid while holding the state
        // object's monitor.
        synchronized (StandInServer.INSTANCE.getState()) {
            StandInServer.INSTANCE.getState().getUsers().get(uid).getProfile().put(key, value);
        }
    }

    /**
     * The full path: the name comes prefilled from real_name, complete with the camera granted
     * opens the liveness check for result, the check runs its steps and finishes with RESULT_OK,
     * and once that result is handed back the screen shows the user as verified.
     */
    @Test
    public void nameIdAndLivenessCheckVerifyTheUser() {
        setProfile(uid, "real_name", "张三");
        TemplateActivity verification = openVerification();
        assertEquals("张三", text(verification, R.id.input_name));
        assertEquals("前往人脸认证", text(verification, R.id.verify_btn));

        fill(verification, "张三", ID);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        verification.findViewById(R.id.btn_complete).performClick();
        waitFor(() -> shadowOf(verification).peekNextStartedActivityForResult() != null);
        Intent check = shadowOf(verification).getNextStartedActivityForResult().intent;
        // The check is a TemplateActivity like the verification screen; which fragment it hosts is
        // carried in the fragment_clazz extra.
        assertEquals(LivenessFragment.class.getName(), check.getStringExtra("fragment_clazz"));

        TemplateActivity liveness = start(TemplateActivity.class, check);
        // The tips text and the step labels change as the check advances, so each is awaited in
        // turn rather than read once.
        waitFor(() -> "请慢慢右转头".equals(text(liveness, R.id.tips)));
        assertEquals("1", text(liveness, R.id.vs_step_1));
        waitFor(() -> "请眨眨眼".equals(text(liveness, R.id.tips)));
        assertEquals("", text(liveness, R.id.vs_step_3));
        assertEquals("4", text(liveness, R.id.vs_step_4));
        waitFor(liveness::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(liveness).getResultCode());

        // Robolectric does not pass results between activities by itself, so the liveness result
        // is delivered by hand with the same intent the screen started.
        shadowOf(verification).receiveResult(check, Activity.RESULT_OK, null);
        waitFor(() -> "已认证".equals(text(verification, R.id.verify_btn)));
        assertEquals(ID, text(verification, R.id.input_cardid));
        // Takes AppModel from the ViewModelStore that StoreHolder keeps for the application, then
        // waits until its user info shows this uid with isLivePerson equal to 1.
        AppModel model = new ViewModelProvider(StoreHolder.getViewModelStore(app),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(AppModel.class);
        waitFor(() -> {
            Userinfo user = model.userInfo.getValue();
            return user != null && user.getUid() == uid && user.isLivePerson() == 1;
        });
    }

    /**
     * Complete needs a two-character name and an 18-character ID: one character with the full ID,
     * 17 characters and 19 characters all keep it disabled, and only the two-character name with
     * the exact ID enables it.
     */
    @Test
    public void completeNeedsANameOfTwoAndAnIdOfEighteen() {
        TemplateActivity activity = openVerification();
        View complete = activity.findViewById(R.id.btn_complete);
        assertFalse(complete.isEnabled());
        // With both fields empty the name's clear button is invisible; it shows once the name has
        // text.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.clear_name).getVisibility());

        fill(activity, "张", ID);
        assertFalse(complete.isEnabled());
        fill(activity, "张三", ID.substring(0, 17));
        assertFalse(complete.isEnabled());
        fill(activity, "张三", ID + "1");
        assertFalse(complete.isEnabled());
        fill(activity, "张三", ID);
        assertTrue(complete.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clear_name).getVisibility());

        // Clearing the ID empties its field and disables complete again, even though the name is
        // still filled.
        activity.findViewById(R.id.clear_cardid).performClick();
        assertEquals("", text(activity, R.id.input_cardid));
        assertFalse(complete.isEnabled());
    }

    /**
     * With the camera denied, complete asks for the permission through BridgeActivity instead of
     * starting the check; the denial then has to end in the failure toast with no liveness screen
     * started.
     */
    @Test
    public void refusedCameraIsToldAndNoCheckOpens() {
        TemplateActivity activity = openVerification();
        fill(activity, "张三", ID);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.btn_complete).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), ask.getComponent().getClassName());

        BridgeActivity bridge = start(BridgeActivity.class, ask);
        // Calls the bridge's permission callback directly with request code 2 and a camera denial,
        // so the denial arrives without any system dialog.
        bridge.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every screen the verification activity started; none may carry fragment_clazz,
        // the extra that opening the liveness check would set.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(next.getStringExtra("fragment_clazz"));
        }
    }

    /**
     * A profile that already has a name, an ID and is_live_person set to 1 loads as verified, and
     * pressing complete only finishes the screen with its toast.
     */
    @Test
    public void aVerifiedUserIsToldAndLeavesTheScreen() {
        setProfile(uid, "real_name", "李四");
        setProfile(uid, "card_id", ID);
        setProfile(uid, "is_live_person", 1);
        TemplateActivity activity = openVerification();
        assertEquals("已认证", text(activity, R.id.verify_btn));

        activity.findViewById(R.id.btn_complete).performClick();
        waitFor(activity::isFinishing);
        assertEquals("已完成实名认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCheckThatDoesNotPassLeavesTheUserUnverified() {
        // the server asks for an action the detector does not know, so what it detects differs
        IdentityRoutes.INSTANCE.setActions("1239");
        TemplateActivity verification = openVerification();
        fill(verification, "张三", ID);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        verification.findViewById(R.id.btn_complete).performClick();
        waitFor(() -> shadowOf(verification).peekNextStartedActivityForResult() != null);

        TemplateActivity liveness = start(TemplateActivity.class, shadowOf(verification).getNextStartedActivityForResult().intent);
        // Here the check ends on its own without the test driving any steps, and its result code
        // must not be RESULT_OK.
        waitFor(liveness::isFinishing);
        assertEquals("人脸认证未通过，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(liveness).getResultCode() != Activity.RESULT_OK);
        // Reads is_live_person from the server's profile; it must be present and numerically 0,
        // whatever Number type the server stored.
        Object verified = StandInServer.INSTANCE.getState().getUsers().get(uid).getProfile().get("is_live_person");
        assertNotNull(verified);
        assertEquals(0, ((Number) verified).intValue());
    }
}
