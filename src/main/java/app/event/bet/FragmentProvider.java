/*
 * Returns the fragment given at construction on every invoke. BetListDialog wraps it in
 * ViewModelStoreProvider kind 1 as the store owner source.
 */
package app.event.bet;

import androidx.fragment.app.Fragment;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends k implements Function0<Fragment> {
   public final Fragment fragment;

   public FragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }
}
