/*
 * Row holder that inflates the video item layout and gives its clip view a rounded outline with
 * clipping turned on.
 */
package app.event.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;

import v.u.s;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public VideoViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches rows itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_event_video_ls, parent, false));
        View clipView = s.E0(this, R.id.clip);

        // Add a rounded outline
        clipView.setOutlineProvider(new RoundedOutlineProvider(clipView));
        // Clip the view to its outline
        clipView.setClipToOutline(true);
    }
}
