/*
 * Builds the personal tab from two view models. The application-wide AppModel supplies the user,
 * fund, config and pinned-message LiveData, each observed against the view's lifecycle. A
 * fragment-scoped MeViewModel supplies the navigation cells through MeCellsObserver. onViewCreated
 * must create the adapter before it registers the observers, because the pinned-message observer
 * edits adapter.cells directly. The header and invite taps both check the token first and go to
 * login when it is not valid, while showUser and showFunds redraw from the value they are given
 * and do nothing once the view is gone.
 */
package app.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.adapter.UserProfileFragment
import app.home.AppModel
import app.invite.InviteFragment
import app.messages.cells.CellAdapter
import app.messages.cells.MessageCell
import app.messages.cells.MessageCellPredicate
import app.nav.NavigationHelper
import app.util.ResultUtils
import app.util.requireApplication
import com.bumptech.glide.Glide
import com.veldador.kirin.R
import com.veldador.kirin.service.model.FundInfo
import com.veldador.kirin.service.model.Userinfo
import ui.base.BaseFragment2
import viewmodel.store.StoreHolder

/**
 * The 我的 tab: the signed-in user with the balances of the shared AppModel (or the sign-in entry),
 * the invite image while the config enables it, the pinned message, and the quick and list tiles
 * of the personal navigation.
 */
class MeFragment : BaseFragment2() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Taken from the store that StoreHolder keeps for the application, not from this fragment, so
     * the same instance outlives the fragment. It is lazy, so the first read needs the fragment
     * attached, since requireApplication throws otherwise.
     */
    val appModel: AppModel by lazy {
        ViewModelProvider(
            StoreHolder.getViewModelStore(requireApplication()),
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireApplication())
        ).get(AppModel::class.java)
    }

    /**
     * Scoped to this fragment, so its cells survive a recreated view; that is why the null check
     * after the observers skips a second fetch.
     */
    val infoViewModel: MeViewModel by lazy {
        ViewModelProvider(this, SavedStateViewModelFactory(requireApplication(), this)).get(MeViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated; the pinned-message observer reads it, so that observer must not
     * run earlier.
     */
    lateinit var adapter: CellAdapter

    val statusView: FrameLayout get() = requireView().findViewById(R.id.status)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_me, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CellAdapter(this, appModel)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MeFragment.adapter
        }
        view.findViewById<View>(R.id.header).setOnClickListener {
            if (!appModel.isTokenValid()) ResultUtils.navigateToLogin(NavigationHelper(this, null))
            else NavigationHelper(this, null).navigate(UserProfileFragment::class.java, 0, *emptyArray<x.e_2<String, Any?>>())
        }
        val invite = view.findViewById<ImageView>(R.id.invite_image)
        invite.setOnClickListener {
            if (!appModel.isTokenValid()) ResultUtils.navigateToLogin(NavigationHelper(this, null))
            else NavigationHelper(this, null).navigate(InviteFragment::class.java, 0, *emptyArray<x.e_2<String, Any?>>())
        }
        appModel.configs.observe(viewLifecycleOwner) { config ->
            invite.visibility = if (config?.inviteEnable == "1") View.VISIBLE else View.GONE
            if (config?.inviteEnable == "1") Glide.with(invite).load(config.inviteImage).placeholder(R.drawable.bg_me_invite).into(invite)
        }
        appModel.userInfo.observe(viewLifecycleOwner) { showUser(it) }
        appModel.fundInfo.observe(viewLifecycleOwner) { showFunds(it) }
        // Drops every cell the predicate matches before inserting, so repeated emissions keep one
        // message cell at index 0 instead of stacking them; a null message only removes it.
        appModel.topMessage.observe(viewLifecycleOwner) { message ->
            adapter.cells.removeAll { MessageCellPredicate.INSTANCE.invoke(it) }
            if (message != null) adapter.cells.add(0, MessageCell(message))
            adapter.notifyDataSetChanged()
        }
        infoViewModel.cellsLiveData.observe(viewLifecycleOwner, MeCellsObserver(this))
        if (infoViewModel.cellsLiveData.value == null) infoViewModel.fetchData(true)
    }

    override fun onResume() {
        super.onResume()
        // Redrawn here as well because signedIn also depends on isTokenValid, which is not an
        // observed value and can differ from when userInfo last emitted.
        showUser(appModel.userInfo.value)
    }

    private fun showUser(user: Userinfo?) {
        val view = view ?: return
        val avatar = view.findViewById<ImageView>(R.id.avatar)
        // A user still held while the token is no longer valid shows the sign-in text and hides
        // the info row.
        val signedIn = user != null && appModel.isTokenValid()
        view.findViewById<TextView>(R.id.nickname).text =
            if (signedIn) user!!.nickname else getString(R.string.me_sign_in)
        view.findViewById<View>(R.id.info).visibility = if (signedIn) View.VISIBLE else View.GONE
        if (signedIn) Glide.with(avatar).load(user!!.avatar).placeholder(R.drawable.ic_avatar).into(avatar)
        else avatar.setImageResource(R.drawable.ic_avatar)
    }

    private fun showFunds(fund: FundInfo?) {
        val view = view ?: return
        view.findViewById<TextView>(R.id.balance).text = fund?.let { (it.virtualBalance / 100).toString() } ?: "-"
        // bountyBalance is divided by 100.0 and kept to two places, so 12345 shows as 123.45, with
        // the separator of the default locale; a null fund shows "-" in both fields.
        view.findViewById<TextView>(R.id.balanceFen).text =
            fund?.let { String.format("%.2f", it.bountyBalance / 100.0) } ?: "-"
    }
}
