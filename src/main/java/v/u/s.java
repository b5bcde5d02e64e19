/*
 * Stateless static helpers under short names. Most pass their arguments straight to
 * app.util.ResultUtils for views, toasts, navigation, dates, sizes and coroutine launches. The
 * rest work directly on Bundle, Context, kotlin.Lazy, strings, collections, jobs and Closeable. L1
 * returns the Job of a launched CoroutineBlock, and V can later cancel that Job.
 */
package v.u;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.NavigationHelper;
import app.util.ResultUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Map;

import kotlin.ExceptionsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

import ui.base.CoroutineBlock;

/**
 * The app's own helpers (app.util.ResultUtils) and the few library calls that stand with them,
 * under the short names the code calls them by.
 */
public final class s {
    private s() {
    }

    public static View E0(RecyclerView.ViewHolder holder, int id) {
        return ResultUtils.findView(holder, id);
    }

    public static Application x2(Fragment fragment) {
        return ResultUtils.requireApplication(fragment);
    }

    public static void K2(Context context, CharSequence msg, int duration, int gravity, int defaults) {
        ResultUtils.showToast(context, msg, duration, gravity, defaults);
    }

    public static void L2(Context context, Object failure, int duration, int gravity, int defaults) {
        ResultUtils.showFailureToast(context, failure, duration, gravity, defaults);
    }

    /**
     * Starts block in viewModel's scope through ResultUtils.launch, passing context, start and
     * defaults through; the returned Job is what V cancels.
     */
    public static Job L1(ViewModel viewModel, Object context, Object start, CoroutineBlock block, int defaults) {
        return ResultUtils.launch(viewModel, context, start, block, defaults);
    }

    public static void Z1(NavigationHelper helper) {
        ResultUtils.navigateToLogin(helper);
    }

    public static void V1(NavigationHelper helper) {
        ResultUtils.navigateToHelpCenter(helper);
    }

    public static void d2(NavigationHelper helper) {
        ResultUtils.navigateToCert(helper);
    }

    public static void c2(NavigationHelper helper) {
        ResultUtils.navigateToWallet(helper);
    }

    public static void W1(NavigationHelper helper, int fundType) {
        ResultUtils.navigateToWalletTransactions(helper, fundType);
    }

    public static void Y1(NavigationHelper helper) {
        ResultUtils.navigateToFeedback(helper);
    }

    public static void a2(NavigationHelper helper) {
        ResultUtils.navigateToRecharge(helper);
    }

    public static void b2(NavigationHelper helper, Serializable message) {
        ResultUtils.navigateToMessage(helper, message);
    }

    public static void e2(NavigationHelper helper, String url, Map<String, String> headers) {
        ResultUtils.navigateToInternalReferer(helper, url, headers);
    }

    public static void f2(NavigationHelper helper, String url, Map<String, String> headers, int defaults) {
        ResultUtils.openUrl(helper, url, headers, defaults);
    }

    public static void X1(NavigationHelper helper, String id) {
        ResultUtils.openEvent(helper, id);
    }

    public static void s2(Fragment fragment) {
        ResultUtils.close(fragment);
    }

    public static Calendar d1(Calendar calendar) {
        return ResultUtils.startOfDay(calendar);
    }

    public static Calendar c1(Calendar calendar) {
        return ResultUtils.startOfMonth(calendar);
    }

    /**
     * Only context and value reach ResultUtils.dp; the two int arguments take no part in the
     * result.
     */
    public static float A(Context context, float value, int unused, int defaults) {
        return ResultUtils.dp(context, value);
    }

    /** Height of the tool bar in px. */
    public static int H0(Context context) {
        return ResultUtils.toolbarHeight(context);
    }

    /** Height of the status bar in px. */
    public static int e1(Context context) {
        return ResultUtils.statusBarHeight(context);
    }

    public static void I2(Activity activity, boolean light) {
        ResultUtils.lightStatusBar(activity, light);
    }

