/*
 * Binds a VideoItem feed row to a title, an inline GSY video player and a view count. The player
 * is set up with the video's thumbnail and URL, and its back button is hidden. Its start control
 * is replaced by a visible cover image whose CoverPlayClickListener hides the cover and clicks
 * start. The player is sized to the screen width at 16:9, and every looked-up view goes through
 * requireNonNull, so a layout missing any of them throws a NullPointerException.
 */
package app.feed.item.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldador.kirin.App;
import com.veldador.kirin.service.model.Video;
import com.veldador.kirin.widget.video.StandardCoverGSYVideoPlayer;
import com.umeng.umcrash.R;

import java.util.Objects;

import moe.codeest.enviews.ENPlayView;

import app.home.AppModel;
import app.feed.item.FeedItem;
import app.feed.item.FeedViewHolder;
import app.feed.item.VideoItem;
import ui.base.BaseFragment2;
import v.u.s;

public final class VideoViewHolder extends FeedViewHolder {
    public VideoViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(com.veldador.kirin.R.layout.adapter_home_video, parent, false));
    }

    @Override
    public void bind(BaseFragment2 fragment,
              AppModel app, int position,
              FeedItem previous, FeedItem current, FeedItem next) {

        VideoItem feed = (VideoItem) current;

        Video info = feed.video;
        // title is the only id taken from the imported com.umeng.umcrash.R; every other id uses
        // the fully qualified com.veldador.kirin.R.
        TextView title = (TextView) s.E0(this, R.id.title);
        Objects.requireNonNull(title);
        title.setText(info.getTitle());
        StandardCoverGSYVideoPlayer _player = (StandardCoverGSYVideoPlayer) s.E0(this,
                com.veldador.kirin.R.id.video_player);
        Objects.requireNonNull(_player);
        StandardCoverGSYVideoPlayer player = _player;
        StandardCoverGSYVideoPlayer.setUp(
                player, "", info.getThumb(), info.getVideoUrl(),
                position, null, false, false, false, false,
                6, -1, 368
        );
        ImageView backButton = player.getBackButton();
        backButton.setVisibility(View.GONE);
        ENPlayView _sl = (ENPlayView) player.findCachedView(com.veldador.kirin.R.id.start);
        // Start is made INVISIBLE rather than GONE, so it keeps its place in the layout until
        // CoverPlayClickListener shows and clicks it.
        _sl.setVisibility(View.INVISIBLE);
        ImageView _coverView = (ImageView) player.findCachedView(com.veldador.kirin.R.id.start_cover);
        _coverView.setVisibility(View.VISIBLE);
        ((ImageView) player.findCachedView(com.veldador.kirin.R.id.start_cover))
                .setOnClickListener(new CoverPlayClickListener(player));


        ViewGroup.LayoutParams params = player.getLayoutParams();
        // The width comes from App.context's display metrics, not from the parent's width;
        // requireNonNull throws if App.context has not been set.
        Context context = App.context;
        Objects.requireNonNull(context);
        Resources t = context.getResources();
        // full screen width with a 16:9 height
        params.width = t.getDisplayMetrics().widthPixels;
        // The division runs first, so the height is rounded down to a multiple of 9. A width of
        // 1080 gives 1080 / 16 = 67, then 67 * 9 = 603.
        params.height = (params.width / 16) * 9;
        player.setLayoutParams(params);
        TextView _views = (TextView) s.E0(this, com.veldador.kirin.R.id.vc_views);
        Objects.requireNonNull(_views);
        // The view count from getViews is shown with a fixed Chinese suffix appended.
        _views.setText(info.getViews() + "次播放");

        View shareView = s.E0(this, com.veldador.kirin.R.id.vc_share);
        Objects.requireNonNull(shareView);
        ImageView share2 = (ImageView) shareView;
    }
}
