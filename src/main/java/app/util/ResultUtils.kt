package app.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veldador.kirin.nav.TemplateActivity
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.nav.NavigationHelper
import app.network.signing.ApiException
import java.io.Serializable
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import r.a.asG1
import ui.base.BaseFragment2
import ui.base.CoroutineBlock

/**
 * The app's own helpers: views of a row, toasts, failures, launching work, sizes, dates and the
 * ways to the screens. Java calls them here (the trailing int arguments are the unused defaults
 * mask of the calls as they were compiled); Kotlin calls the extensions below.
 */
object ResultUtils {

    @JvmStatic
    fun findView(holder: RecyclerView.ViewHolder, @IdRes id: Int): View = holder.itemView.findViewById(id)

    @JvmStatic
    fun findViewById(holder: RecyclerView.ViewHolder, @IdRes id: Int): View = findView(holder, id)

    @JvmStatic
    fun requireApplication(fragment: Fragment): Application = fragment.requireActivity().application

    @JvmStatic
    fun requireContext(fragment: Fragment): Context = fragment.requireContext()

    /** duration 0 is short; a gravity other than 0 places the toast. */
    @JvmStatic
    fun showToast(context: Context, msg: CharSequence?, duration: Int, gravity: Int, defaults: Int) {
        val toast = Toast.makeText(context, msg, duration)
        if (gravity != 0) toast.setGravity(gravity, 0, 0)
        toast.show()
    }

    @JvmStatic
    @JvmName("showToast\$default")
    fun showToastDefault(context: Context, msg: CharSequence?, duration: Int, gravity: Int, defaults: Int) =
        showToast(context, msg, duration, gravity, defaults)

    @JvmStatic
    fun toastMessage(context: Context, msg: CharSequence?) = showToast(context, msg, 0, 0, 6)

    /** The message of a failure: the server's msg for an answer that was not a success. */
    @JvmStatic
    fun failureMessage(failure: Any?): String {
        var value = x.f.of(failureOf(failure))
        if (value is x.f<*>) value = value.a_4
        val error = if (value is x.f.a) value.exception else value as Throwable
        val msg = if (error is ApiException) error.entity.msg else error.message
        return msg ?: error.toString()
    }

    /** Toasts a failure: an x.f.a, a Throwable or a failed kotlin.Result. */
    @JvmStatic
    fun showFailureToast(context: Context, failure: Any?, duration: Int, gravity: Int, defaults: Int) =
        showToast(context, failureMessage(failure), duration, gravity, defaults)

    @JvmStatic
    fun showErrorToast(context: Context, failure: Any?, duration: Int, gravity: Int, defaults: Int) =
        showFailureToast(context, failure, duration, gravity, defaults)

    @JvmStatic
    fun toastFailure(context: Context, failure: Any?) = showFailureToast(context, failure, 0, 0, 6)

    /** A view model's failed result is shown as a toast; a success shows nothing. */
    @JvmStatic
    fun showError(viewModel: AndroidViewModel, result: Any?) {
        val value = x.f.of(result)
        if (value is x.f<*> && value.a_4 is x.f.a) {
            showFailureToast(viewModel.getApplication(), value, 0, 0, 6)
        }
    }

    @JvmStatic
    fun notifyFailure(viewModel: AndroidViewModel, result: Any?) = showError(viewModel, result)

    @JvmStatic
    fun reportFailure(viewModel: AndroidViewModel, result: Any?) = showError(viewModel, result)

    /** Runs block in the view model's scope. */
    @JvmStatic
    fun launch(viewModel: ViewModel, context: Any?, start: Any?, block: CoroutineBlock, defaults: Int): Job =
        viewModel.viewModelScope.launch { block.run() }

