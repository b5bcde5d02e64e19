package event.bet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.bet.cell.BetCell
import app.event.bet.cell.BetCellAdapter
import app.event.bet.cell.Cell
import app.event.bet.cell.TitleCell
import app.event.info.EventViewModel
import app.event.info.FactoryProvider
import app.event.info.FetchEventInfoCoroutine
import app.event.info.StoreProvider
import app.home.AppModel
import app.ui.status.hideEmpty
import app.ui.status.hideLoading
import app.ui.status.showEmpty
import app.ui.status.showLoading
import com.veldador.kirin.R
import com.veldador.kirin.service.model.EventInfo
import kotlinx.coroutines.launch
import ui.base.BaseFragment2

/**
 * The 助力 page of the event screen (argument "id"): the event's markets from the screen's
 * EventViewModel, one group title per groupName and one row of options per market. A bet placed
 * from a row reloads the event's detail.
 */
class EventBetFragment : BaseFragment2() {

    /** The event screen's view model, shared through the activity's store. */
    private val eventViewModel = t.a.e.d.m.i.z(
        this, EventViewModel::class, StoreProvider(0, this), FactoryProvider(0, this)
    )

    /** The application-wide model (sign-in state, balance). */
    private val appModel = v.n.a0_2(AppModel::class, StoreProvider(1, this), FactoryProvider(1, this))

    private val matchId: String get() = requireArguments().getString("id")!!

    private lateinit var adapter: BetCellAdapter

    override fun O(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_event_bet, container, false)

    override fun f0(view: View, savedInstanceState: Bundle?) {
        val viewModel = eventViewModel.value
        adapter = BetCellAdapter(this, appModel.value, object : Function0<x.l> {
            override fun invoke(): x.l {
                viewModel.viewModelScope.launch { FetchEventInfoCoroutine(viewModel, matchId).run() }
                return x.l.a
            }
        })
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val status = view.findViewById<FrameLayout>(R.id.status)
        status.showLoading(fitStatusBar = false)
        viewModel.eventInfo.observe(viewLifecycleOwner) { info -> if (info != null) show(status, info) }
    }

    private fun show(status: FrameLayout, info: EventInfo) {
        val cells = ArrayList<Cell>()
        val markets = info.sp.orEmpty()
        for ((group, sps) in markets.groupBy { it.groupName }) {
            cells.add(TitleCell(group))
            // The last market of a group closes its card.
            sps.forEachIndexed { index, sp -> cells.add(BetCell(info, sp, index == sps.size - 1)) }
        }
        adapter.cells = cells
        adapter.notifyDataSetChanged()
        status.hideLoading()
        if (cells.isEmpty()) status.showEmpty(fitStatusBar = false) else status.hideEmpty()
    }
}
