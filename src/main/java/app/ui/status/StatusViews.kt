package app.ui.status

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.veldador.kirin.R
import ui.base.WindowInsetsPadder
import v.u.s

/**
 * Shows an empty-state view in this group. It is inflated and added only on the first call; later
 * calls find it by id and just make it visible, so the layout arguments take effect only the first
 * time.
 */
fun ViewGroup.showEmpty(
    fitStatusBar: Boolean = true,
    topMargin: Int = 0,
    backgroundResId: Int = Color.TRANSPARENT,
    @LayoutRes mockContentId: Int ?= null,
    refresh: (() -> Unit) ?= null
) {

    var emptyView = this.findViewById<View>(R.id.status_empty)
    if (emptyView == null) {
        emptyView = LayoutInflater.from(context)
            .inflate(R.layout.empty_view, this, false).apply {
                setBackgroundColor(backgroundResId)
                this@showEmpty.addView(this)
                // Without fitting, the view pads itself from window insets instead of shifting its
                // margin.
                if (!fitStatusBar) setOnApplyWindowInsetsListener(WindowInsetsPadder(top = true))
                when {
                    fitStatusBar -> findViewById<View>(R.id.status_empty).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // The bare topMargin is the function parameter, because parameters shadow
                        // receiver members; this.topMargin is the layout param. For example, a
                        // margin of 0 and an argument of 20 give a result below -(20).
                        this.topMargin -= (s.H0(context) + topMargin)
                    }
                    topMargin != 0 -> findViewById<View>(R.id.status_empty).updateLayoutParams<ViewGroup.MarginLayoutParams> { this.topMargin -= topMargin }
                }
                // The extra layout is added into the empty view, so that view must be a
                // LinearLayout or the cast throws ClassCastException. Tapping the extra layout
                // calls refresh if one is given.
                mockContentId?.let {
                    (this as LinearLayout).addView(LayoutInflater.from(context)
                        .inflate(it, this@showEmpty, false)
                        .apply {
                            setOnClickListener {
                                refresh?.invoke()
                            }
                        }
                    )
                }
            }
    }
    // Runs on every call, whether the view was just inflated or reused.
    emptyView.isVisible = true

}


fun ViewGroup.hideEmpty() {

    // Does nothing if showEmpty never ran on this group.
    this.findViewById<View>(R.id.status_empty)?.let { it.isVisible = false }

}


/**
 * Same inflate-once rule as showEmpty, but the retry listener is set again on each call, so the
 * latest onTapRetry wins.
 */
fun ViewGroup.showError(
    fitStatusBar: Boolean = true,
    topMargin: Int = 0,
    backgroundResId: Int = Color.WHITE,
    onTapRetry: () -> Unit
) {

    var errorView = this.findViewById<View>(R.id.status_error)
    if (errorView == null) {
        errorView = LayoutInflater.from(context).inflate(R.layout.status_error, this, false).apply {
            setBackgroundColor(backgroundResId)
            this@showError.addView(this)
            if (!fitStatusBar) setOnApplyWindowInsetsListener(WindowInsetsPadder(top = true))
            when {
                fitStatusBar -> findViewById<View>(R.id.status_error_content).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin -= (s.H0(context) + topMargin)
                }
                topMargin != 0 -> findViewById<View>(R.id.status_error_content).updateLayoutParams<ViewGroup.MarginLayoutParams> { this.topMargin -= topMargin }
            }
        }
    }
    // Raises the view above siblings added after it, so it covers them.
    errorView.bringToFront()
    errorView.isVisible = true
    errorView.findViewById<View>(R.id.status_error_retry).setOnClickListener { onTapRetry() }

}


fun ViewGroup.hideError() {

    this.findViewById<View>(R.id.status_error)?.let { it.isVisible = false }

}


/**
 * Inflate-once like showEmpty. touchIntercept is applied on every call, so passing false removes
 * an interception set earlier.
 */
