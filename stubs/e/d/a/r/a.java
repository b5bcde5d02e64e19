// R8 name of com.bumptech.glide.request.BaseRequestOptions as the code calls it:
// y(transformation, true) = transform(transformation).
package e.d.a.r;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public interface a<T> {
    T y(Transformation<Bitmap> transformation, boolean required);
}
