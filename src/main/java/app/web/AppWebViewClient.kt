/*
 * Drives a WebFragment's web view: it shows and hides the loading and error states, sets
 * close-button visibility and the title from history, and routes URLs. Network, asset and file
 * URLs load in place with optional headers. The app's own action scheme runs in-app commands, and
 * two handoff schemes launch external apps through intents. pageErrored links the error callback
 * to the next page start, and pendingResume, set on start, lets onPageFinished update the title.
 */
package app.web

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.net.toUri
import app.home.AppModel
import app.nav.NavigationHelper
import app.network.signing.NetworkHolder
import app.ui.status.hideError
import app.ui.status.hideLoading
import app.ui.status.showError
import app.ui.status.showLoading
import com.veldador.kirin.R
import app.util.appContext
import app.util.openUrl
import app.util.showToast
import java.util.concurrent.atomic.AtomicBoolean
import ui.webview.BaseWebViewClient

class AppWebViewClient(private val host: WebFragment) : BaseWebViewClient() {

	/**
	 * Set on a load error and cleared by the next onPageStarted, which uses it to choose the
	 * loading background.
	 */
	val pageErrored = AtomicBoolean(false)

	@TargetApi(23)
	override fun onPageCommitVisible(view: WebView?, url: String?) {
		super.onPageCommitVisible(view, url)
		host.statusLayout?.hideLoading()
		host.requireView().findViewById<ImageView>(R.id.close).also {
			// The close button appears only when the web view has history to go back to.
			it.visibility = if (host.webView.canGoBack()) View.VISIBLE else View.GONE
		}
	}

	override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url)
		if (Build.VERSION.SDK_INT < 23) {
			host.statusLayout?.hideLoading()
			host.requireView().findViewById<ImageView>(R.id.close).also {
				it.visibility = if (host.webView.canGoBack()) View.VISIBLE else View.GONE
			}
		}
		if (host.pendingResume) {
			val webView = view!!
			// copyBackForwardList 可能抛出 NullPointerException
			val backForwardList = try { webView.copyBackForwardList() } catch (e: NullPointerException) { null }
			// Uses the current history entry's title, or null when the list is empty or no entry
			// is current.
			host.titleView.text = if (backForwardList != null && backForwardList.size > 0 && backForwardList.currentIndex >= 0) {
				backForwardList.getItemAtIndex(backForwardList.currentIndex)?.title
			} else null
		}
	}

	override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
		super.onPageStarted(view, url, favicon)
		host.pendingResume = true
		host.statusLayout?.also {
			it.hideError()
			it.showLoading(
				backgroundResId = if (pageErrored.compareAndSet(true, false) || host.firstLoad.compareAndSet(true, false)) -1 else 0
			)
		}
	}

	override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
		Log.e("Webkit", "url: $url")
		// Returning true after loading the URL ourselves lets the extra headers apply.
		if (URLUtil.isNetworkUrl(url) || URLUtil.isAssetUrl(url) || URLUtil.isFileUrl(url)) {
			view!!.loadUrl(
				url!!,
				mutableMapOf<String, String>().also {
					// 微信支付页面带上商户 Referer
					if (url.startsWith("https://wx.tenpay.com")) {
						// If configs has no value, the template writes the text "null" as the
						// Referer.
						it["Referer"] = "${(host.viewModel as AppModel).configs.value?.shopReferer}"
					}
				}
			)
			return true
		} else {
			if (url != null && url.isNotEmpty()) {
				val uri = url.toUri()
				when (uri.scheme) {
					"daniuaction" -> {
						val url = url
						when {
							url.startsWith("daniuaction://wcp?url=") -> {
								val nextTo = url.removePrefix("daniuaction://wcp?url=")
								val token = NetworkHolder.getInstance(host.appContext).tokenStore.token
								val postUri = nextTo.toUri()
								// 打开新页面，附带 token 和目标页面的 Referer
								NavigationHelper(host, null).openUrl(
									nextTo,
									mapOf(
										"token" to token!!.encrypt(),
										"Referer" to "${postUri.scheme}://${postUri.host}${if (postUri.port != -1) ":${postUri.port}" else ""}"
									)
								)
								return true
							}
							url.startsWith("daniuaction://closeform") -> {
								host.requireActivity().finish()
								return true
							}
							url.startsWith("daniuaction://refresh") -> {
								view?.reload()
								return true
							}
							url.startsWith("daniuaction://back") -> {
								// This reloads the fragment's starting URL with its headers rather
								// than stepping back in history.
								view?.loadUrl(host.visitUrl, host.additionalHeaders)
								return true
							}
						}
					}
					"weixin" -> {
						host.startActivityForResult(
							Intent().apply {
								action = Intent.ACTION_VIEW
								data = uri
							}.also {
								// With no app able to handle the intent, a toast is shown and the
								// return exits the whole method, so no activity is started.
								if (it.resolveActivity(host.requireContext().packageManager) == null) {
									host.requireContext().showToast("请先安装微信")
									return true
								}
							},
							121
						)
						return true
					}
					"alipays" -> {
						host.startActivityForResult(
							Intent().apply {
								action = Intent.ACTION_VIEW
								data = uri
							}.also {
								if (it.resolveActivity(host.requireContext().packageManager) == null) {
									host.requireContext().showToast("请先安装支付宝")
									return true
								}
							},
							121
						)
						return true
					}
				}
			}
		}
		// Schemes or actions that match nothing fall back to the base client.
		return super.shouldOverrideUrlLoading(view, url)
	}

	@Suppress("OVERRIDE_DEPRECATION")
	override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
		super.onReceivedError(view, errorCode, description, failingUrl)
		// Marks the error so the retry's page start uses the -1 loading background.
		pageErrored.set(true)
		host.statusLayout?.showError(
			backgroundResId = -1
		) {
			host.webView.reload()
		}
	}
}
