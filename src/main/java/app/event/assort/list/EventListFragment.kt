/*
 * Hosts one event list page. Its arguments (navigation item, status counter, games and bet flag)
 * are passed to EventListViewModel for the first page, for pull-to-refresh and for load-more, and
 * the resulting cells are observed through ListObserver. When a row's appointment control is
 * chosen, the row's position is stored in selectedPosition before the request is sent.
 * AppointResultObserver later reads that position to update the row. AppModel comes from an
 * application-wide store, so it is shared beyond this fragment, and the companion exposes private
 * page state to Java callers.
 */
package app.event.assort.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.base.BaseFragment
import livedata.event.EventObserver
import viewmodel.store.StoreHolder
import app.home.AppModel
import com.veldador.kirin.R
import com.veldador.kirin.service.model.EventStatusCounter
import com.veldador.kirin.service.model.Game
import com.veldador.kirin.service.model.Navigation
import app.event.assort.list.cell.CellAdapter
import app.event.assort.list.cell.MoreHolder
import app.ui.scroll.OnScrollEndListener
import app.ui.status.showLoading
import androidx.recyclerview.widget.RecyclerView
import app.util.requireApplication

class EventListFragment : BaseFragment() {

    /** 应用级共享的 ViewModel，存放在 Application 范围的 ViewModelStore 中 */
    val viewModel: AppModel by ViewModelLazy(
        AppModel::class,
        { StoreHolder.getViewModelStore(requireApplication()) },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(requireApplication()) }
    )
    /**
     * Scoped to this fragment, so each page keeps its own list and its own load-more job.
     */
    val listViewModel by viewModels<EventListViewModel>()

    /**
     * Created on first use and kept for the fragment's lifetime; it is given the application-wide
     * AppModel.
     */
    val adapter by lazy {
        CellAdapter(this, viewModel)
    }

    /** 当前正在预约/取消预约的条目位置 */
    internal var selectedPosition = 0

    /**
     * Each argument is read and cast the first time it is accessed; a missing key makes the cast
     * fail at that moment rather than at creation.
     */
    private val navigationItem by lazy {
        requireArguments().getSerializable("navigation_row") as Navigation.Item
    }
    private val statusCounter by lazy {
        requireArguments().getSerializable("status_counter") as EventStatusCounter
    }
    private val games by lazy {
        requireArguments().getSerializable("games") as List<Game>
    }
    private val isBet2 by lazy {
        requireArguments().getSerializable("is_bet") as Boolean
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_event_list, container, false)

    /**
     * The first load shows the loading state offset below the secondary tab bar and turns swipe
     * refresh off, then requests the first page without force.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        statusView.showLoading(topMargin = secondaryTabBarHeight)
        refreshLayout.isEnabled = false

        listViewModel.fetchEvents(statusCounter, navigationItem, games, isBet2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshLayout.setColorSchemeColors(ResourcesCompat.getColor(resources, R.color.color_E74B55, null))
        // force = true makes a failed refresh keep the current list and only report the error. The
        // parent listener is told right after the request starts, not when it finishes.
        refreshLayout.setOnRefreshListener {
            listViewModel.fetchEvents(statusCounter, navigationItem, games, isBet2, true)
            refreshListener.onRefreshed()
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).also { rv ->
            rv.layoutManager = LinearLayoutManager(context)
            (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // The callback gets a layout position, and a new page is requested only when the
            // holder there is the MoreHolder footer.
            rv.addOnScrollListener(OnScrollEndListener(0) { recyclerView, position ->
                val holder = recyclerView.findViewHolderForLayoutPosition(position)
                /// 刷新中不触发加载更多
                if (!refreshLayout.isRefreshing && (holder is MoreHolder)) {
                    listViewModel.fetchMoreEvents(statusCounter, navigationItem, games, isBet2)
                }
            })

            rv.adapter = adapter
        }

        adapter.listener = object : CellAdapter.OnItemSelectedListener {
            override fun onItemSelected(position: Int, matchId: String, isTimeDismiss: Boolean) {
                // isTimeDismiss selects op type "2", otherwise "1". The position must be stored
                // before the request, because AppointResultObserver reads selectedPosition when
                // the result arrives.
                val appointOpType = if (isTimeDismiss) "2" else "1"

                selectedPosition = position

                listViewModel.setAppointOrUnAppointMatch(appointOpType, matchId)
            }
        }

        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed.
        // The appointment result is unwrapped from Event2 by EventObserver before
        // AppointResultObserver sees it.
        listViewModel.events.observe(viewLifecycleOwner, ListObserver<Any>(this))
        listViewModel.eventAction.observe(viewLifecycleOwner, EventObserver(AppointResultObserver(this)))
    }

    /**
     * These getters search the view tree on every access and go through requireView, so they throw
     * when the fragment has no view.
     */
    private val statusView get() = requireView().findViewById<FrameLayout>(R.id.status)
    val refreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
    private val secondaryTabBarHeight get() =
        requireContext().resources.getDimensionPixelSize(R.dimen.secondary_tab_bar_height)

    //- Interface
    //

    interface RefreshListener {
        fun onRefreshStarted()
        fun onRefreshed()
    }
    /**
     * Must be assigned before the user swipes to refresh, because the refresh handler reads it and
     * an unassigned lateinit throws.
     */
    internal lateinit var refreshListener: RefreshListener

    companion object {

        const val DEFAULT_INDEX = 0

        // What the Java observers and actions read of a page.

        @JvmStatic
        fun getStatusView(fragment: EventListFragment): FrameLayout = fragment.statusView

        @JvmStatic
        fun getSecondaryTabBarHeight(fragment: EventListFragment): Int = fragment.secondaryTabBarHeight

        @JvmStatic
        fun getStatusCounter(fragment: EventListFragment): EventStatusCounter = fragment.statusCounter

        @JvmStatic
        fun getNavigationItem(fragment: EventListFragment): Navigation.Item = fragment.navigationItem

        @JvmStatic
        fun getGames(fragment: EventListFragment): List<Game> = fragment.games

        @JvmStatic
        fun isBet(fragment: EventListFragment): Boolean = fragment.isBet2
    }
}