fun ViewGroup.showLoading(
    fitStatusBar: Boolean = true,
    topMargin: Int = 0,
    backgroundResId: Int = Color.TRANSPARENT,
    touchIntercept: Boolean = false
) {

    var loadingView = this.findViewById<View>(com.cn.veldador.kirin.R.id.status_loading)
    if (loadingView == null) {
        loadingView = LayoutInflater.from(context).inflate(R.layout.status_loading, this, false).apply {
            setBackgroundColor(backgroundResId)
            this@showLoading.addView(this)
            if (!fitStatusBar) setOnApplyWindowInsetsListener(WindowInsetsPadder(top = true))
            when {
                fitStatusBar -> findViewById<View>(R.id.status_loading_content).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin -= (s.H0(context) + topMargin)
                }
                topMargin != 0 -> findViewById<View>(R.id.status_loading_content).updateLayoutParams<ViewGroup.MarginLayoutParams> { this.topMargin -= topMargin }
            }
        }
    }

    // Swallow touches so nothing underneath the loading view reacts
    loadingView.setOnTouchListener(
        if (touchIntercept) View.OnTouchListener { _, _ -> true  }
        else null
    )

    // Raises the view above siblings added after it.
    loadingView.bringToFront()
    loadingView.isVisible = true

}


fun ViewGroup.hideLoading() {

    this.findViewById<View>(com.cn.veldador.kirin.R.id.status_loading)?.let { it.isVisible = false }

}


// The forms Java calls: each set bit of defaults leaves that argument at its default, counting
// the arguments after the group from bit 1 (fitStatusBar) on.

@JvmName("showLoading")
fun ViewGroup.showLoadingMasked(fitStatusBar: Boolean, topMargin: Int, backgroundResId: Int, touchIntercept: Boolean, defaults: Int) =
    showLoading(
        if (defaults and 1 != 0) true else fitStatusBar,
        if (defaults and 2 != 0) 0 else topMargin,
        if (defaults and 4 != 0) Color.TRANSPARENT else backgroundResId,
        if (defaults and 8 != 0) false else touchIntercept
    )

@JvmName("showLoading\$default")
fun ViewGroup.showLoadingDefault(fitStatusBar: Boolean, topMargin: Int, backgroundResId: Int, touchIntercept: Boolean, defaults: Int) =
    showLoadingMasked(fitStatusBar, topMargin, backgroundResId, touchIntercept, defaults)

@JvmName("showError")
fun ViewGroup.showErrorMasked(fitStatusBar: Boolean, topMargin: Int, backgroundResId: Int, onTapRetry: () -> Any?, defaults: Int) =
    showError(
        if (defaults and 1 != 0) true else fitStatusBar,
        if (defaults and 2 != 0) 0 else topMargin,
        if (defaults and 4 != 0) Color.WHITE else backgroundResId
    ) { onTapRetry() }

@JvmName("showError\$default")
fun ViewGroup.showErrorDefault(fitStatusBar: Boolean, topMargin: Int, backgroundResId: Int, onTapRetry: () -> Any?, defaults: Int) =
    showErrorMasked(fitStatusBar, topMargin, backgroundResId, onTapRetry, defaults)

@JvmName("showEmpty")
fun ViewGroup.showEmptyMasked(fitStatusBar: Boolean, topMargin: Int, backgroundResId: Int, mockContentId: Int?, refresh: (() -> Any?)?, defaults: Int) =
    showEmpty(
        if (defaults and 1 != 0) true else fitStatusBar,
        if (defaults and 2 != 0) 0 else topMargin,
        if (defaults and 4 != 0) Color.TRANSPARENT else backgroundResId,
        if (defaults and 8 != 0) null else mockContentId,
        if (defaults and 16 != 0 || refresh == null) null else { { refresh() } }
    )

/** Clears an earlier error or empty message. */
fun ViewGroup.clearMessage() {
    hideError()
    hideEmpty()
}
