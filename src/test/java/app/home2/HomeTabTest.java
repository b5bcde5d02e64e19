/*
 * Tests the home screen's tab bar, whose tabs come from the navigation request to the feed test
 * server. Each test opens HomeFragment through FeedScreens and waits for the tabs or the error
 * view. Each test destroys its own controller at the end, since the class has no tearDown.
 * Failures are made by marking the navigation route unavailable in FeedRoutes or by clearing its
 * navigation rows.
 */
package app.home2;

import static app.feed.FeedScreens.intentFor;
import static app.feed.FeedScreens.open;
import static app.feed.FeedScreens.screen;
import static app.feed.FeedScreens.shows;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.Screens;
import com.veldador.kirin.nav.TemplateActivity;

import java.util.ArrayList;
import java.util.List;

import app.feed.FeedScreens;
import app.feed.state.secondary.HeadlinesFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.FeedRoutes;

/** The 推荐 tab: its pages come from the home navigation (awt.nav.home). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() {
        FeedScreens.startServer();
    }

    /**
     * Reads each tab's title from the R.id.text view inside its custom view, in tab order.
     */
    private static List<String> tabTitles(View root) {
        TabLayout tabBar = root.findViewById(R.id.tab_bar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabBar.getTabCount(); i++) {
            titles.add(((TextView) tabBar.getTabAt(i).getCustomView().findViewById(R.id.text)).getText().toString());
        }
        return titles;
    }

    @Test
    public void navigationRowsBecomeTabsAndPages() {
        ActivityController<TemplateActivity> controller = open(intentFor(HomeFragment.class));
        HomeFragment home = (HomeFragment) screen(controller.get());
        View root = home.requireView();
        // Tabs appear only after the navigation request answers. Three rows give three tabs.
        waitFor("tabs shown", () -> ((TabLayout) root.findViewById(R.id.tab_bar)).getTabCount() == 3);

        assertEquals(List.of("头条", "资讯", "视频"), tabTitles(root));
        assertEquals(0, ((TabLayout) root.findViewById(R.id.tab_bar)).getSelectedTabPosition());
        // The pager's adapter has one page for each tab.
        assertEquals(3, ((ViewPager2) root.findViewById(R.id.tab_view)).getAdapter().getItemCount());
        // The first tab's page, a HeadlinesFragment, is created as a child fragment of
        // HomeFragment.
        waitFor("headlines page", () -> home.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof HeadlinesFragment));
        // The first navigation request carries assort=awt.nav.home.
        assertEquals("awt.nav.home", Screens.requests("system/apps/get_navigation").get(0).getRequestUrl().queryParameter("assort"));
        controller.pause().stop().destroy();
    }

    @Test
    public void failedNavigationShowsRetryThatLoadsTheTabs() {
        // The navigation route fails from the first request on, so opening the screen ends in the
        // error view.
        FeedRoutes.INSTANCE.getUnavailable().add("system/apps/get_navigation");
        ActivityController<TemplateActivity> controller = open(intentFor(HomeFragment.class));
        View root = screen(controller.get()).requireView();
        waitFor("error shown", () -> shows(root, R.id.status_error));
        // No tabs are shown while the error is.
        assertEquals(0, ((TabLayout) root.findViewById(R.id.tab_bar)).getTabCount());

        // The route is cleared before the retry so the retried request succeeds. The tabs load in
        // the same view without reopening the screen.
        FeedRoutes.INSTANCE.getUnavailable().clear();
        root.findViewById(R.id.status_error_retry).performClick();
        waitFor("tabs shown", () -> ((TabLayout) root.findViewById(R.id.tab_bar)).getTabCount() == 3);
        assertTrue(!shows(root, R.id.status_error));
        controller.pause().stop().destroy();
    }

    @Test
    public void navigationWithoutRowsShowsTheError() {
        // With no rows the navigation answer is empty. The screen shows the same error view as for
        // a failed request, and no tabs.
        FeedRoutes.INSTANCE.getRows().clear();
        ActivityController<TemplateActivity> controller = open(intentFor(HomeFragment.class));
        View root = screen(controller.get()).requireView();
        waitFor("error shown", () -> shows(root, R.id.status_error));
        assertEquals(0, ((TabLayout) root.findViewById(R.id.tab_bar)).getTabCount());
        controller.pause().stop().destroy();
    }
}
