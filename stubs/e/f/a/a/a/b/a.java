// R8 name of ShapeOfView's ClipPathManager.ClipPathCreator: a = createClipPath, b = requiresBitmap.
package e.f.a.a.a.b;

import android.graphics.Path;

import io.github.florent37.shapeofview.manager.ClipPathManager;

public interface a extends ClipPathManager.ClipPathCreator {
    Path a(int width, int height);

    boolean b();

    @Override
    default Path createClipPath(int width, int height) {
        return a(width, height);
    }

    @Override
    default boolean requiresBitmap() {
        return b();
    }
}
