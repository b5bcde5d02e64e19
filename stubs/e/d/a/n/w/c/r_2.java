// R8 name of com.bumptech.glide.load.resource.bitmap.FitCenter.
package e.d.a.n.w.c;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class r_2 extends FitCenter implements e.d.a.n.s<Bitmap> {
}
