/*
 * Forwards each static call unchanged to the matching top-level function in StatusViewsKt, so Java
 * code reaches the loading, error and empty views without extension syntax.
 */
package app.ui.status;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;

/** StatusViewsKt under the name the bet-order list calls it by. */
public final class VStates {
    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private VStates() {
    }

    public static void showLoading(ViewGroup group, boolean fitStatusBar, int topMargin, int background, boolean touchIntercept, int defaults) {
        StatusViewsKt.showLoading(group, fitStatusBar, topMargin, background, touchIntercept, defaults);
    }

    public static void showError(ViewGroup group, boolean fitStatusBar, int topMargin, int background, Function0<?> retry, int defaults) {
        StatusViewsKt.showError(group, fitStatusBar, topMargin, background, retry, defaults);
    }

    /**
     * Unlike showLoading and showError, this takes a nullable layout and a refresh callback and
     * passes both through.
     */
    public static void showEmpty(ViewGroup group, boolean fitStatusBar, int topMargin, int background, Integer layout, Function0<?> refresh, int defaults) {
        StatusViewsKt.showEmpty(group, fitStatusBar, topMargin, background, layout, refresh, defaults);
    }

    public static void hideLoading(ViewGroup group) {
        StatusViewsKt.hideLoading(group);
    }

    public static void hideError(ViewGroup group) {
        StatusViewsKt.hideError(group);
    }

    public static void hideEmpty(ViewGroup group) {
        StatusViewsKt.hideEmpty(group);
    }
}
