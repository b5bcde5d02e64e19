/*
 * Marker row with no data, which the adapter renders with MoreViewHolder.
 */
package app.feed.item;

public final class LoadingItem extends FeedItem {
    public static final LoadingItem INSTANCE = new LoadingItem();

    public LoadingItem() {
    }
}
