// R8 name of androidx.lifecycle.ViewModelStore.
package v.n;

import androidx.lifecycle.ViewModelStore;

public class g0 extends ViewModelStore {
}
