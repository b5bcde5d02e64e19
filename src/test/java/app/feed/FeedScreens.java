package app.feed;

import static com.veldador.kirin.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.home2.HomeFragment;
import app.nav.NavigationHelper;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import server.FeedRoutes;
import server.StandInServer;
import ui.base.BaseActivity;
import ui.base.BaseFragment2;

/** What the feed's tests share: the server, opening a screen as the app does, waiting, reading views. */
public final class FeedScreens {
    private FeedScreens() {
    }

    /** The stand-in server with the feed's seed and no request recorded. */
    public static void startServer() {
        StandInServer.start();
        FeedRoutes.INSTANCE.reset();
        StandInServer.INSTANCE.getRequests().clear();
    }

    /** The intent NavigationHelper builds to open screen from another screen. */
    public static Intent intentFor(Class<? extends BaseFragment2> screen, x.e_2<String, ?>... args) {
        ActivityController<BaseActivity> host = Robolectric.buildActivity(BaseActivity.class).setup();
        new NavigationHelper(host.get(), null).navigate(screen, 0, args);
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        host.pause().stop().destroy();
        return intent;
    }

    /** TemplateActivity showing the screen the intent names. */
    public static ActivityController<TemplateActivity> open(Intent intent) {
        ActivityController<TemplateActivity> controller =
                Robolectric.buildActivity(TemplateActivity.class, intent).setup().visible();
        idle();
        return controller;
    }

    public static Fragment screen(TemplateActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
    }

    /** The 推荐 tab in TemplateActivity, its navigation loaded; selects the tab at position. */
    public static HomeFragment openHome(ActivityController<TemplateActivity>[] controller, int position) {
        controller[0] = open(intentFor(HomeFragment.class));
        HomeFragment home = (HomeFragment) screen(controller[0].get());
        TabLayout tabBar = home.requireView().findViewById(R.id.tab_bar);
        waitFor("tabs shown", () -> tabBar.getTabCount() > position);
        tabBar.getTabAt(position).select();
        return home;
    }

    /** The page of the 推荐 tab of type, once it has its view. */
    public static <T extends Fragment> T page(Fragment home, Class<T> type) {
        waitFor(type.getSimpleName() + " shown", () -> childOf(home, type) != null && childOf(home, type).getView() != null);
        return childOf(home, type);
    }

    private static <T extends Fragment> T childOf(Fragment parent, Class<T> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child) && child.isResumed()) {
                return type.cast(child);
            }
        }
        return null;
    }

    /** Whether view and its parents are shown. */
    public static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /** Whether root shows a view with id. */
    public static boolean shows(View root, int id) {
        return shown(root.findViewById(id));
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The shown rows of list that are holders of type. */
    public static <T extends RecyclerView.ViewHolder> List<T> rows(RecyclerView list, Class<T> type) {
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (type.isInstance(holder)) {
                rows.add(type.cast(holder));
            }
        }
        return rows;
    }

}
