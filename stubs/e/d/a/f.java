// R8 name of com.bumptech.glide.Priority (an enum): holds the real value.
package e.d.a;

import com.bumptech.glide.Priority;

public final class f {
    public final Priority priority;

    public f(Priority priority) {
        this.priority = priority;
    }
}
