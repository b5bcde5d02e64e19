/*
 * Handles a tap on a feed video's cover image. It hides the cover, makes the player's start view
 * visible and then performs a click on it. One tap therefore both removes the cover and runs the
 * start view's own click handling.
 */
package app.feed.item.holder;

import android.view.View;
import android.widget.ImageView;

import com.veldador.kirin.R;
import com.veldador.kirin.widget.video.StandardCoverGSYVideoPlayer;

import moe.codeest.enviews.ENPlayView;

/**
 * {@link View.OnClickListener} that finds the `start` view after the cover is hidden, and calls
 * {@link android.view.View#performClick()}.
 */
public final class CoverPlayClickListener implements View.OnClickListener {
    public final StandardCoverGSYVideoPlayer player;

    public CoverPlayClickListener(StandardCoverGSYVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        ImageView _coverView = (ImageView) player.findCachedView(R.id.start_cover);
        ImageView coverView = _coverView;
        coverView.setVisibility(View.GONE);
        ENPlayView _play = (ENPlayView) player.findCachedView(R.id.start);
        ENPlayView play = _play;
        // VideoViewHolder leaves the start view INVISIBLE, so it is shown here before performClick
        // is called.
        play.setVisibility(View.VISIBLE);
        play = (ENPlayView) player.findCachedView(R.id.start);
        play.performClick();
    }
}
