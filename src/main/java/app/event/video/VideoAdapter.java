/*
 * RecyclerView list adapter for a match's videos. Each row is a VideoViewHolder whose cover image
 * is loaded from the video's cover address, and tapping the cover hands the video and the hosting
 * fragment to a VideoClickListener. New lists are compared with diffCallback.
 */
package app.event.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.veldador.kirin.R;
import com.veldador.kirin.service.model.Video;

import ui.base.BaseFragment;

import v.u.s;

public final class VideoAdapter extends ListAdapter {
    /**
     * Both checks use equals, so a video whose fields changed is treated as a different item and
     * is removed and re-added rather than updated in place.
     */
    public static final DiffUtil.ItemCallback<Video> diffCallback = new DiffUtil.ItemCallback<Video>() {
        @Override
        public boolean areItemsTheSame(Video oldItem, Video newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(Video oldItem, Video newItem) {
            return oldItem.equals(newItem);
        }
    };
    public final BaseFragment fragment;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        BaseFragment fragment = this.fragment;
        Video video = (Video) getItem(position);
        View view = s.E0(holder, R.id.cover);
        ImageView cover = (ImageView) view;
        ((e.d.a.h) e.d.a.c.f(cover).q(video.getCover()).c()).H(cover);
        // A new listener is set on every bind, so a recycled cover responds to the video bound now
        // and not to the one it showed before.
        cover.setOnClickListener(new VideoClickListener(video, fragment));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(parent);
    }

    public VideoAdapter(BaseFragment fragment) {
        super(diffCallback);
        this.fragment = fragment;
    }
}
