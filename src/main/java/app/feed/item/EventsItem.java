/*
 * Feed row wrapping one Events value for the adapter's events holder.
 */
package app.feed.item;

import com.veldador.kirin.service.model.Events;

public final class EventsItem extends FeedItem {
    public final Events events;

    public EventsItem(Events events) {
        this.events = events;
    }

}
