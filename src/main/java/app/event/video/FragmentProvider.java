/*
 * Wraps one fragment in a zero-argument Kotlin function that returns that same fragment on every
 * call, for use where an owner producer is expected.
 */
package app.event.video;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public Fragment invoke() {
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        // The 0 passed to Lambda is the function's arity, matching Function0.
        super(0);
        this.fragment = fragment;
    }
}
