package app.event;

import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;
import com.veldador.kirin.Screens;
import com.veldador.kirin.nav.TemplateActivity;

import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import app.event.info.EventInfoFragment;
import app.home.AppModel;
import viewmodel.store.StoreHolder;
import app.network.signing.NetworkHolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.EventRoutes;
import server.StandInServer;

/** What the event-screen tests share: the server, a user, the screen opened as a route opens it. */
final class EventScreens {
    final Application app = RuntimeEnvironment.getApplication();
    final long uid;
    ActivityController<TemplateActivity> controller;

    EventScreens() {
        StandInServer.start();
        EventRoutes.reset();
        uid = StandInServer.INSTANCE.getState().addUser("139" + System.nanoTime() % 100000000L, "secret1", "fan");
        NetworkHolder.getInstance(app).getTokenStore().saveToken(null);
        app.getSharedPreferences("kirin", 0).edit().clear().putInt("show_bet", 1).commit();
    }

    void signIn() {
        Screens.signIn(uid);
    }

    /** The match screen for id, in TemplateActivity as the routes to it (ResultUtils.openEvent) build it. */
    View openMatch(String id) {
        controller = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivity.newIntent(app, EventInfoFragment.class, new kotlin.Pair<>("id", id))).setup();
        return controller.get().findViewById(R.id.container);
    }

    View openScreen(Class<? extends ui.base.BaseFragment2> screen, String id) {
        controller = Robolectric.buildActivity(TemplateActivity.class,
                TemplateActivity.newIntent(app, screen, new kotlin.Pair<>("id", id))).setup();
        return controller.get().findViewById(R.id.container);
    }

    EventInfoFragment matchScreen() {
        return (EventInfoFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The page of the match screen's pager at position (f0, f1, f2 as ViewPager2 tags them). */
    Fragment page(int position) {
        return matchScreen().getChildFragmentManager().findFragmentByTag("f" + position);
    }

    void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        NetworkHolder.getInstance(app).getTokenStore().saveToken(null);
    }

    /** Lays out list so that it binds its rows, and returns it. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The first view under root whose text is text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps view, which opens a screen by its class name, and returns that name: from the intent it
     * starts, or from the failure of a build that does not hold that screen yet.
     */
    String openedScreen(View view) {
        try {
            view.performClick();
        } catch (Exception notYetBuilt) {
            assertTrue(notYetBuilt instanceof ClassNotFoundException);
            return notYetBuilt.getMessage();
        }
        return shadowOf(controller.get()).getNextStartedActivity().getStringExtra("fragment_clazz");
    }

    /** The application-wide model, with the signed-in user's fund fetched as the main screen does. */
    AppModel appModelWithFund() {
        AppModel model = new ViewModelProvider(StoreHolder.getViewModelStore(app),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(AppModel.class);
        model.fundInfo.setValue(null);
        AppModel.startPolling(model, 0L, 1);
        waitFor(() -> model.fundInfo.getValue() != null);
        return model;
    }

    /** The user's fund on the server. */
    Map<String, Object> fund() {
        return StandInServer.INSTANCE.getState().getFunds().get(uid);
    }
}
