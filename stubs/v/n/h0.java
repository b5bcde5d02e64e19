// R8 name of androidx.lifecycle.ViewModelStoreOwner, whose getViewModelStore R8 renamed to g. The
// screens' store producers cast their owner to it (ui.base.BaseFragment2 implements it).
package v.n;

public interface h0 {
    g0 g();
}
