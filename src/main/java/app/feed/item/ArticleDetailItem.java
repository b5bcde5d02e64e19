package app.feed.item;

import com.veldador.kirin.service.model.Article;

/**
 * Article row that FeedAdapter rebinds after every list submission.
 */
public final class ArticleDetailItem extends FeedItem {
    public final Article article;

    public ArticleDetailItem(Article article) {
        this.article = article;
    }

    /** The article, under the names the Kotlin view models read it by. */
    public Article getContent() {
        return article;
    }

    public Article getValue() {
        return article;
    }

}
