/*
 * Opens the detail view for a feed article when its row is tapped, passing the article's id to the
 * fragment's activity. requireActivity throws if the fragment is no longer attached, so the tap
 * must arrive while it still is.
 */
package app.feed.item.holder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.feed.item.ArticleDetailItem;

import app.util.ResultUtils;
import ui.base.BaseFragment2;

public final class ArticleClickListener implements View.OnClickListener {

  public final BaseFragment2 fragment;
  public final ArticleDetailItem item;

  public ArticleClickListener(BaseFragment2 fragment, ArticleDetailItem item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    BaseFragment2 fragment = this.fragment;
    FragmentActivity activity = fragment.requireActivity();
    ResultUtils.openArticle(activity, item.article.getId());
  }
}
