/*
 * Toolbar navigation click handler for the article screen; a click calls onBackPressed on what the
 * fragment's k0() returns.
 */
package app.article.info;

import android.view.View;

public final class ArticleBackClickListener implements View.OnClickListener {

    public final ArticleInfoFragment fragment;

    public ArticleBackClickListener(ArticleInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.k0().onBackPressed();
    }
}
