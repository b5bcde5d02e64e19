/*
 * Robolectric tests that drive the profile screen for a freshly created, signed-in user and check
 * each change against the server's stored profile. setUp creates the user with a new phone number
 * and signs in. Each test then opens the screen through openProfile, which waits until the screen
 * shows the server's data. The tests click rows, answer the dialogs those rows open, and compare
 * what the screen shows with what profile() reads back from the server. tearDown closes the
 * AccountScreens created for the test.
 */
package app.account.adapter;

import static app.account.AccountScreens.app;
import static app.account.AccountScreens.appModel;
import static app.account.AccountScreens.click;
import static com.veldador.kirin.Screens.idle;
import static app.account.AccountScreens.newPhone;
import static app.account.AccountScreens.newUser;
import static app.account.AccountScreens.row;
import static app.account.AccountScreens.server;
import static com.veldador.kirin.Screens.signIn;
import static app.account.AccountScreens.toast;
import static app.account.AccountScreens.token;
import static app.account.AccountScreens.value;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;
import com.veldador.kirin.service.model.Entity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import app.account.AccountScreens;
import app.account.login.LoginFragment;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import server.AccountRoutes;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Created fresh for each test and closed in tearDown, so screens opened by one test do not
     * remain for the next.
     */
    private AccountScreens screens;
    /**
     * Server-side id of the user created in setUp; every profile() lookup is keyed by it.
     */
    private long uid;

    @Before
    public void setUp() {
        screens = new AccountScreens();
        uid = newUser(newPhone());
        signIn(uid);
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /**
     * Reads the server's record on each call instead of caching it, so an assertion made after a
     * waitFor sees the latest saved values.
     */
    private Map<String, Object> profile() {
        return server().profile(uid);
    }

    /** The profile screen showing this test's user. */
    private ActivityController<TemplateActivity> openProfile() {
        ActivityController<TemplateActivity> screen = screens.open(UserProfileFragment.class);
        // Asks the app model to load the user info. The wait below passes only once the 手机号 row
        // exists and shows the phone stored on the server, so later value() reads cannot see a
        // blank or stale row.
        appModel().fetchUserInfo();
        waitFor("the profile", () -> row(screen, "手机号") != null
                && profile().get("phone").equals(value(screen, "手机号")));
        return screen;
    }

    /**
     * Returns the most recent dialog shown. The cast assumes that dialog is an androidx
     * AlertDialog, as every dialog these tests open is.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theProfileShowsTheUserAndANewNicknameAndSexAreSaved() {
        ActivityController<TemplateActivity> screen = openProfile();
        assertEquals(profile().get("nickname"), value(screen, "昵称"));
        // A new user has no sex set yet, so the row shows 未知.
        assertEquals("未知", value(screen, "性别"));

        row(screen, "昵称").performClick();
        // Runs the pending main-thread work so the nickname dialog exists before dialog() looks
        // for it.
        idle();
        ((EditText) dialog().findViewById(R.id.nickname)).setText("Renamed");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the new nickname", () -> "Renamed".equals(value(screen, "昵称")));
        assertEquals("修改成功", toast());

        row(screen, "性别").performClick();
        idle();
        // Index 1 of the sex list is expected to show 女 on the screen and to store 2 on the
        // server, as the next two assertions check.
        shadowOf(dialog().getListView()).performItemClick(1);
        waitFor("the new sex", () -> "女".equals(value(screen, "性别")));
        assertEquals(2L, ((Number) profile().get("sex")).longValue());
        // Saving the sex must not overwrite the nickname saved earlier in the same test.
        assertEquals("Renamed", profile().get("nickname"));
    }

    @Test
    public void anEmptyNicknameIsIgnored() {
        ActivityController<TemplateActivity> screen = openProfile();
        row(screen, "昵称").performClick();
        idle();
        ((EditText) dialog().findViewById(R.id.nickname)).setText("");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With an empty nickname, the screen is expected to send no update request and to keep
        // showing the server's nickname.
        idle();

        assertFalse(AccountScreens.requests().contains("/api/base/user/update"));
        assertEquals(profile().get("nickname"), value(screen, "昵称"));
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsCroppedAndUploaded() throws Exception {
        // The permission is granted before the screen opens, so choosing the gallery can go
        // straight to the pick intent.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<TemplateActivity> screen = openProfile();
        File picked = new File(app().getCacheDir(), "picked.png");
        writeImage(new FileOutputStream(picked));

        row(screen, "头像").performClick();
        idle();
        // Index 1 of the avatar dialog starts the gallery pick, which the next lines wait for and
        // answer.
        shadowOf(dialog().getListView()).performItemClick(1);
        ShadowActivity activity = shadowOf(screen.get());
        waitFor("the gallery", () -> activity.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult gallery = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Returns the picked PNG's file URI as the gallery result. The screen reacts by starting a
        // crop request.
        activity.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();

        ShadowActivity.IntentForResult crop = activity.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request asks for an output width of 400, while the source image written by
        // writeImage is 600 wide.
        assertEquals(400, crop.intent.getIntExtra("outputX", 0));
        // The crop app writes the cropped image where the screen asked, in its gallery directory.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Uses the same base directory as the screen: the external files directory when it exists,
        // otherwise the internal files directory.
        File photos = app().getExternalFilesDir(null) != null ? app().getExternalFilesDir(null) : app().getFilesDir();
        // The cropped file takes the last path segment of the requested output URI, so the screen
        // finds it where it asked.
        writeImage(new FileOutputStream(new File(new File(photos, "gallery"), output.getLastPathSegment())));
        activity.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // An empty avatar on the server means the upload has not finished.
        waitFor("the upload", () -> !profile().get("avatar").toString().isEmpty());

        String avatar = profile().get("avatar").toString();
        // The server's stored avatar bytes are keyed by the part after the last slash of the
        // avatar URL; for ".../abc.png" the key is "abc.png".
        assertTrue(AccountRoutes.INSTANCE.getAvatars().get(avatar.substring(avatar.lastIndexOf('/') + 1)).length > 0);
        // After the upload, the app model must reload the profile so that its avatar matches the
        // server's.
        waitFor("the reloaded profile", () -> avatar.equals(appModel().userInfo.getValue().getAvatar()));
    }

    /**
     * Writes a 600×500 single-colour PNG at full quality, then closes the stream the caller passed
     * in.
     */
    private static void writeImage(OutputStream out) throws Exception {
        Bitmap image = Bitmap.createBitmap(600, 500, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFFE74B55);
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void logOutClearsTheSessionAndOpensSignIn() throws Exception {
        ActivityController<TemplateActivity> screen = openProfile();
        click(screen, R.id.btn_logout);

        // Logging out must clear both the stored token and the cached user info.
        assertNull(token());
        assertNull(appModel().userInfo.getValue());
        // Checks that a LoginFragment screen was started from the profile screen.
        AccountScreens.started(screen.get(), LoginFragment.class);
        // Calls the suspend getProfile from Java through runBlocking and the passed continuation.
        // After logout, the server is expected to answer with status 410000.
        Entity<?> profile = (Entity<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                NetworkHolder.getInstance(app()).createService(UserApi.class).getProfile(continuation));
        assertEquals(410000, profile.getStatus());
    }
}
