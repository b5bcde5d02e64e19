package app.ui.status

import android.view.ViewGroup

/** The status views under the class name some screens call them by; the same functions as StatusViewsKt. */
object StatusViews {
    @JvmStatic
    fun showLoading(group: ViewGroup, fitStatusBar: Boolean, topMargin: Int, backgroundResId: Int, touchIntercept: Boolean, defaults: Int) =
        group.showLoadingMasked(fitStatusBar, topMargin, backgroundResId, touchIntercept, defaults)

    @JvmStatic
    fun showError(group: ViewGroup, fitStatusBar: Boolean, topMargin: Int, backgroundResId: Int, onTapRetry: Function0<*>, defaults: Int) =
        group.showErrorMasked(fitStatusBar, topMargin, backgroundResId, onTapRetry, defaults)

    @JvmStatic
    fun hideLoading(group: ViewGroup) = group.hideLoading()

    @JvmStatic
    fun hideError(group: ViewGroup) = group.hideError()
}
