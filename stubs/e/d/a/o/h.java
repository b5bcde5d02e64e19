// R8 name of com.bumptech.glide.manager.Lifecycle.
package e.d.a.o;

import com.bumptech.glide.manager.Lifecycle;

public interface h extends Lifecycle {
}
