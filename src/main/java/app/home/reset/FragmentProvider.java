/*
 * Function0 that returns the fragment given at construction on every invoke; PasswordResetFragment
 * wraps itself in one for its ViewModelStoreProvider.
 */
package app.home.reset;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends x.r.c.k implements Function0<Fragment> {

  public final Fragment fragment;

  @Override
  public Fragment invoke() {
    return this.fragment;
  }

  public FragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
