// R8 name of androidx.lifecycle.LifecycleObserver.
package v.n;

import androidx.lifecycle.LifecycleObserver;

public interface l extends LifecycleObserver {
}
