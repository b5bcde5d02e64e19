/*
 * Gives a view a rounded-rectangle outline that covers its full width and height, with the corner
 * radius read from a dimension resource, so a view that clips to its outline gets rounded corners.
 */
package app.event.video;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.veldador.kirin.R;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final View clipView;

    public RoundedOutlineProvider(View clipView) {
        super();
        this.clipView = clipView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        int height = view.getHeight();
        // The radius is read through clipView's context rather than the view passed in;
        // VideoViewHolder passes the same view for both.
        Context context = clipView.getContext();
        outline.setRoundRect(0, 0, width, height,
                context.getResources().getDimension(R.dimen.event_info_video_rounded_corners));
    }
}