    /** Puts each pair into bundle, keeping the value's type. */
    public static Bundle t2(Bundle bundle, Pair<String, ?>... pairs) {
        // Pairs are put in order, so a key given twice keeps its later value; with no pairs the
        // bundle is unchanged, and the same bundle is returned.
        for (Pair<String, ?> pair : pairs) {
            String key = pair.getFirst();
            Object value = pair.getSecond();
            // A null value is stored as a null String, so getString(key) then reads null.
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                // A value that is neither Parcelable nor Serializable, such as a plain Object,
                // stops the loop here, after the earlier pairs have already been put.
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + '"');
            }
        }
        return bundle;
    }

    /** The raw channel data of an installed package, or null. */
    public static String a1(File apk) {
        return e.i.a.a.b.a(apk);
    }

    /** A row view inflated from layout into parent, not attached. */
    public static View U0(ViewGroup parent, int layout) {
        // Passing parent with attachToRoot false gives the layout's root LayoutParams from parent
        // but leaves attaching to the caller, as a RecyclerView holder needs.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /** The activity that context is or wraps, or null. */
    public static FragmentActivity B0(Context context) {
        // Each ContextWrapper level is unwrapped through getBaseContext until a FragmentActivity
        // appears; a ContextThemeWrapper around the activity yields the activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // An Application, or an Activity that is not a FragmentActivity, unwraps to a base that is
        // no ContextWrapper, so the walk ends with null.
        return null;
    }

    /**
     * Joins with separator alone, with no prefix, postfix or limit: {"a", 1} with ", " gives "a,
     * 1".
     */
    public static String K1(Object[] parts, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Object transform, int defaults) {
        return ArraysKt.joinToString(parts, separator, "", "", -1, "...", null);
    }

    /**
     * The initializer runs at most once under Kotlin's default synchronized mode, and later
     * getValue calls return the cached result.
     */
    public static <T> kotlin.Lazy<T> O1(Function0<? extends T> initializer) {
        return lazy(LazyKt.lazy(initializer));
    }

    public static <T> kotlin.Lazy<T> N1(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return lazy(LazyKt.lazy(mode, initializer));
    }

    /**
     * Forwards getValue and isInitialized to the library Lazy, so callers see only the kotlin.Lazy
     * interface while the inner instance holds the value.
     */
    private static <T> kotlin.Lazy<T> lazy(kotlin.Lazy<T> lazy) {
        return new kotlin.Lazy<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }

    public static Double Z2(String value) {
        // Returns null instead of throwing for text that is not a number: "2.5" gives 2.5 and
        // "abc" gives null.
        return StringsKt.toDoubleOrNull(value);
    }

    public static int f0(Iterable<?> items, int fallback) {
        // Only a Collection has a known size: a three-item List gives 3, while any other Iterable
        // returns fallback without being walked.
        return items instanceof java.util.Collection ? ((java.util.Collection<?>) items).size() : fallback;
    }

    public static void V(Job job, java.util.concurrent.CancellationException cause, int defaults, Object unused) {
        job.cancel(cause);
    }

    /** Closes resource; an error while closing is added to cause when there is one. */
    public static void e0(Closeable resource, Throwable cause) {
        // A null resource is skipped without error.
        if (resource == null) {
            return;
        }
        // Only an IOException from close is handled; with no cause it is rethrown wrapped in a
        // RuntimeException, and any unchecked exception from close propagates as it is.
        try {
            resource.close();
        } catch (IOException e) {
            if (cause == null) {
                throw new RuntimeException(e);
            }
            // With an earlier failure, the close error is attached to cause as suppressed and is
            // not thrown, so cause stays the failure that callers see.
            ExceptionsKt.addSuppressed(cause, e);
        }
    }

    /** t2 for pairs in their R8 form. */
    public static Bundle t2(Bundle bundle, x.e_2<String, ?>... pairs) {
        return t2(bundle, x.e_2.pairs(pairs));
    }
}