    @JvmStatic
    fun launchTask(viewModel: ViewModel, context: Any?, start: Any?, block: CoroutineBlock, defaults: Int): Job =
        launch(viewModel, context, start, block, defaults)

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow((activity.currentFocus ?: activity.window.decorView).windowToken, 0)
    }

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity) = hideKeyboard(activity)

    /** A copy of calendar at 00:00:00.000 of its day. */
    @JvmStatic
    fun startOfDay(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** A copy of calendar at the start of its month. */
    @JvmStatic
    fun startOfMonth(calendar: Calendar): Calendar = startOfDay(calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }

    @JvmStatic
    fun dp(context: Context, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

    @JvmStatic
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun toolbarHeight(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true))
            TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics) else 0
    }

    /** Dark status-bar icons on a light status bar. */
    @JvmStatic
    fun lightStatusBar(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    // The ways to the screens.

    private fun open(helper: NavigationHelper, screen: Class<out BaseFragment2>, vararg args: x.e_2<String, out Any?>) =
        helper.navigate(screen, 0, *args)

    @JvmStatic
    fun navigateToLogin(helper: NavigationHelper) = open(helper, app.account.login.LoginFragment::class.java)

    @JvmStatic
    fun navigateToLogin(fragment: BaseFragment2) = navigateToLogin(NavigationHelper(fragment, null))

    @JvmStatic
    fun navigateToSignIn(helper: NavigationHelper) = navigateToLogin(helper)

    /** Real-name verification. */
    @JvmStatic
    fun navigateToCert(helper: NavigationHelper) = open(helper, app.identity.verify.VerificationFragment::class.java)

    @JvmStatic
    fun navigateToAccountSecurity(helper: NavigationHelper) = navigateToCert(helper)

    /** The bet records. */
    @JvmStatic
    fun navigateToHelpCenter(helper: NavigationHelper) = open(helper, app.betting.order.BettingOrderFragment::class.java)

    @JvmStatic
    fun navigateToFeedback(helper: NavigationHelper) = open(helper, app.feedback.FeedbackFragment::class.java)

    /** The balances and fund history, on the tab of fundType. */
    @JvmStatic
    fun navigateToWalletTransactions(helper: NavigationHelper, fundType: Int) =
        open(helper, app.capital.tabs.CapitalFragment::class.java, x.e_2("fund_type", fundType))

    @JvmStatic
    fun navigateToWallet(helper: NavigationHelper) = open(helper, app.capital.tabs.CapitalFragment::class.java)

    @JvmStatic
    fun navigateToCoupons(helper: NavigationHelper) = open(helper, app.coupon.CouponFragment::class.java)

    /** Top-up in the mall. */
    @JvmStatic
    fun navigateToRecharge(helper: NavigationHelper) = open(helper, app.mall.MallFragment::class.java)

    @JvmStatic
    fun navigateToMessage(helper: NavigationHelper, message: Serializable) =
        open(helper, app.message.info.MessageInfoFragment::class.java, x.e_2("message", message))

    /** The web page for url, sent with headers (none: an empty map, which the page requires). */
    @JvmStatic
    fun navigateToInternalReferer(helper: NavigationHelper, url: String?, headers: Map<String, String>?) =
        open(helper, app.web.WebFragment::class.java, x.e_2("visit_url", url),
            x.e_2("additional_headers", HashMap(headers ?: emptyMap())))

    @JvmStatic
    fun openWebPage(helper: NavigationHelper, url: String?, headers: Map<String, String>?, defaults: Int) =
        navigateToInternalReferer(helper, url, headers)

    @JvmStatic
    fun openUrl(helper: NavigationHelper, url: String?, headers: Map<String, String>?, defaults: Int) =
        navigateToInternalReferer(helper, url, headers)

    @JvmStatic
    fun openUrl(activity: FragmentActivity, url: String?, headers: Map<String, String>?, defaults: Int) =
        openUrl(NavigationHelper(activity as ui.base.BaseActivity, null), url, headers, defaults)

    @JvmStatic
    fun openEvent(helper: NavigationHelper, id: String?) = open(helper, app.event.info.EventInfoFragment::class.java, x.e_2("id", id))

    @JvmStatic
    fun openEvent(activity: FragmentActivity, id: String?) = openEvent(NavigationHelper(activity as ui.base.BaseActivity, null), id)

    @JvmStatic
    fun openArticle(activity: FragmentActivity, id: String?) =
        open(NavigationHelper(activity as ui.base.BaseActivity, null), app.article.info.ArticleInfoFragment::class.java, x.e_2("article_id", id))

    /** Closes the screen's activity. */
    @JvmStatic
    fun close(fragment: Fragment) = fragment.requireActivity().finish()

    @JvmStatic
    fun showToast(context: Context, msg: CharSequence?) = showToast(context, msg, 0, 0, 0)

    private val resultValueField by lazy { Result::class.java.getDeclaredField("value").apply { isAccessible = true } }

    /**
     * What a kotlin.Result holds, as the decompiled Java reads it (result.value): the value, or a
     * kotlin.Result.Failure.
     */
    @JvmStatic
    fun resultValue(result: Any?): Any? =
        if (result != null && result.javaClass == Result::class.java) resultValueField.get(result) else result

    /** A kotlin.Result.Failure (as resultValue gives it) in the x.f.a form; anything else as it is. */
    private fun failureOf(value: Any?): Any? =
        if (value != null && value.javaClass.name == "kotlin.Result\$Failure")
            x.f.a(value.javaClass.getField("exception").get(value) as Throwable) else value
    /**
     * The liveness servers' answer: data is Base64 of AES/ECB/PKCS5Padding over UTF-8 text, keyed by
     * the UTF-8 bytes of key, the key the client sent with its request. Throws when it can't be read.
     */
    @JvmStatic
    fun decrypt(data: String?, key: String?): String {
        val cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.spec.SecretKeySpec(key!!.toByteArray(Charsets.UTF_8), "AES"))
        return String(cipher.doFinal(android.util.Base64.decode(data!!, android.util.Base64.DEFAULT)), Charsets.UTF_8)
    }

    /** Copies the asset folder assetDir (with its subfolders) into destDir, leaving files already there. */
    @JvmStatic
    fun copyFiles(context: Context, assetDir: String, destDir: String) {
        val names = context.assets.list(assetDir) ?: return
        java.io.File(destDir).mkdirs()
        for (name in names) {
            val asset = "$assetDir/$name"
            val dest = java.io.File(destDir, name)
            if (!context.assets.list(asset).isNullOrEmpty()) {
                copyFiles(context, asset, dest.path)
            } else if (!dest.exists()) {
                context.assets.open(asset).use { input -> dest.outputStream().use { input.copyTo(it) } }
            }
        }
    }
}

