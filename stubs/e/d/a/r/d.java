// R8 name of com.bumptech.glide.request.RequestListener.
package e.d.a.r;

import com.bumptech.glide.request.RequestListener;

public interface d<R> extends RequestListener<R> {
}
