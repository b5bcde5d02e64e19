// R8 name of androidx.lifecycle.ViewModelStoreOwner, whose getViewModelStore R8 renamed to g. The
// screen and dialog bases implement g with a store of their own (a v.n.g0), kept as long as the
// fragment's own store is.
package v.n;

public interface h0 {
    g0 g();
}
