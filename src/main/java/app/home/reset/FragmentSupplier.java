/*
 * Wraps one fragment as a no-argument Kotlin function that returns that same fragment on every
 * invoke, so ViewModelStoreProvider can fetch it lazily.
 */
package app.home.reset;

import androidx.fragment.app.Fragment;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class FragmentSupplier extends k implements Function0<Fragment> {
   public final Fragment fragment;

   public FragmentSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Fragment invoke() {
      return this.fragment;
   }
}
