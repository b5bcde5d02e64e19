/*
 * Handles a tap on an advert image by opening either an article or a link in the fragment's
 * activity, depending on the advert's link type.
 */
package app.feed.item.holder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.veldador.kirin.service.model.Advert;

import app.util.ResultUtils;
import ui.base.BaseFragment2;

public final class AdvertClickListener implements View.OnClickListener {

  public final Advert advert;
  public final BaseFragment2 fragment;

  public AdvertClickListener(Advert advert, BaseFragment2 fragment) {
    this.advert = advert;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // link type 1 opens an article, 2 opens the link url
    switch(this.advert.getLinkType()) {
      case 1:
        CharSequence articleId = this.advert.getArticleId();
          // An advert of type 1 with a null or empty article id does nothing, and any link type
          // other than 1 or 2 is ignored as well.
          if (articleId != null && articleId.length() != 0) {
            FragmentActivity activity = this.fragment.requireActivity();
            ResultUtils.openArticle(activity, advert.getArticleId());
          }
        break;
      case 2:
        FragmentActivity activity = this.fragment.requireActivity();
        ResultUtils.openUrl(activity, advert.getLinkUrl(), null, 2);
    }
  }
}
