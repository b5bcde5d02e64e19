/*
 * Feed row carrying a single article for the feed adapter to display.
 */
package app.feed.item;

import com.veldador.kirin.service.model.Article;

public final class ArticleItem extends FeedItem {
    public final Article article;

    public ArticleItem(Article article) {
        this.article = article;
    }

}
