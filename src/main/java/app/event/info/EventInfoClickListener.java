/*
 * Routes clicks from several views of EventInfoFragment to one of three actions chosen by kind.
 * Kind 0 toggles the appointment, kind 1 goes back, and kind 2 closes the inline video player and
 * restores the page chrome. The fragment is held as Object and cast to EventInfoFragment in every
 * branch, so only that fragment type may be passed.
 */
package app.event.info;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.veldador.kirin.R;
import com.veldador.kirin.widget.video.StandardCoverGSYVideoPlayer;

import app.home.AppModel;
import app.nav.NavigationHelper;

/**
 * Since a number of views need {@link View#setOnClickListener(View.OnClickListener)} attached, use one
 * handler for all click listeners and use the `kind` property to select the action:
 * 0 appoints, 1 goes back, 2 closes the video player.
 */
public final class EventInfoClickListener implements View.OnClickListener {

    public EventInfoClickListener(int kind, Object fragment) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // When AppModel reports an invalid token, a NavigationHelper for the fragment is
                // passed to Z1 in place of the appoint request, and the branch then breaks.
                if (!((AppModel) ((EventInfoFragment) fragment).appViewModel.getValue()).isTokenValid()) {
                    EventInfoFragment fragment = ((EventInfoFragment) this.fragment);

                    v.u.s.Z1(new NavigationHelper(fragment, null));
                } else {
                    // opType is "1" unless appointState is 1, in which case it is "2".
                    // ResponseHandler flips appointState after each successful response, so the
                    // next click sends the other value.
                    String opType = "1";
                    if ((((EventInfoFragment) fragment).appointState) == 1) {
                        opType = "2";
                    }

                    EventViewModel vm = ((EventInfoFragment) fragment).getEventViewModel();
                    String matchId = ((EventInfoFragment) fragment).getMatchId();
                    v.u.s.L1(vm, null, null, new AppointTask(vm, opType, matchId, null), 3);
                    return;
                }

                break;
            case 1:
                (((EventInfoFragment) fragment)).k0().onBackPressed();
                return;
            case 2:
                // Hides the player, shows the appoint button, back button, app bar and toolbar
                // again, and then releases the player. The second video_player lookup returns the
                // same instance, which findCachedView has cached.
                StandardCoverGSYVideoPlayer _player2 = (StandardCoverGSYVideoPlayer) ((EventInfoFragment) fragment).findCachedView(R.id.video_player);
                _player2.setVisibility(View.GONE);
                ImageView _appoint = (ImageView) ((EventInfoFragment) fragment).findCachedView(R.id.event_appoint_btn);
                _appoint.setVisibility(View.VISIBLE);
                ImageView _back = (ImageView) ((EventInfoFragment) fragment).findCachedView(R.id.back_btn);
                _back.setVisibility(View.VISIBLE);
                AppBarLayout _appBar = (AppBarLayout) ((EventInfoFragment) fragment).findCachedView(R.id.app_bar);
                _appBar.setVisibility(View.VISIBLE);
                MaterialToolbar _toolbar = (MaterialToolbar) ((EventInfoFragment) fragment).findCachedView(R.id.toolbar);
                _toolbar.setVisibility(View.VISIBLE);
                StandardCoverGSYVideoPlayer _video_player = (StandardCoverGSYVideoPlayer) ((EventInfoFragment) fragment).findCachedView(R.id.video_player);
                _video_player.release();
                Activity activity = ((EventInfoFragment) fragment).k0();
                Window window = activity.getWindow();
                // leave fullscreen
                window.clearFlags(1024);

                return;
            // Any kind other than 0, 1 or 2 throws a NullPointerException, because throw null
            // raises one.
            default:
                throw null;
        }



    }

    /**
     * kind is fixed at construction and picks the switch branch; fragment must be an
     * EventInfoFragment.
     */
    public final int kind;
    public final Object fragment;
}
