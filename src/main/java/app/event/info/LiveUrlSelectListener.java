/*
 * Switches the event screen into playback of the live source at index i. It makes the window
 * fullscreen, hides the toolbar, app bar, back button and appoint button, and shows the video
 * player. It then sets up the player with the chosen entry's name and URL and starts it by
 * clicking its start button. The URL list comes from the EventInfo captured when EventInfoBinder
 * created this listener.
 */
package app.event.info;

import android.app.Activity;
import android.view.Window;
import android.widget.ImageView;

import app.event.live.dialog.LiveDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.EventInfo;
import com.veldador.kirin.widget.video.StandardCoverGSYVideoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class LiveUrlSelectListener implements LiveDialog.OnLiveSelectListener {
    public final EventInfoFragment fragment;
    public final EventInfo eventInfo;

    public LiveUrlSelectListener(EventInfoFragment eventInfoFragment, EventInfo eventInfo2) {
        this.fragment = eventInfoFragment;
        this.eventInfo = eventInfo2;
    }

    @Override
    public void onLiveSelected(int i) {
        Activity activity = this.fragment.k0();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "requireActivity().window");
        Intrinsics.checkNotNullParameter(window, "window");
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; nothing in this listener clears it
        // again.
        window.addFlags(1024);
        MaterialToolbar materialToolbar = (MaterialToolbar) this.fragment.findCachedView(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(materialToolbar, "toolbar");
        materialToolbar.setVisibility(4);
        StandardCoverGSYVideoPlayer standardCoverGSYVideoPlayer = (StandardCoverGSYVideoPlayer) this.fragment.findCachedView(R.id.video_player);
        Intrinsics.checkNotNullExpressionValue(standardCoverGSYVideoPlayer, "video_player");
        standardCoverGSYVideoPlayer.setVisibility(0);
        ImageView imageView = (ImageView) this.fragment.findCachedView(R.id.event_appoint_btn);
        Intrinsics.checkNotNullExpressionValue(imageView, "event_appoint_btn");
        imageView.setVisibility(8);
        ImageView imageView2 = (ImageView) this.fragment.findCachedView(R.id.back_btn);
        Intrinsics.checkNotNullExpressionValue(imageView2, "back_btn");
        imageView2.setVisibility(4);
        // The app bar and the appoint button become GONE and stop taking layout space, while the
        // toolbar and back button are only INVISIBLE and keep theirs.
        AppBarLayout appBarLayout = (AppBarLayout) this.fragment.findCachedView(R.id.app_bar);
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "app_bar");
        appBarLayout.setVisibility(8);
        // i indexes the captured getLiveUrlInfo() list, which is read twice, once for the name and
        // once for the URL. An index outside the list throws IndexOutOfBoundsException from
        // List.get.
        StandardCoverGSYVideoPlayer.setUp((StandardCoverGSYVideoPlayer) this.fragment.findCachedView(R.id.video_player), this.eventInfo.getLiveUrlInfo().get(i).getName(), null, this.eventInfo.getLiveUrlInfo().get(i).getUrl(), 0, null, true, false, false, true, 0, 0, 1688);
        StandardCoverGSYVideoPlayer standardCoverGSYVideoPlayer2 = (StandardCoverGSYVideoPlayer) this.fragment.findCachedView(R.id.video_player);
        Intrinsics.checkNotNullExpressionValue(standardCoverGSYVideoPlayer2, "video_player");
        // The click runs after setUp so that it acts on the source just configured.
        standardCoverGSYVideoPlayer2.getStartButton().performClick();
    }
}
