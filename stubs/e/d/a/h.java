// R8 name of com.bumptech.glide.RequestBuilder with the calls the decompiled code makes under R8
// names: it keeps the model (F, set by the load calls I/J/K/L), the listeners (G) and the options,
// and H (into) hands them to the real Glide request.
package e.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class h<TranscodeType> extends e.d.a.r.a<h<TranscodeType>> {
    public final c glide;
    public final i manager;
    public final Class<TranscodeType> transcodeClass;
    public final Context context;
    /** The model to load. */
    public Object F;
    /** The request listeners, or null. */
    public List G;
    /** Whether a model was set. */
    public boolean I;

    public h(c glide, i manager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        this.manager = manager;
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    /** centerCrop() */
    @Override
    public h<TranscodeType> c() {
        return (h<TranscodeType>) super.c();
    }

    /** addListener(listener) */
    public h<TranscodeType> C(e.d.a.r.d listener) {
        if (listener != null) {
            if (G == null) {
                G = new ArrayList<>();
            }
            G.add(listener);
        }
        return this;
    }

    /** apply(options) */
    public h<TranscodeType> D_2(e.d.a.r.a other) {
        options = options.apply(other.options);
        return this;
    }

    /** load(bitmap) */
    public h<TranscodeType> I(Bitmap bitmap) {
        return K(bitmap);
    }

    /** load(file) */
    public h<TranscodeType> J(File file) {
        return K(file);
    }

    /** load(model) */
    public h<TranscodeType> K(Object model) {
        F = model;
        I = true;
        return this;
    }

    /** load(url) */
    public h<TranscodeType> L(String url) {
        return K(url);
    }

    /** into(view): starts the load into view. */
    public ViewTarget<ImageView, TranscodeType> H(ImageView view) {
        RequestBuilder<TranscodeType> request = manager.real().as(transcodeClass).load(F).apply(options);
        if (G != null) {
            for (Object listener : G) {
                request = request.addListener((e.d.a.r.d<TranscodeType>) listener);
            }
        }
        return request.into(view);
    }

    @Override
    public h<TranscodeType> clone() {
        try {
            h<TranscodeType> copy = (h<TranscodeType>) super.clone();
            copy.options = options.clone();
            copy.G = G == null ? null : new ArrayList<>(G);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
