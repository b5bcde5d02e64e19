// R8 name of androidx.lifecycle.LifecycleOwner.
package v.n;

import androidx.lifecycle.LifecycleOwner;

public interface m extends LifecycleOwner {
}
