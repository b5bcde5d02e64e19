// R8 name of com.bumptech.glide.RequestBuilder: c = centerCrop, D_2 = apply, H = into(ImageView).
package e.d.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

public class h<T> extends RequestBuilder<T> {
    public h(Glide glide, RequestManager manager, Class<T> transcodeClass, Context context) {
        super(glide, manager, transcodeClass, context);
    }

    @Override
    public h<T> load(String url) {
        return (h<T>) super.load(url);
    }

    public h<T> c() {
        return (h<T>) centerCrop();
    }

    public h<T> D_2(BaseRequestOptions<?> options) {
        return (h<T>) apply(options);
    }

    public void H(ImageView view) {
        into(view);
    }
}
