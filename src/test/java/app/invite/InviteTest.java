/*
 * Tests the invite screen, a TemplateActivity hosting InviteFragment with three tabs, against the
 * server's invite routes. openInvite routes to the fragment and waits until the user's invite code
 * from InviteRoutes.codeOf is shown. showTab switches tabs before a page is read. The helpers and
 * shared fields used here (open, routeIntent, findText, view, text, requests, app, uid, state)
 * come from ScreenTest.
 */
package app.invite;

import static com.veldador.kirin.Screens.waitFor;
import static com.veldador.kirin.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.veldador.kirin.R;
import com.veldador.kirin.nav.TemplateActivity;

import app.capital.ScreenTest;
import app.invite.adapter.InviteRecordAdapter;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import server.InviteRoutes;

/** The invite page: the code and poster, the reward records and the rules. */
public class InviteTest extends ScreenTest {

    private TemplateActivity openInvite() {
        // Opens InviteFragment through a NavigationHelper navigate call, passing 0 and an empty
        // x.e_2 array as its other arguments.
        TemplateActivity screen = open(routeIntent(helper -> helper.navigate(InviteFragment.class, 0, new x.e_2[0])));
        String code = InviteRoutes.codeOf(uid);
        waitFor(() -> findText(screen.getWindow().getDecorView(), code) != null);
        return screen;
    }

    private static void showTab(TemplateActivity screen, int index) {
        TabLayout tabs = view(screen, R.id.tab_bar);
        tabs.getTabAt(index).select();
        // idle() follows the selection so the tab switch has been processed before the caller
        // reads the page.
        idle();
    }

    /**
     * Renders in Robolectric's native graphics mode; the share button must start an activity in
     * WeChat's package whose extras carry the invite link built from the user's code and the page
     * title.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCodePageShowsTheCodeAndLinkAndSharesThroughWeChat() {
        TemplateActivity screen = openInvite();
        View root = screen.getWindow().getDecorView();
        TabLayout tabs = view(screen, R.id.tab_bar);
        assertEquals(3, tabs.getTabCount());
        assertEquals("查看奖励", text(tabs.getTabAt(1).getCustomView().findViewById(R.id.text)));
        String code = InviteRoutes.codeOf(uid);
        assertNotNull(findText(root, "http://127.0.0.1/invite/index.html?code=" + code));
        assertNotNull(findText(root, "邀请好友得奖励"));

        findText(root, "分享到微信").performClick();
        // The share start is taken from the application shadow's queue, not the activity's.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertEquals("http://127.0.0.1/invite/index.html?code=" + code, share.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("邀请好友得奖励", share.getStringExtra("_wxobject_title"));
    }

    @Test
    public void thePagesKeepTheirInviteInfoWhenTheAppIsPutAway() {
        TemplateActivity screen = openInvite();
        Fragment invite = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // At least one child page must exist, or the loop below would pass without checking
        // anything.
        assertTrue(invite.getChildFragmentManager().getFragments().size() > 0);
        for (Fragment page : invite.getChildFragmentManager().getFragments()) {
            Parcel parcel = Parcel.obtain();
            // writeToParcel throws if any argument value cannot be written to a Parcel, which is
            // what would fail this test; the written bytes are never read back.
            page.requireArguments().writeToParcel(parcel, 0);
            parcel.recycle();
        }
    }

    @Test
    public void savingThePosterWritesItToTheGallery() {
        // Registers MediaStoreRecorder under the media authority and clears its static list of
        // inserts, which otherwise carries over from earlier tests.
        Robolectric.setupContentProvider(MediaStoreRecorder.class, "media");
        MediaStoreRecorder.inserted.clear();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TemplateActivity screen = openInvite();

        findText(screen.getWindow().getDecorView(), "保存海报").performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first insert is checked: its display name and DCIM relative path, plus that
        // some bytes were written.
        assertEquals("da_niu_invite_code.png", MediaStoreRecorder.inserted.get(0).getAsString("_display_name"));
        assertEquals("DCIM/daniu", MediaStoreRecorder.inserted.get(0).getAsString("relative_path"));
        assertTrue(MediaStoreRecorder.written.length() > 0);
    }

    @Test
    public void rewardRecordsShowTheTotalAndLoadTheNextPage() {
        // Index 0 is left unused so ids[i] holds the record id of the invitee numbered i; twelve
        // rewards of 100 each show in the header as a total of 12.00.
        int[] ids = new int[13];
        for (int i = 1; i <= 12; i++) {
            ids[i] = InviteRoutes.addInvitee(state, uid, "好友" + i + "注册成功", 100);
        }
        TemplateActivity screen = openInvite();
        showTab(screen, 1);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "好友12注册成功") != null);
        assertNotNull(findText(root, "恭喜您，一共获得邀请奖励：12.00"));
        // The first page is requested with latest_id=0 and a limit of 10, so it holds 10 of the 12
        // records.
        assertTrue(requests().contains("invite/list?latest_id=0&limit=10"));

        // the first page ends with 好友3; scrolling to its end asks for the records after it
        RecyclerView records = screen.findViewById(R.id.inr_recycler);
        InviteRecordAdapter adapter = (InviteRecordAdapter) records.getAdapter();
        assertEquals(10, adapter.getData().size());
        // Reaching the last row triggers the next load; the list must then hold all 12, two more
        // than the first page.
        records.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 12);
        assertTrue(requests().contains("invite/list?latest_id=" + ids[3] + "&limit=10"));
    }

    @Test
    public void aShortFirstPageShowsTheEmptyView() {
        TemplateActivity screen = openInvite();
        showTab(screen, 1);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "暂无数据") != null);
        assertNotNull(findText(root, "恭喜您，一共获得邀请奖励：0.00"));
    }

    @Test
    public void theRulesListTheTasksAndNumberedRules() {
        TemplateActivity screen = openInvite();
        showTab(screen, 2);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "邀请任务") != null);
        assertNotNull(findText(root, "好友首次充值"));
        assertNotNull(findText(root, "+5拇指分"));
        LinearLayout rules = screen.findViewById(R.id.ine_layout);
        // the title, the task list and three rules
        assertEquals(5, rules.getChildCount());
        // Child 4 is the last of the three rules; its point view shows the rule's number and its
        // content view the rule's text.
        assertEquals("3", text(rules.getChildAt(4).findViewById(R.id.vit_point)));
        assertEquals("同一设备仅可被邀请一次", text(rules.getChildAt(4).findViewById(R.id.vit_content)));
    }
}
