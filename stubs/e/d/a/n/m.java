// R8 name of com.bumptech.glide.load.Key: holds the real key.
package e.d.a.n;

import com.bumptech.glide.load.Key;

public class m {
    public final Key key;

    public m(Key key) {
        this.key = key;
    }
}
