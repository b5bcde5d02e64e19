/*
 * Feed row carrying a list of adverts for the adverts holder.
 */
package app.feed.item;

import com.veldador.kirin.service.model.Advert;

import java.util.List;

public final class AdvertsItem extends FeedItem {
    public final List<Advert> adverts;

    public AdvertsItem(List<Advert> adverts) {
        this.adverts = adverts;
    }

}
