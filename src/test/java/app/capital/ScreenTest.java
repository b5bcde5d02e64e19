package app.capital;

import static com.veldador.kirin.Screens.waitFor;
import static com.veldador.kirin.Screens.signInNewUser;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.home.AppModel;
import app.nav.NavigationHelper;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.ServerState;
import server.StandInServer;
import ui.base.BaseActivity;
import viewmodel.store.StoreHolder;

/**
 * What the wallet, mall and invite tests share: the stand-in server with a signed-in user, the
 * process-wide AppModel, screens opened from the intents the app's routes build, and waiting for
 * the server's answers to reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public abstract class ScreenTest {
    protected Application app;
    protected ServerState state;
    protected long uid;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void signIn() {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        state = StandInServer.INSTANCE.getState();
        uid = signInNewUser("tester");
        StandInServer.INSTANCE.getRequests().clear();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected AppModel appModel() {
        return new ViewModelProvider(StoreHolder.getViewModelStore(app),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(AppModel.class);
    }

    /** Loads the user's funds and profile into AppModel, as the main screen does on start. */
    protected AppModel loadAccount() {
        AppModel model = appModel();
        model.getMutableFundInfo().setValue(null);
        model.userInfo.setValue(null);
        AppModel.Companion.startPolling(model, 300L);
        model.fetchUserInfo();
        waitFor(() -> model.fundInfo.getValue() != null && model.userInfo.getValue() != null
                && model.userInfo.getValue().getUid() == uid);
        return model;
    }

    /** The intent a route of the app builds when it is taken from a screen. */
    protected Intent routeIntent(Consumer<NavigationHelper> route) {
        ActivityController<BaseActivity> host = Robolectric.buildActivity(BaseActivity.class).setup();
        controllers.add(host);
        route.accept(new NavigationHelper(host.get(), null));
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        return intent;
    }

    /** Opens the screen an intent names, as TemplateActivity does. */
    protected TemplateActivity open(Intent intent) {
        ActivityController<TemplateActivity> controller = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The screen's view with the id. */
    protected static <T extends View> T view(FragmentActivity activity, int id) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(id);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The first view under root that shows exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown under the tag. */
    protected static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The next screen the activity opened, waiting for it. */
    protected static Intent nextScreen(Activity activity) {
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The requests the server received since the test began, as "path?query". */
    protected static List<String> requests() {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request : StandInServer.INSTANCE.getRequests()) {
            paths.add(request.getPath().substring("/api/".length()));
        }
        return paths;
    }

    @SuppressWarnings("unchecked")
    protected Map<String, String> headersOf(Intent screen) {
        return (Map<String, String>) screen.getBundleExtra("fragment_args").getSerializable("additional_headers");
    }

    /** The media store as far as the app writes to it: the rows inserted and the bytes written. */
    public static final class MediaStoreRecorder extends ContentProvider {
        public static final List<ContentValues> inserted = new ArrayList<>();
        public static File written;
        /** Set by a test whose gallery takes the row but cannot store the file. */
        public static boolean full;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            if (full) {
                throw new FileNotFoundException("no space left");
            }
            try {
                written = File.createTempFile("media", ".img");
            } catch (IOException e) {
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(written, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
