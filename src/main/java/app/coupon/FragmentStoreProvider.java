/*
 * Supplies the store for CouponFragment's lazy AppModel. Each invoke passes the fragment through
 * s.x2 and returns the g0 that StoreHolder.getViewModelStore gives for that result.
 */
package app.coupon;

import androidx.fragment.app.Fragment;

import viewmodel.store.StoreHolder;

import v.n.g0;
import v.u.s;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class FragmentStoreProvider extends k implements Function0<g0> {
    public final Fragment fragment;

    public FragmentStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final g0 invoke() {
        return StoreHolder.getViewModelStore(s.x2(this.fragment));
    }
}
