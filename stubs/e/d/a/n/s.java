// R8 name of com.bumptech.glide.load.Transformation.
package e.d.a.n;

import com.bumptech.glide.load.Transformation;

public interface s<T> extends Transformation<T> {
}
