/*
 * Binds a feed row that shows a list of adverts as a rotating banner. The row's height is set from
 * one advert's proportions, a fresh indicator is sized and swapped into the banner, and the banner
 * gets a new AdvertAdapter over the whole advert list, so each bind rebuilds both the indicator
 * and the adapter.
 */
package app.feed.item.holder;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.feed.item.AdvertsItem;
import app.feed.item.FeedItem;
import app.feed.item.FeedViewHolder;
import app.home.AppModel;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Advert;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.Indicator;
import com.to.aboomy.pager2banner.IndicatorView;

import java.util.Objects;

import app.util.ResultUtils;
import ui.base.BaseFragment2;

public final class AdvertsHolder extends FeedViewHolder {

  public AdvertsHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.adapter_home_adverts, parent, false));
  }

  @Override
  public void bind(BaseFragment2 fragment, AppModel app, int position, FeedItem last, FeedItem current, FeedItem next) {
    AdvertsItem item = (AdvertsItem) current;
    // This one advert sets the height and rotation time for the whole banner, whichever advert is
    // on screen.
    Advert advert = x.n.e_2.g(item.adverts);
    View itemView = this.itemView;
    Context context = itemView.getContext();
    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
    int widthPixels = displayMetrics.widthPixels;
    // For example, a 1080-pixel screen with a 30-pixel margin on each side gives 1080 - 60 = 1020.
    // An advert of 750 by 300 then gets 300 * 1020 / 750 = 408 pixels of height, with integer
    // division truncating any remainder. An advert width of zero would throw.
    int bannerWidth = widthPixels
        - itemView.getContext().getResources().getDimensionPixelSize(R.dimen.home_cell_margin_lr) * 2;
    // keep the advert's aspect ratio across the available width
    layoutParams.height = advert.getHeight() * bannerWidth / advert.getWidth();

    IndicatorView indicator = new IndicatorView(fragment.requireContext());
    // move the paired value along while both still match
    if (indicator.k == indicator.m) {
      indicator.m = 3.0F;
    }
    indicator.k = 3.0F;
    int size = indicator.e(2.0F);
    if (indicator.j == indicator.l) {
      indicator.l = size;
    }
    indicator.j = size;
    indicator.n = indicator.e(6.0F);

    Banner banner = (Banner) ResultUtils.findViewById(this, R.id.banner);
    Objects.requireNonNull(banner);
    banner.f = advert.getRotationTime() * 1000L;
    Indicator oldIndicator = banner.c;
    if (oldIndicator != null) {
      banner.removeView(oldIndicator.getView());
    }
    banner.c = indicator;
    banner.addView(indicator.getView(), banner.c.getParams());
    banner.setAdapter(new AdvertAdapter(fragment, item.adverts));
  }
}
