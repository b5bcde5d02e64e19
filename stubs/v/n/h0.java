// R8 name of androidx.lifecycle.ViewModelStoreOwner, whose getViewModelStore R8 renamed to g. The
// screens' store producers cast their owner to it (ui.base.BaseFragment2 implements it).
package v.n;

import androidx.lifecycle.ViewModelStoreOwner;

public interface h0 extends ViewModelStoreOwner {
    g0 g();
}
