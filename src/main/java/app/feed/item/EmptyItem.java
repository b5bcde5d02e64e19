/*
 * Marker row with no data, which the adapter renders with EndViewHolder.
 */
package app.feed.item;

public final class EmptyItem extends FeedItem {
    public static final EmptyItem INSTANCE = new EmptyItem();

    public EmptyItem() {
    }
}
