// R8 name of androidx.lifecycle.ViewModelStoreOwner.
package v.n;

import androidx.lifecycle.ViewModelStoreOwner;

public interface h0 extends ViewModelStoreOwner {
}
