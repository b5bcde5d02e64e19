/*
 * Outlines a size as a closed path: vertical left edge, full top edge, and a right edge slanting
 * in by half the height at the bottom.
 */
package app.event.overview.cell;

import android.graphics.Path;

public final class ParallelogramShape implements e.f.a.a.a.b.a {
    @Override
    public Path a(int width, int height) {
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        float bottom = (float) height;
        path.lineTo(0.0f, bottom);
        // Width 100 and height 40 put this corner at x 80.
        path.lineTo(((float) width) - (((float) height) / 2.0f), bottom);
        path.lineTo((float) width, 0.0f);
        path.close();
        return path;
    }

    @Override
    public boolean b() {
        return false;
    }
}
