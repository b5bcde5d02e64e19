package v.u;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;


import app.nav.NavigationHelper;
import app.network.signing.ApiException;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import kotlin.ExceptionsKt;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

import ui.base.BaseFragment2;

/**
 * The app's own helpers (toasts, navigation to the screens, bundles, sizes) and the few library
 * calls that stand with them, under the short names the code calls them by.
 */
public final class s {
    private s() {
    }

    /** Shows msg as a toast. duration and gravity 0 mean short and the default place. */
    public static void K2(Context context, CharSequence msg, int duration, int gravity, int defaults) {
        Toast toast = Toast.makeText(context, msg, duration);
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    /**
     * Toasts a failure: the server's message for an answer that was not a success, else the
     * error's own message. failure is an x.f.a, a Throwable or a failed kotlin.Result.
     */
    public static void L2(Context context, Object failure, int duration, int gravity, int defaults) {
        Object value = x.f.of(failure);
        if (value instanceof x.f) {
            value = ((x.f<?>) value).a_4;
        }
        Throwable error = value instanceof x.f.a ? ((x.f.a) value).exception : (Throwable) value;
        String msg = error instanceof ApiException ? ((ApiException) error).entity.getMsg() : error.getMessage();
        K2(context, msg == null ? error.toString() : msg, duration, gravity, defaults);
    }

    /** Opens sign-in. */
    public static void Z1(NavigationHelper helper) {
        helper.navigate(screen("app.account.login.LoginFragment"), 0);
    }

    /** Opens the bet records. */
    public static void V1(NavigationHelper helper) {
        helper.navigate(screen("app.betting.order.BettingOrderFragment"), 0);
    }

    /** Puts each pair into bundle, keeping the value's type. */
    public static Bundle t2(Bundle bundle, Pair<String, ?>... pairs) {
        for (Pair<String, ?> pair : pairs) {
            String key = pair.getFirst();
            Object value = pair.getSecond();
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
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + '"');
            }
        }
        return bundle;
    }

    /** Height of the status bar in px. */
    public static int H0(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The raw channel data of an installed package, or null. */
    public static String a1(File apk) {
        return e.i.a.a.b.a(apk);
    }

    public static String K1(Object[] parts, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Object transform, int defaults) {
        return ArraysKt.joinToString(parts, separator, "", "", -1, "...", null);
    }

    public static <T> x.b<T> O1(Function0<? extends T> initializer) {
        kotlin.Lazy<T> lazy = LazyKt.lazy(initializer);
        return new x.b<T>() {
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

    /** Closes resource; an error while closing is added to cause when there is one. */
    public static void e0(Closeable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (IOException e) {
            if (cause == null) {
                throw new RuntimeException(e);
            }
            ExceptionsKt.addSuppressed(cause, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends BaseFragment2> screen(String className) {
        try {
            return (Class<? extends BaseFragment2>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
