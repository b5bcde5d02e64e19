// R8 name of com.bumptech.glide.request.RequestOptions; y is transform (required) or
// optionalTransform.
package e.d.a.r;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class e_2 extends RequestOptions implements a<e_2> {
    @Override
    public e_2 y(Transformation<Bitmap> transformation, boolean required) {
        return (e_2) (required ? transform(transformation) : optionalTransform(transformation));
    }
}
