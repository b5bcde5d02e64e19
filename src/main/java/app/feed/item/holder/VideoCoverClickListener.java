/*
 * Starts playback from a video cell's cover. It hides the cover's start image, reveals the
 * player's own start view and then clicks that view from code, so the player's normal start
 * handling runs.
 */
package app.feed.item.holder;

import android.view.View;
import android.widget.ImageView;

import com.veldador.kirin.R;
import com.veldador.kirin.widget.video.StandardCoverGSYVideoPlayer;

import moe.codeest.enviews.ENPlayView;

public final class VideoCoverClickListener implements View.OnClickListener {

  public final StandardCoverGSYVideoPlayer player;

  public VideoCoverClickListener(StandardCoverGSYVideoPlayer player) {
     this.player = player;
  }

  @Override
  public final void onClick(View v) {
     // Each view is fetched from the player by id, so a missing id would throw a
     // NullPointerException here.
     ImageView startCover = (ImageView)this.player.findCachedView(R.id.start_cover);
     startCover.setVisibility(View.GONE);
     ENPlayView start = (ENPlayView)this.player.findCachedView(R.id.start);
     start.setVisibility(View.VISIBLE);
     ((ENPlayView)this.player.findCachedView(R.id.start)).performClick();
  }
}
