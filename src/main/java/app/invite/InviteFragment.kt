/*
 * Builds the invite screen from the fragment_invite layout. It pushes the top block down in
 * proportion to screen height and adds three custom tabs whose selection is handled by
 * InviteTabListener. It also turns off swiping on the pager and wires the back button. It then
 * starts loading invite info through the view model and observes inviteInfo with the view's
 * lifecycle.
 */
package app.invite

import com.veldador.kirin.service.model.InviteInfo
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.veldador.kirin.R
import ui.base.BaseFragment2

class InviteFragment : BaseFragment2() {

    /**
     * Scoped to this fragment, so the same view model outlives configuration changes.
     */
    private val viewModelLazy by viewModels<InviteViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flag goes on the hosting activity's window, so it affects the whole activity, not
        // only this fragment.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val topLayoutParams = (requireView().findViewById<LinearLayout>(R.id.invite_top).layoutParams as ViewGroup.MarginLayoutParams)
        // Example: on a screen 2000 px tall the margin becomes 372 px, and toInt truncates any
        // fraction.
        topLayoutParams.topMargin = (resources.displayMetrics.heightPixels * 0.186).toInt()
        // The params are assigned back so the view lays out again with the new margin.
        requireView().findViewById<LinearLayout>(R.id.invite_top).layoutParams = topLayoutParams
        // Tabs are added unselected, so the first tab is selected explicitly below.
        requireView().findViewById<TabLayout>(R.id.tab_bar).addTab(createTab(requireContext(), "邀请好友", requireView().findViewById<TabLayout>(R.id.tab_bar)), false)
        requireView().findViewById<TabLayout>(R.id.tab_bar).addTab(createTab(requireContext(), "查看奖励", requireView().findViewById<TabLayout>(R.id.tab_bar)), false)
        requireView().findViewById<TabLayout>(R.id.tab_bar).addTab(createTab(requireContext(), "活动说明", requireView().findViewById<TabLayout>(R.id.tab_bar)), false)
        // This runs before the listener is attached, so InviteTabListener does not receive this
        // first selection.
        requireView().findViewById<TabLayout>(R.id.tab_bar).getTabAt(0)?.select()
        requireView().findViewById<TabLayout>(R.id.tab_bar).apply {
            val tabListener = InviteTabListener(this@InviteFragment)
            addOnTabSelectedListener(tabListener)
        }
        requireView().findViewById<ViewPager2>(R.id.view_page).apply {
            // Swiping is disabled, so pages change only from code.
            setUserInputEnabled(false)
        }
        requireView().findViewById<ImageView>(R.id.invite_back_btn).setOnClickListener(BackClickListener(this))
        // Loading starts before observing; LiveData still delivers a value set earlier once the
        // observer becomes active.
        viewModelLazy.getInviteInfo()
        viewModelLazy.inviteInfo.observe(viewLifecycleOwner, InfoObserver<InviteInfo>(this))
    }

    /**
     * tab 设置
     */
    fun createTab(context: Context?, title: String?, tab: TabLayout): TabLayout.Tab {
        // The TabLayout is the parent only for layout params; attachToRoot false leaves adding the
        // view to the tab.
        val v: View = LayoutInflater.from(context).inflate(R.layout.tab_invite, tab, false)
        val tv = v.findViewById<View>(R.id.text) as TextView
        tv.text = title
        // The returned tab is not yet in the bar; the caller adds it.
        return tab.newTab().setCustomView(v)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before onViewCreated, which finds its views in this layout through requireView.
        return inflater.inflate(R.layout.fragment_invite, container, false)
    }

    /** A view of this screen by id, or null without a view. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
