/*
 * Opens a BaseFragment2 destination inside TemplateActivity for a result, working from either an
 * activity or a fragment. The constructor used fixes the Navigator once. navigate checks its
 * arguments, copies the pair array and hands it on. The navigator then builds the Intent from the
 * destination and the pairs and starts it with the request code.
 */
package app.nav;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.veldador.kirin.nav.TemplateActivity;

import ui.base.BaseActivity;
import ui.base.BaseFragment2;

import java.util.Arrays;

import x.r.c.f;
import kotlin.jvm.internal.Intrinsics;

/**
 * Very simple navigation helper
 */
public class NavigationHelper {

    /**
     * Set once in the constructor, and the implementation it holds decides whose
     * startActivityForResult receives the result.
     */
    public final Navigator navigator;

    public NavigationHelper(BaseActivity activity, f marker) {
        this.navigator = new ActivityNavigator(activity);
    }

    public NavigationHelper(BaseFragment2 fragment, f marker) {
        this.navigator = new FragmentNavigator(fragment);
    }

    public final void navigate(Class<? extends BaseFragment2> destination, int requestCode, x.e_2<String, ? extends Object>... args) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(args, "args");
        // The navigator gets its own copy of the varargs array, so changes it makes to the array
        // do not reach the caller's.
        navigator.navigate(destination, requestCode, Arrays.copyOf(args, args.length));
    }

    public interface Navigator {
        void navigate(Class<? extends BaseFragment2> destination, int requestCode, x.e_2<String, ? extends Object>... args);
    }

    public final class ActivityNavigator implements Navigator {

        public final BaseActivity activity;

        public ActivityNavigator(BaseActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
        }

        @Override
        public void navigate(Class<? extends BaseFragment2> destination, int requestCode, x.e_2<String, ? extends Object>... args) {
            Intrinsics.checkNotNullParameter(destination, "destination");
            Intrinsics.checkNotNullParameter(args, "args");
            Intent intent = TemplateActivity.newIntent(activity, destination, x.e_2.pairs(args));
            // The result comes back to this activity's onActivityResult with requestCode.
            activity.startActivityForResult(intent, requestCode);
        }
    }


    public final class FragmentNavigator implements Navigator {
        public final BaseFragment2 fragment;

        public FragmentNavigator(BaseFragment2 fragment) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            this.fragment = fragment;
        }

        @Override
        public void navigate(Class<? extends BaseFragment2> destination, int requestCode, x.e_2<String, ? extends Object>... args) {
            Intrinsics.checkNotNullParameter(destination, "destination");
            Intrinsics.checkNotNullParameter(args, "args");
            Fragment target = fragment;
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // navigation from a fragment must happen while it is attached.
            Context context = target.requireContext();
            Intent intent = TemplateActivity.newIntent(context, destination, x.e_2.pairs(args));
            // Started from the fragment, so the result is delivered to the fragment's
            // onActivityResult and not only to the host activity.
            target.startActivityForResult(intent, requestCode);
        }
    }

    /** The same, with the arguments as kotlin.Pair, as Kotlin and part of the Java pass them. */
    @SafeVarargs
    public final void navigate(Class<? extends BaseFragment2> destination, int requestCode, kotlin.Pair<String, ? extends Object>... args) {
        // Each Pair becomes an x.e_2 with the same first and second values in the same order, and
        // an empty array gives an empty one.
        x.e_2<String, ? extends Object>[] pairs = new x.e_2[args.length];
        for (int i = 0; i < args.length; i++) {
            pairs[i] = new x.e_2<>(args[i].getFirst(), args[i].getSecond());
        }
        navigate(destination, requestCode, pairs);
    }
}
