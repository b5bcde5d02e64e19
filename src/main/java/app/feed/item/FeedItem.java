/*
 * Empty base type of the feed rows that FeedAdapter dispatches on by subclass.
 */
package app.feed.item;

public abstract class FeedItem {
}
