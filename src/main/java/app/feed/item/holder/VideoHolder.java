/*
 * Binds a feed row that plays an article's video inline. It sets the title and configures the
 * player with the article's image and video URL. It hides the back button and the player's start
 * view in favour of a cover start image whose click is handed to VideoCoverClickListener. It then
 * sizes the player to 16:9 at full screen width and fills in the view count and relative time.
 */
package app.feed.item.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.feed.item.ArticleItem;
import app.feed.item.FeedItem;
import app.feed.item.FeedViewHolder;
import app.home.AppModel;
import app.util.TimeFormatter;
import com.veldador.kirin.App;
import com.veldador.kirin.service.model.Article;
import com.veldador.kirin.widget.video.StandardCoverGSYVideoPlayer;
import com.umeng.umcrash.R;

import java.util.List;
import java.util.Objects;

import app.util.ResultUtils;
import moe.codeest.enviews.ENPlayView;

import ui.base.BaseFragment2;

public final class VideoHolder extends FeedViewHolder {

  public VideoHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext())
        .inflate(com.veldador.kirin.R.layout.adapter_home_head_video, parent, false));
  }

  @Override
  public void bind(BaseFragment2 fragment, AppModel app, int position, FeedItem last, FeedItem current, FeedItem next) {
    ArticleItem item = (ArticleItem) current;

    Article article = item.article;

    View title = ResultUtils.findViewById(this, R.id.title);
    Objects.requireNonNull(title);
    ((TextView) title).setText(article.getTitle());

    StandardCoverGSYVideoPlayer player = (StandardCoverGSYVideoPlayer)
            ResultUtils.findViewById(this, com.cn.veldador.kirin.R.id.video_player);
    Objects.requireNonNull(player);
    String videoUrl = article.getImage();
    // The article image, or the image list when that image is null, is passed in alongside
    // getVideoUrl; an empty string is not treated as missing.
    if (videoUrl == null) {
      List<String> keyArray = article.getImages();
      videoUrl = x.n.e_2.g(keyArray);
    }

    // The row position is passed in, and this setup runs on every bind, so a recycled player is
    // reconfigured for its current article.
    StandardCoverGSYVideoPlayer.setUp$default(player, "", videoUrl, article.getVideoUrl(), position, null, false, false, false, false, 6, -1, 368);

    ImageView backButton = player.getBackButton();
    backButton.setVisibility(View.GONE);
    ENPlayView start = (ENPlayView)player.findCachedView(com.veldador.kirin.R.id.start);
    start.setVisibility(View.INVISIBLE);
    // show the cover's own start button instead of the player's
    ImageView startCover = (ImageView)player.findCachedView(com.veldador.kirin.R.id.start_cover);
    startCover.setVisibility(View.VISIBLE);
    ((ImageView)player.findCachedView(com.veldador.kirin.R.id.start_cover))
            .setOnClickListener(new VideoCoverClickListener(player));
    ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
    Context context = App.context;
    Objects.requireNonNull(context);
    Resources resources = context.getResources();
    // 16:9 player across the full screen width
    int sixteenth = (layoutParams.width = resources.getDisplayMetrics().widthPixels) / 16;
    layoutParams.height = 9 * sixteenth;
    player.setLayoutParams(layoutParams);

    View vcViews = ResultUtils.findViewById(this, com.veldador.kirin.R.id.vc_views);
    Objects.requireNonNull(vcViews);
    String viewsText = article.getViews() + "   |";
    ((TextView) vcViews).setText(viewsText);

    View time = ResultUtils.findViewById(this, R.id.time);
    Objects.requireNonNull(time);
    // The value is cast to long before multiplying by 1000, so the conversion cannot overflow int.
    String timeText = TimeFormatter.INSTANCE.formatTimeAgo((long)item.article.getCreateTime() * 1000L);
    ((TextView) time).setText(timeText);
  }
}
