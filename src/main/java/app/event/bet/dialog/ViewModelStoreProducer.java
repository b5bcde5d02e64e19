/*
 * Supplies a view model store on demand for EventBetDialog's two lazy view models, with kind
 * choosing the source: 0 asks StoreHolder for the store of s.x2 of a Fragment owner, and 1 invokes
 * a Function0 owner and calls g() on the result cast to h0.
 */
package app.event.bet.dialog;

import androidx.fragment.app.Fragment;

import v.n.g0;
import v.n.h0;
import v.u.s;

import viewmodel.store.StoreHolder;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProducer extends k implements Function0<g0> {
    public final int kind;

    public final Object owner;

    public ViewModelStoreProducer(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final g0 invoke() {
        switch (this.kind) {
            case 0:
                return StoreHolder.getViewModelStore(s.x2((Fragment) this.owner));
            case 1:
                g0 g0Var = ((h0) ((Function0) this.owner).invoke()).g();
                Intrinsics.checkNotNullExpressionValue(g0Var, "ownerProducer().viewModelStore");
                return g0Var;
            // Any other kind throws a NullPointerException.
            default:
                throw null;
        }
    }
}
