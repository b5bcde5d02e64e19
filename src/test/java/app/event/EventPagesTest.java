/*
 * Checks the match screen's 数据 and 视频 pages, reached either through the pager via pageList or
 * opened alone in TemplateActivity via openScreen. pageList waits for the tabs and selects one. It
 * then waits for the page fragment, its view and its rows, and lays the list out so that its
 * children can be read. The failure and empty cases use ids 99, 13 and 14, whose server replies
 * lead to the error or the empty view.
 */
package app.event;

import static app.event.EventScreens.laidOut;
import static com.veldador.kirin.Screens.shown;
import static com.veldador.kirin.Screens.text;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;

import app.event.overview.EventOverviewFragment;
import app.event.video.VideoListFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The match screen's 数据 (analysis) and 视频 (videos) pages. */
@RunWith(RobolectricTestRunner.class)
public class EventPagesTest {
    private EventScreens screens;

    @Before
    public void setUp() {
        screens = new EventScreens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /** Opens match id and selects tab position; returns that page once its list has rows. */
    private RecyclerView pageList(String id, int position) {
        View root = screens.openMatch(id);
        // The tabs are built only after the match data loads, so selecting a tab before all three
        // exist would fail.
        waitFor(() -> ((TabLayout) root.findViewById(R.id.tab_bar)).getTabCount() == 3);
        ((TabLayout) root.findViewById(R.id.tab_bar)).getTabAt(position).select();
        // Selecting the tab makes ViewPager2 add that page, tagged "f" plus its position.
        waitFor(() -> screens.page(position) != null && screens.page(position).getView() != null);
        RecyclerView list = screens.page(position).requireView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return laidOut(list);
    }

    @Test
    public void dataTabShowsTheMatchAnalysisTables() {
        RecyclerView list = pageList("12", 0);

        // Sides, recent form, head to head, line-ups, then one row per recent and future match.
        assertEquals(7, list.getAdapter().getItemCount());
        View sides = list.getChildAt(0);
        assertEquals("红队", text(sides, R.id.home_title));
        assertEquals("连胜x3", text(sides, R.id.home_feats));
        assertEquals("黄队", text(sides, R.id.home_restrain_title));
        // Rows 1 and 2 hold recent form and head to head, each read from its home_feats field.
        assertEquals("4胜 0平 1负", text(list.getChildAt(1), R.id.home_feats));
        assertEquals("1胜 1平 0负", text(list.getChildAt(2), R.id.home_feats));
        assertEquals("张三", text(list.getChildAt(3), R.id.home_player_name));
        assertEquals("红队 近期战绩", text(list.getChildAt(4), R.id.title));
    }

    @Test
    public void leagueTableShowsForASportsMatch() {
        RecyclerView list = pageList("13", 0);

        // For match 13, the data page holds a single league table row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("雷霆", text(list.getChildAt(0), R.id.row_1));
        assertEquals("8/0/1", text(list.getChildAt(0), R.id.row_4));
    }

    @Test
    public void analysisFailureShowsTheErrorAndNothingToShowTheEmptyView() {
        // openScreen opens the page alone, with no match screen around it.
        View failed = screens.openScreen(EventOverviewFragment.class, "99");
        waitFor(() -> shown(failed, R.id.status_error));
        // close destroys the first activity, so only the second screen is live when its empty view
        // is checked.
        screens.close();

        View empty = screens.openScreen(EventOverviewFragment.class, "14");
        waitFor(() -> shown(empty, R.id.status_empty));
    }

    @Test
    public void videoTabShowsCoversAndATapOpensTheVideoPage() {
        RecyclerView list = pageList("12", 2);

        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the second cover opens the web screen, whose class name openedScreen returns.
        assertEquals("app.web.WebFragment", screens.openedScreen(list.getChildAt(1).findViewById(R.id.cover)));
    }

    @Test
    public void videosFailureShowsTheErrorAndNoVideosTheEmptyView() {
        View failed = screens.openScreen(VideoListFragment.class, "99");
        waitFor(() -> shown(failed, R.id.status_error));
        screens.close();

        View empty = screens.openScreen(VideoListFragment.class, "13");
        waitFor(() -> shown(empty, R.id.status_empty));
    }
}
