/*
 * Drives the message screens under Robolectric against StandInServer, whose data each test seeds
 * through addMessage before opening a screen: the messages pager opened at a tab position, a row's
 * tap that marks it read and opens its detail screen, a pinned message shown by a small host
 * fragment, and the empty and error states of a category page. setUp starts the server, empties
 * its request queue and signs in a fresh user whose uid keys the per-user messages. open() keeps
 * the activity controller in a field so tearDown can destroy it, and tearDown also turns
 * MessageRoutes back on. page() and listOf() find a pager page by its tag and force a layout so
 * its rows exist, and request() drains recorded requests until a path matches.
 */
package app.message;

import static com.veldador.kirin.Screens.text;
import static com.veldador.kirin.Screens.shown;
import static com.veldador.kirin.Screens.signInNewUser;
import static com.veldador.kirin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.home.AppModel;
import app.message.info.MessageInfoFragment;
import app.message.list.MessageListFragment;
import app.message.tabs.MessageFragment;
import app.messages.cells.MessageCell;
import app.messages.cells.MessageViewHolder;
import kotlin.Pair;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.MessageRoutes;
import server.StandInServer;
import ui.base.BaseFragment2;
import viewmodel.store.StoreHolder;

/** Messages: the two categories, reading one, and the pinned message of the Me page. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** Plays the Me page's part for the pinned message: shows AppModel.topMessage in its cell. */
    public static final class PinnedHostFragment extends BaseFragment2 {
        /**
         * Returns an empty FrameLayout, which f0 fills with one message cell each time the pinned
         * message changes.
         */
        @Override
        public View O(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void f0(View view, android.os.Bundle savedInstanceState) {
            // Gets the same store-backed AppModel that the test gets through appModel, so the
            // test's fetchLatestMessage call reaches this observer.
            AppModel app = appModel(requireActivity().getApplication());
            app.getTopMessage().observe(getViewLifecycleOwner(), message -> {
                FrameLayout root = (FrameLayout) view;
                // The old cell is removed first, so a change to null leaves the frame empty and
                // the card disappears, which the pinned test checks after its tap.
                root.removeAllViews();
                if (message != null) {
                    // The holder takes the frame as its parent, and its itemView is added by hand
                    // because no RecyclerView owns it.
                    MessageViewHolder holder = new MessageViewHolder(root);
                    holder.bind(this, app, new MessageCell(message));
                    root.addView(holder.itemView);
                }
            });
        }
    }

    private Application app;
    private long uid;
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        // Requests left over from earlier tests are dropped, so request() only sees this test's
        // traffic.
        StandInServer.start();
        StandInServer.INSTANCE.getRequests().clear();
        app = RuntimeEnvironment.getApplication();
        uid = signInNewUser("reader");
    }

    @After
    public void tearDown() {
        // The flag lives on a singleton that outlives one test, so it is turned back on here.
        MessageRoutes.INSTANCE.setUnavailable(false);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static AppModel appModel(Application app) {
        return new ViewModelProvider(StoreHolder.getViewModelStore(app),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(AppModel.class);
    }

    private void addMessage(int id, int assort, String title, String content, int isTop) {
        Map<String, Object> message = new HashMap<>();
        message.put("id", id);
        message.put("assort", assort);
        message.put("title", title);
        message.put("content", content);
        message.put("is_popup", 0);
        message.put("is_top", isTop);
        message.put("status", 0);
        // A fixed base plus the id gives every message a distinct time that grows with its id; in
        // the announcements test the list shows id 3 above id 2.
        message.put("create_time", 1700000000L + id);
        message.put("additional", "");
        // Category 1 goes to the announcement store, which takes no uid; every other category goes
        // to this user's own messages.
        if (assort == 1) {
            StandInServer.INSTANCE.getState().addAnnouncement(message);
        } else {
            StandInServer.INSTANCE.getState().addMessage(uid, message);
        }
    }

    private TemplateActivity open(Intent intent) {
        ActivityController<TemplateActivity> started = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        // Kept so tearDown destroys it; a second open replaces it, which the read test handles by
        // holding the list's controller itself.
        controller = started;
        // Runs the work posted during setup before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return started.get();
    }

    /** The messages screen as the notice dialog's "detail" opens it: the 公告 tab (position 1). */
    private TemplateActivity openMessages(int position) {
        return open(TemplateActivity.newIntent(app, MessageFragment.class, new Pair<>("position", position)));
    }

    private static MessageListFragment page(TemplateActivity activity, int position) {
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which here is the
        // position; the result is null until that page exists.
        return (MessageListFragment) tabs.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private static RecyclerView listOf(MessageListFragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        // RecyclerView creates child rows only in a layout pass, and nothing lays the list out by
        // itself here, so without this getChildCount stays 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static RecordedRequest request(String path) throws InterruptedException {
        // Each poll waits up to 5 seconds; requests with other paths are taken off the queue and
        // dropped, and null comes back once a poll times out.
        for (RecordedRequest r; (r = StandInServer.INSTANCE.getRequests().poll(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().equals(path)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void announcementsTabListsTheAnnouncementsWithUnreadMarks() {
        // Message 1 is category 0 and belongs to the other tab; the two announcements are the rows
        // checked below.
        addMessage(1, 0, "系统通知", "账户已开通", 0);
        addMessage(2, 1, "版本公告", "新版本上线", 0);
        addMessage(3, 1, "赛事公告", "周末有比赛", 0);

        TemplateActivity activity = openMessages(1);
        waitFor(() -> page(activity, 1) != null && page(activity, 1).getView() != null
                && listOf(page(activity, 1)).getChildCount() >= 2);

        TabLayout tabs = activity.findViewById(R.id.tab_bar);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("公告", text(tabs.getTabAt(1).getCustomView(), R.id.text));
        RecyclerView list = listOf(page(activity, 1));
        View first = list.getChildAt(0);
        assertEquals("赛事公告", text(first, R.id.title));
        assertEquals("周末有比赛", text(first, R.id.content));
        // An unread row's ring icon has no tint, while a read row gets the #606060 tint the read
        // test checks.
        assertNull(((ImageView) first.findViewById(R.id.rings)).getImageTintList());
        assertEquals("版本公告", text(list.getChildAt(1), R.id.title));
    }

    @Test
    public void tappingARowMarksItReadAndOpensIt() throws Exception {
        addMessage(7, 0, "提现到账", "你的提现已到账", 0);
        TemplateActivity activity = openMessages(0);
        waitFor(() -> page(activity, 0) != null && page(activity, 0).getView() != null
                && listOf(page(activity, 0)).getChildCount() == 1);
        // Clears the load's requests so that the matched read request can only come from the tap.
        StandInServer.INSTANCE.getRequests().clear();

        listOf(page(activity, 0)).getChildAt(0).performClick();
        // Runs the click's posted work so the read request, the started activity and the row's new
        // tint are all in place.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(request("/api/base/message/read?id=7"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageInfoFragment.class.getName(), opened.getStringExtra("fragment_clazz"));
        View row = listOf(page(activity, 0)).getChildAt(0);
        assertEquals(Color.parseColor("#606060"),
                ((ImageView) row.findViewById(R.id.rings)).getImageTintList().getDefaultColor());
        // The server's own state now holds status 1, where addMessage stored 0.
        assertEquals(1, StandInServer.INSTANCE.getState().messageList(uid, 0).get(0).get("status"));

        // Opening the detail screen replaces the controller field, so the list's controller is
        // held here and destroyed at the end, while tearDown destroys the detail screen.
        ActivityController<TemplateActivity> list = (ActivityController<TemplateActivity>) controller;
        TemplateActivity info = open(opened);
        View screen = info.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        assertEquals("提现到账", text(screen, R.id.title));
        assertEquals("你的提现已到账", text(screen, R.id.content));
        // Only the shape of the time is checked, so the assertion does not depend on the time
        // zone.
        assertTrue(text(screen, R.id.time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        list.pause().stop().destroy();
    }

    @Test
    public void pinnedMessageShowsOnTheMePageAndTappingItClearsItAndOpensIt() throws Exception {
        addMessage(11, 0, "置顶通知", "充值活动开始了", 1);
        TemplateActivity activity = open(TemplateActivity.newIntent(app, PinnedHostFragment.class));
        AppModel model = appModel(app);
        // The host only observes topMessage, and this call is what fills it; the wait below ends
        // once the cell is bound.
        model.fetchLatestMessage();
        View host = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        waitFor(() -> host.findViewById(R.id.card) != null);
        assertEquals("充值活动开始了", text(host, R.id.content));
        StandInServer.INSTANCE.getRequests().clear();

        host.findViewById(R.id.card).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the tap topMessage is null and the observer has emptied the frame, yet the message
        // is still sent as read and handed to the detail screen.
        assertNull(model.getTopMessage().getValue());
        assertNull(host.findViewById(R.id.card));
        assertNotNull(request("/api/base/message/read?id=11"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageInfoFragment.class.getName(), opened.getStringExtra("fragment_clazz"));
        // The message travels whole, as a serializable in the fragment args bundle.
        assertEquals("置顶通知", ((com.veldador.kirin.service.model.Message)
                opened.getBundleExtra("fragment_args").getSerializable("message")).getTitle());
    }

    @Test
    public void aCategoryWithoutMessagesShowsTheEmptyView() {
        // Only an announcement exists, so category 0 at tab position 0 has no rows.
        addMessage(21, 1, "只有公告", "x", 0);
        TemplateActivity activity = openMessages(0);
        waitFor(() -> page(activity, 0) != null && page(activity, 0).getView() != null
                && shown(page(activity, 0).requireView(), R.id.status_empty));
        MessageListFragment page = page(activity, 0);
        assertEquals(0, listOf(page).getAdapter().getItemCount());
        assertTrue(!shown(page.requireView(), com.cn.veldador.kirin.R.id.status_loading));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoadsTheList() {
        // Set before the screen opens so that the first load fails; the message added now only
        // shows after the retry.
        MessageRoutes.INSTANCE.setUnavailable(true);
        addMessage(31, 0, "重试后可见", "y", 0);
        TemplateActivity activity = openMessages(0);
        waitFor(() -> page(activity, 0) != null && page(activity, 0).getView() != null
                && shown(page(activity, 0).requireView(), R.id.status_error));

        MessageRoutes.INSTANCE.setUnavailable(false);
        page(activity, 0).requireView().findViewById(R.id.status_error_retry).performClick();
        waitFor(() -> listOf(page(activity, 0)).getChildCount() == 1);

        View screen = page(activity, 0).requireView();
        assertTrue(!shown(screen, R.id.status_error));
        assertEquals("重试后可见", text(listOf(page(activity, 0)).getChildAt(0), R.id.title));
    }
}
