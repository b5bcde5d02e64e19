/*
 * Hosts a WebView screen that loads the URL and extra headers passed in its arguments.
 * onViewCreated turns on cookies, applies WebViewConfigurer, enables JavaScript and installs
 * AppWebViewClient, TitleChromeClient and KeyListener, each given this fragment. onActivityCreated
 * then either starts a fresh load behind a loading status or restores the saved WebView state. The
 * WebView's pause and resume follow the fragment's, it is destroyed in onDestroy, and a result for
 * request code 121 starts polling on the shared AppModel.
 */
package app.web

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.home.AppModel
import app.home.AppModel.Companion.startPolling
import app.ui.status.showLoading
import app.util.requireApplication
import com.veldador.kirin.R
import java.util.concurrent.atomic.AtomicBoolean
import ui.base.BaseFragment2
import ui.webview.WebViewConfigurer
import viewmodel.store.StoreHolder

class WebFragment : BaseFragment2() {
    /**
     * Read on first use; it throws if the fragment has no arguments or if "visit_url" is missing.
     */
    internal val visitUrl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        requireArguments().getString("visit_url")!!
    }
    /**
     * The headers must be present as a serializable map, because a missing argument cannot be cast
     * to this non-null type and throws.
     */
    internal val additionalHeaders by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        requireArguments().getSerializable("additional_headers") as HashMap<String, String>
    }
    /**
     * Caches the WebView found on first access, so that access must come after onCreateView.
     */
    val webView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { webkit }
    val titleView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { title }
    /**
     * Taken from the application-level store that StoreHolder returns, the same way as in the
     * About screen.
     */
    internal val viewModel by ViewModelLazy(
        AppModel::class,
        { StoreHolder.getViewModelStore(requireApplication()) },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(requireApplication()) }
    )
    /**
     * Flips from true to false exactly once, so only the first loading status gets background -1
     * and any later one gets 0.
     */
    internal val firstLoad = AtomicBoolean(true)
    /**
     * Looked up again on each access and null while the fragment has no view.
     */
    val statusLayout: FrameLayout? get() = view?.findViewById<FrameLayout>(R.id.status)
    @JvmField var pendingResume = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar.setNavigationOnClickListener(WebClickHandler(0, this))
        close.setOnClickListener(WebClickHandler(1, this))
        CookieSyncManager.createInstance(requireContext())
        CookieSyncManager.getInstance()
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.setAcceptFileSchemeCookies(true)

        // JavaScript settings are applied after the configurer, so these values replace anything
        // configureSettings set for the same options.
        WebViewConfigurer(webView, null).run {
            configureView()
            configureSettings()
        }

        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.setSupportMultipleWindows(false)

        webView.webViewClient = AppWebViewClient(this)
        webView.webChromeClient = TitleChromeClient(this)
        webView.setOnKeyListener(KeyListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_webkit, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null state means a first launch: the loading status is shown, and the page is loaded
        // with the extra headers. Otherwise the history saved in onSaveInstanceState is restored
        // instead of reloading.
        if (savedInstanceState == null) {
            statusLayout?.showLoading(backgroundResId = if (firstLoad.compareAndSet(true, false)) -1 else 0)
            webView.loadUrl(visitUrl, additionalHeaders)
        } else {
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the WebView's history into the bundle that onActivityCreated later passes to
        // restoreState.
        webView.saveState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code is checked, so polling starts whatever the result code or data.
        if (requestCode == 121) {
            viewModel.startPolling()
        }
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the fragment's own teardown runs.
        webView.destroy()
        super.onDestroy()
    }

    /**
     * Index 0 is the toolbar's back arrow and 1 is the close icon, as wired in onViewCreated.
     */
    private class WebClickHandler(private val index: Int, private val fragment: WebFragment) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> {
                    // Back steps through the page history first and only leaves the screen when
                    // there is no earlier page; close finishes the whole activity straight away.
                    if (fragment.webView.canGoBack()) {
                        fragment.webView.goBack()
                    } else {
                        fragment.requireActivity().onBackPressed()
                    }
                }
                1 -> {
                    fragment.requireActivity().finish()
                }
                else -> throw NullPointerException()
            }
        }
    }
}

// The views of fragment_webkit, looked up in the screen's view.
private val WebFragment.webkit: WebView get() = requireView().findViewById(R.id.webkit)
private val WebFragment.title: TextView get() = requireView().findViewById(R.id.title)
private val WebFragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
private val WebFragment.close: ImageView get() = requireView().findViewById(R.id.close)
