/*
 * Binds an article row in the feed: the title, view count, relative creation time and a rounded
 * cover image, and then makes the whole row open the article. Every view is looked up and required
 * to be non-null on each bind, so a layout missing one of these ids fails with a
 * NullPointerException.
 */
package app.feed.item.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.feed.item.ArticleDetailItem;
import app.feed.item.FeedItem;
import app.feed.item.FeedViewHolder;
import app.home.AppModel;
import app.image.RoundedCornersTransform;
import app.util.TimeFormatter;
import com.veldador.kirin.service.model.Article;
import com.umeng.umcrash.R;

import java.util.List;
import java.util.Objects;

import app.util.ResultUtils;
import ui.base.BaseFragment2;

public final class ArticleHolder extends FeedViewHolder {

  public ArticleHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext())
        .inflate(com.veldador.kirin.R.layout.adapter_home_article, parent, false));
  }

  @Override
  public void bind(BaseFragment2 fragment, AppModel app, int position, FeedItem last, FeedItem current, FeedItem next) {
    ArticleDetailItem item = (ArticleDetailItem) current;

    View title = ResultUtils.findViewById(this, R.id.title);
    Objects.requireNonNull(title);
    ((TextView)title).setText(item.article.getTitle());
    View views = ResultUtils.findViewById(this, com.veldador.kirin.R.id.views);
    Objects.requireNonNull(views);
    String viewsText = item.article.getViews() + "   |";
    ((TextView)views).setText(viewsText);
    View time = ResultUtils.findViewById(this, R.id.time);
    Objects.requireNonNull(time);
    // The creation time is cast to long before being multiplied by 1000, so large values cannot
    // overflow int arithmetic on the way to the formatter.
    String timeText = TimeFormatter.INSTANCE.formatTimeAgo((long)item.article.getCreateTime() * 1000L);
    ((TextView)time).setText(timeText);
    View cover = ResultUtils.findViewById(this, com.veldador.kirin.R.id.cover);
    Objects.requireNonNull(cover);
    ImageView imageView = (ImageView)cover;

    Article article = item.article;
    e.d.a.i with = e.d.a.c.f(imageView);
    String src = article.getImage();
    // Only a null image falls back to the image list; an empty string is used as it is.
    if (src == null) {
      List<String> keyArray = article.getImages();
      src = x.n.e_2.g(keyArray);
    }

    with.q(src)
            .D_2(new e.d.a.r.e_2()
                .y(new RoundedCornersTransform(imageView.getContext(), 3), true)).H(imageView);

    // The listener is replaced on every bind, so a recycled row never opens the previous article.
    itemView.setOnClickListener(new ArticleClickListener(fragment, item));
  }
}
