/*
 * Wraps a fragment as a no-argument function returning it, so ViewModelStoreProvider can take that
 * fragment as its store owner.
 */
package app.event.overview;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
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
