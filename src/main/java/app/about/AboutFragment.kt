/*
 * Shows the About screen, filling the contact texts and version label once from the shared
 * AppModel and sending every tap to one AboutClickHandler, which picks its action from the index
 * it was built with. Taps can start a version check, open a web page, copy the phone or QQ value
 * to the clipboard, or, after seven logo taps, show the install channel. The result of the version
 * check comes back through AppModel.version and is passed to VersionResultHandler.
 */
package app.about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.home.AppModel
import app.nav.NavigationHelper
import app.util.openUrl
import app.util.ChannelReader
import app.util.requireApplication
import app.util.showToast
import com.veldador.kirin.R
import livedata.event.EventObserver
import ui.base.BaseFragment2
import viewmodel.store.StoreHolder

class AboutFragment : BaseFragment2() {
    /**
     * Fetched from the store StoreHolder returns for the application rather than from this
     * fragment's own store, and the AndroidViewModelFactory creates it there if it is not yet
     * present.
     */
    private val viewModel by ViewModelLazy(
        AppModel::class,
        { StoreHolder.getViewModelStore(requireApplication()) },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(requireApplication()) }
    )
    /**
     * Counts logo taps for the channel toast and is only reset after the toast is shown; it is a
     * plain field, so a new fragment instance starts again at 0.
     */
    private var clickCount = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        logo.setOnClickListener(AboutClickHandler(0, this))
        // The configs are read once here and are not observed, so later updates do not refresh
        // these texts; a null configs value gives a null text.
        about_qq.text = viewModel.configs.value?.qq
        about_mobile.text = viewModel.configs.value?.phone
        // The label is the installed package's versionName followed by a fixed numeric suffix.
        version.text = "${
            requireContext().let { it.packageManager.getPackageInfo(it.packageName, 0) }.versionName
        }.2021020411"
        btn_update.setOnClickListener(AboutClickHandler(1, this))
        user_agree.setOnClickListener(AboutClickHandler(2, this))
        personal.setOnClickListener(AboutClickHandler(3, this))
        mobile_layout.setOnClickListener(AboutClickHandler(4, this))
        qq_layout.setOnClickListener(AboutClickHandler(5, this))
        version_instr.setOnClickListener(AboutClickHandler(6, this))
        // Observed with the view's lifecycle, so results from checkVersion (index 1) reach
        // VersionResultHandler only while the view exists.
        viewModel.version.observe(viewLifecycleOwner, EventObserver(VersionResultHandler(this)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    /**
     * The index must match the wiring in onViewCreated: 0 logo, 1 update button, 2 user agreement,
     * 3 personal, 4 mobile row, 5 QQ row, 6 version notes.
     */
    private class AboutClickHandler(private val index: Int, private val fragment: AboutFragment) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> {
                    fragment.run {
                        clickCount += 1
                        // Example: taps one to six only raise the count, the seventh shows the
                        // channel from ChannelReader and sets the count back to 0, so the eighth
                        // tap counts as the first again.
                        if (clickCount >= 7) {
                            requireContext().showToast("当前渠道号为：${ChannelReader.readChannel(requireContext())}")
                            clickCount = 0
                        }
                    }
                }
                1 -> {
                    fragment.viewModel.checkVersion()
                }
                2 -> {
                    NavigationHelper(fragment, null).openUrl("http://h5.vendor.example/user_agreement.html")
                }
                3 -> {
                    NavigationHelper(fragment, null).openUrl("http://h5.vendor.example/privacy.html")
                }
                4 -> {
                    // Until the configs are loaded there is nothing to copy, so only a toast is
                    // shown and the clipboard is left as it was.
                    if (fragment.viewModel.configs.value == null) {
                        fragment.requireContext().showToast("数据不存在")
                        return
                    } else {
                        val activity = fragment.requireActivity()
                        val phone = fragment.viewModel.configs.value!!.phone
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("lable", phone))
                        fragment.requireContext().showToast("手机号已复制")
                    }
                }
                5 -> {
                    // Same guard as the phone row, and the QQ value is placed on the clipboard as
                    // plain text in the same way.
                    if (fragment.viewModel.configs.value == null) {
                        fragment.requireContext().showToast("数据不存在")
                        return
                    } else {
                        val activity = fragment.requireActivity()
                        val qq = fragment.viewModel.configs.value!!.qq
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("lable", qq))
                        fragment.requireContext().showToast("QQ号已复制")
                    }
                }
                6 -> {
                    NavigationHelper(fragment, null).openUrl("http://h5.vendor.example/release_notes.html")
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}

// The views of fragment_about, looked up in the screen's view.
private val AboutFragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
/**
 * Each getter runs findViewById again on every access, and requireView throws when it is used
 * before onCreateView or after the view is destroyed.
 */
private val AboutFragment.logo: View get() = requireView().findViewById(R.id.logo)
private val AboutFragment.about_qq: TextView get() = requireView().findViewById(R.id.about_qq)
private val AboutFragment.about_mobile: TextView get() = requireView().findViewById(R.id.about_mobile)
private val AboutFragment.version: TextView get() = requireView().findViewById(R.id.version)
private val AboutFragment.btn_update: View get() = requireView().findViewById(R.id.btn_update)
private val AboutFragment.user_agree: View get() = requireView().findViewById(R.id.user_agree)
private val AboutFragment.personal: View get() = requireView().findViewById(R.id.personal)
private val AboutFragment.mobile_layout: View get() = requireView().findViewById(R.id.mobile_layout)
private val AboutFragment.qq_layout: View get() = requireView().findViewById(R.id.qq_layout)
private val AboutFragment.version_instr: View get() = requireView().findViewById(R.id.version_instr)
