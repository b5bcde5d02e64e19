package app.tabs;

import static com.veldador.kirin.Screens.idle;
import static com.veldador.kirin.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.event.assort.list.EventListFragment;
import app.home.AppModel;
import app.nav.NavigationHelper;
import app.network.signing.NetworkHolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.EventTabRoutes;
import server.StandInServer;
import ui.base.BaseActivity;
import viewmodel.store.StoreHolder;

/** The 赛事 tab as a user reaches it, and what its screens show, for the tests of this area. */
public final class EventTabHarness {
    public ActivityController<TemplateActivity> controller;
    public EventFragment tab;

    /** Opens the 赛事 tab through the intent NavigationHelper builds, and waits for its categories. */
    public EventTabHarness open() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new NavigationHelper(host, null).navigate(EventFragment.class, 0, new x.e_2[0]);
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        idle();
        tab = (EventFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        return this;
    }

    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A fresh start: the stand-in server back to its seed, signed out, and the process-wide
     * AppModel (which outlives a test) back to its start.
     */
    public static void reset() {
        StandInServer.start();
        EventTabRoutes.INSTANCE.reset();
        StandInServer.INSTANCE.getRequests().clear();
        Application app = RuntimeEnvironment.getApplication();
        NetworkHolder.getInstance(app).getTokenStore().saveToken(null);
        new ViewModelProvider(StoreHolder.getViewModelStore(app), ViewModelProvider.AndroidViewModelFactory.getInstance(app))
                .get(AppModel.class).clearData();
    }

    public static List<String> tabTexts(TabLayout bar) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < bar.getTabCount(); i++) {
            texts.add(((TextView) bar.getTabAt(i).getCustomView().findViewById(R.id.text)).getText().toString());
        }
        return texts;
    }

    /** The page the pager of parent shows now. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F currentPage(Fragment parent) {
        ViewPager2 pager = parent.requireView().findViewById(R.id.tab_view);
        return (F) parent.getChildFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
    }

    /** The 赛事 tab's category bar. */
    public TabLayout categories() {
        return tab.requireView().findViewById(R.id.tab_bar);
    }

    /** The category page shown, once its status tabs are there. */
    public Fragment categoryPage() {
        waitFor(() -> currentPage(tab) != null && currentPage(tab).getView() != null
                && ((TabLayout) currentPage(tab).requireView().findViewById(R.id.tab_bar)).getTabCount() > 0);
        return currentPage(tab);
    }

    /**
     * Runs tap and returns the screen it asks TemplateActivity for (its class name). While that
     * screen is not in the build yet, the class lookup by name fails with that same name.
     */
    public static String screenOpenedBy(Activity activity, Runnable tap) {
        try {
            tap.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            if (e instanceof ClassNotFoundException) {
                return e.getMessage();
            }
            throw new RuntimeException(e);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("fragment_clazz");
    }

    /** A pull on the list: what SwipeRefreshLayout calls when the user lets go past the trigger. */
    public static void pullToRefresh(EventListFragment list) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = list.getRefreshLayout();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
