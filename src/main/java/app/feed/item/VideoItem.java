/*
 * Feed row carrying one video, drawn by VideoViewHolder.
 */
package app.feed.item;

import com.veldador.kirin.service.model.Video;

public final class VideoItem extends FeedItem {
    public final Video video;

    public VideoItem(Video video) {
        this.video = video;
    }

}
