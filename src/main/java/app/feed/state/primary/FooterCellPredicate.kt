/*
 * Matches the footer cell, a LoadingItem, so it can be removed from a feed list.
 */
package app.feed.state.primary

import app.feed.item.FeedItem
import app.feed.item.LoadingItem

internal object FooterCellPredicate : (FeedItem) -> Boolean {
    override fun invoke(cell: FeedItem): Boolean {
        return cell is LoadingItem
    }
}
