// R8 name of kotlin.Lazy.
package x;

import kotlin.Lazy;

public interface b<T> extends Lazy<T> {
}
