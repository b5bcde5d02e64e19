/*
 * Builds the view for a single advert cell and clips its image to a rounded rectangle. The outline
 * provider is set once in the constructor, and because it reads the view's width and height each
 * time the outline is requested, the rounding follows whatever size the image is later laid out
 * at.
 */
package app.feed.item.holder;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;

import java.util.Objects;

import app.util.ResultUtils;

public final class AdvertHolder extends RecyclerView.ViewHolder {

  public AdvertHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.adapter_home_advert, parent, false)
    );

    ImageView image = (ImageView) ResultUtils.findViewById(this, com.umeng.umcrash.R.id.image);
    Objects.requireNonNull(image);

    // clip the advert image to rounded corners
    image.setOutlineProvider(new RoundedOutlineProvider(image));
    image.setClipToOutline(true);
  }

  public static final class RoundedOutlineProvider extends ViewOutlineProvider {

    public final ImageView imageView;

    public RoundedOutlineProvider(ImageView i) {
      this.imageView = i;
    }

    @Override
    public void getOutline(View view, Outline outline) {
      Objects.requireNonNull(outline);
      Objects.requireNonNull(view);
      int width = view.getWidth();
      int height = view.getHeight();
      // The radius comes from a dimension resource that getDimension has already converted to
      // pixels, so it scales with screen density.
      Context context = this.imageView.getContext();
      outline.setRoundRect(0, 0, width, height, context.getResources()
          .getDimension(R.dimen.home_cell_rounded_corners));
    }

  }
}