fun Fragment.requireApplication(): Application = ResultUtils.requireApplication(this)

val Fragment.appContext: Application get() = ResultUtils.requireApplication(this)

fun Context.showToast(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT, gravity: Int = 0) =
    ResultUtils.showToast(this, msg, duration, gravity, 0)

fun Context.showFailure(result: Any?) = ResultUtils.showFailureToast(this, result, 0, 0, 0)

fun AndroidViewModel.showFailure(result: Any?) = ResultUtils.showError(this, result)

fun Calendar.startOfDay(): Calendar = ResultUtils.startOfDay(this)

@JvmName("startOfDayOf")
fun startOfDay(calendar: Calendar): Calendar = ResultUtils.startOfDay(calendar)

fun Context.dp(value: Float): Float = ResultUtils.dp(this, value)

fun Context.dpToPx(value: Float): Float = ResultUtils.dp(this, value)

fun Context.toPx(value: Float): Float = ResultUtils.dp(this, value)

fun NavigationHelper.openUrl(url: String?, headers: Map<String, String>? = null) =
    ResultUtils.openUrl(this, url, headers, 0)

fun AndroidViewModel.notifyFailure(result: Any?) = ResultUtils.showError(this, result)

/** Launches block in the view model's scope; the job comes back under the R8 name the code keeps. */
fun ViewModel.launch(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): r.a.g1 =
    viewModelScope.launch(block = block).asG1()
/** A failure toasted in fragment's context. */
fun Throwable.showError(fragment: Fragment) = fragment.requireContext().showFailure(this)

/** My match appointments. */
fun NavigationHelper.navigateToAppointments() = navigate(app.appoint.AppointFragment::class.java, 0, *emptyArray<x.e_2<String, Any?>>())
