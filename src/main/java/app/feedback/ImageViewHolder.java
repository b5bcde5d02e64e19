/*
 * Holds one row inflated from adapter_feedback_image without attaching it to the parent, as
 * RecyclerView requires. ImageAdapter looks up its image and delete views by id.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

	public ImageViewHolder(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout
			.adapter_feedback_image, parent, false));
	}
}
