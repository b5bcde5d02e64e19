package app.account;

import static com.veldador.kirin.Screens.idle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;
import com.veldador.kirin.service.model.Token;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.home.AppModel;
import app.network.signing.NetworkHolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import server.ServerState;
import server.StandInServer;
import ui.base.BaseFragment2;
import viewmodel.store.StoreHolder;

/** What the account tests share: the stand-in server's users, opening screens, waiting for answers. */
public final class AccountScreens {
    public static final String PASSWORD = "secret1";
    private static final AtomicInteger PHONES = new AtomicInteger();
    private final List<ActivityController<TemplateActivity>> opened = new ArrayList<>();

    public AccountScreens() {
        StandInServer.start();
        StandInServer.INSTANCE.getRequests().clear();
        token(null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static ServerState server() {
        return StandInServer.INSTANCE.getState();
    }

    /** An 11-digit phone no other test uses. */
    public static String newPhone() {
        return String.format("139%04d%04d", PHONES.incrementAndGet(), (int) (System.nanoTime() % 10000));
    }

    /** A user on the server with PASSWORD. */
    public static long newUser(String phone) {
        return server().addUser(phone, PASSWORD, "player" + phone.substring(7));
    }

    public static void token(Token token) {
        NetworkHolder.getInstance(app()).getTokenStore().saveToken(token);
    }

    public static Token token() {
        return NetworkHolder.getInstance(app()).getTokenStore().loadToken();
    }

    public static AppModel appModel() {
        return new ViewModelProvider(StoreHolder.getViewModelStore(app()),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app())).get(AppModel.class);
    }

    /** Opens screen in TemplateActivity with the intent NavigationHelper builds. */
    public ActivityController<TemplateActivity> open(Class<? extends BaseFragment2> screen) {
        return start(TemplateActivity.newIntent(app(), screen));
    }

    /** Opens the screen that from started last for screen (other screens it started are skipped). */
    public ActivityController<TemplateActivity> follow(Activity from, Class<? extends BaseFragment2> screen) {
        return start(started(from, screen));
    }

    /** The last intent from started for screen. */
    public static Intent started(Activity from, Class<? extends BaseFragment2> screen) {
        return started(from, screen.getName());
    }

    /** The last intent from started for the screen of that class name. */
    public static Intent started(Activity from, String screen) {
        Intent found = null;
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (screen.equals(intent.getStringExtra("fragment_clazz"))) {
                found = intent;
            }
        }
        assertNotNull("nothing started " + screen, found);
        return found;
    }

    private ActivityController<TemplateActivity> start(Intent intent) {
        ActivityController<TemplateActivity> controller = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        opened.add(controller);
        idle();
        return controller;
    }

    public static <T extends View> T view(ActivityController<TemplateActivity> screen, int id) {
        return screen.get().getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(id);
    }

    public static void type(ActivityController<TemplateActivity> screen, int id, String text) {
        EditText field = view(screen, id);
        field.setText(text);
    }

    public static void click(ActivityController<TemplateActivity> screen, int id) {
        assertTrue(view(screen, id).isEnabled());
        view(screen, id).performClick();
        idle();
    }

    public static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** The paths the server was asked for since the test started. */
    public static List<String> requests() {
        List<String> paths = new ArrayList<>();
        StandInServer.INSTANCE.getRequests().forEach(r -> paths.add(r.getRequestUrl().encodedPath()));
        return paths;
    }

    /** The text views under root, depth first. */
    public static List<TextView> texts(View root) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /** The profile row titled title (the parent of its R.id.title view), or null while it is not shown. */
    public static View row(ActivityController<TemplateActivity> screen, String title) {
        for (TextView text : texts(view(screen, R.id.recycler_view))) {
            if (text.getId() == R.id.title && title.contentEquals(text.getText())) {
                return (View) text.getParent();
            }
        }
        return null;
    }

    /** The value the profile row titled title shows. */
    public static String value(ActivityController<TemplateActivity> screen, String title) {
        return ((TextView) row(screen, title).findViewById(R.id.value)).getText().toString();
    }

    /** Destroys the activities opened, so their observers don't see the next test. */
    public void close() {
        for (ActivityController<TemplateActivity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }
}
