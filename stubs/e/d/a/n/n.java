// R8 name of com.bumptech.glide.load.Option (a final class): holds the real option.
package e.d.a.n;

import com.bumptech.glide.load.Option;

@SuppressWarnings("rawtypes")
public final class n {
    public final Option option;

    public n(Option option) {
        this.option = option;
    }
}
