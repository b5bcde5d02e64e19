/*
 * Shows the picked images in a horizontal row and adds an add slot while there is room. Each row
 * binds either a Glide-loaded, center-cropped thumbnail with a visible delete button, or the add
 * icon, whose tap starts the gallery flow. Deletes go through ImageRemover, which edits the shared
 * images list and notifies this adapter.
 */
package app.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.umeng.umcrash.R;

import java.io.File;
import java.util.List;

import camera.capture.CameraCapture;
import v.u.s;

public final class ImageAdapter extends RecyclerView.Adapter {

	/* **********************************************************************************************
	 * FIELDS
	 * *********************************************************************************************/

	public final CameraCapture client;
	public final List<File> images;

	/* **********************************************************************************************
	 * OVERRIDES
	 * *********************************************************************************************/

	/**
	 * Shows an extra "add" slot while fewer than three images are picked.
	 */
	@Override
	public int getItemCount() {
		// For example, 0 images give 1 item, 2 give 3 (the last one is the add slot), and 3 give 3
		// with no add slot.
		return images.size() < 3 ? images.size() + 1 : images.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
							   int viewType) {
		return new ImageViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
				  int position) {
		ImageViewHolder imageHolder = (ImageViewHolder) holder;
		CameraCapture client = this.client;
		// Positions past the end of the list are the add slot, marked by a null file.
		File file = position < images.size() ? images.get(position) : null;
		ImageRemover onDelete = new ImageRemover(this);
		ImageView image = (ImageView) s.E0(imageHolder, R.id.image);
		if (file != null) {
			Glide.with(image).load(file).centerCrop().into(image);
			// The listener is cleared because holders are recycled, and a holder that last showed
			// the add slot would otherwise still open the gallery.
			image.setOnClickListener(null);
		} else {
			image.setImageResource(com.veldador.kirin.R.drawable.ic_feedback_add);
			image.setOnClickListener(new GalleryClickListener(image, file, client));
		}
		ImageView imageDelete = (ImageView) s.E0(imageHolder, com.veldador.kirin.R.id.image_delete);
		imageDelete.setVisibility(file != null ? View.VISIBLE : View.GONE);
		// Also set for the add slot, where the null file makes the click do nothing and the button
		// is hidden.
		imageDelete.setOnClickListener(new DeleteClickListener(file, onDelete));
	}

	/* **********************************************************************************************
	 * UTILS
	 * *********************************************************************************************/

	public ImageAdapter(CameraCapture client,
						List<File> images) {
		this.client = client;
		this.images = images;
	}
}
