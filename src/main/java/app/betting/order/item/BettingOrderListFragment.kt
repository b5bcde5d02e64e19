/*
 * Shows a paged list of betting orders for the lottery status given in the fragment arguments.
 * lastId is the paging cursor. It is reset to "0" for the first load and on pull-to-refresh, and
 * set to the last row's id when the adapter asks for more. Each request goes through the view
 * model's fetchData, and the answers arrive through viewModel.orders. showOrders then chooses
 * between the first-page and next-page adapter calls.
 */
package app.betting.order.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.nav.NavigationHelper
import app.order.detail.BettingOrderInfoFragment
import app.ui.status.showLoading
import com.veldador.kirin.R
import com.veldador.kirin.service.model.BettingOrder
import ui.base.BaseFragment2

class BettingOrderListFragment : BaseFragment2(), e.b.a.a.a.a.c {
    val viewModel: BettingOrderListViewModel by viewModels()

    /**
     * Read once on first use; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val lotteryStatus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        requireArguments().getInt("lottery_status")
    }

    lateinit var adapter: BettingOrderAdapter
    /**
     * Sent to fetchData as the cursor; "0" marks a first page, which also makes the view model
     * keep a previously shown success when a refresh fails.
     */
    @JvmField var lastId = INITIAL_STATUS.toString()
    private val statusView: FrameLayout
        get() = requireView().findViewById(R.id.status)

    val swipeRefreshLayout: SwipeRefreshLayout
        get() = requireView().findViewById(R.id.swipe_refresh_layout)

    private val OrderListObserver: Observer<Result<List<BettingOrder>>> =
        Observer {
            swipeRefreshLayout.isRefreshing = false
            it.onSuccess { showOrders(it) }
        }

    private fun showOrders(list: List<BettingOrder>) {
        // A first page or refresh goes to adapter.A; any page requested after a row id goes to
        // adapter.s.
        if (lastId == INITIAL_STATUS.toString()) {
            adapter.A(list)
        } else {
            adapter.s(list)
        }

        // A full page means more orders may follow.
        if (list.isNotEmpty() && list.size >= 10) {
            // Page size is 10, matching the view model's request: 10 rows take this branch, while
            // 7 rows or an empty page call loadMoreEnd.
            adapter.w().f()
        } else {
            adapter.w().module.loadMoreEnd()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        statusView.showLoading()
        swipeRefreshLayout.isEnabled = false
        // Reset before the request so the answer is handled as a first page.
        lastId = INITIAL_STATUS.toString()
        viewModel.fetchData(lastId, lotteryStatus, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_betting_order_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        context.also {
            recyclerView.layoutManager =
                LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }
        adapter = BettingOrderAdapter()
        adapter.w().also { loadMoreModule ->
            loadMoreModule.a = object : e.b.a.a.a.c.b {
                override fun a() {
                    // The id of the adapter's last row becomes the cursor, so showOrders then uses
                    // adapter.s for the answer.
                    lastId = (adapter.c_3.last() as BettingOrder).id
                    viewModel.fetchData(lastId, lotteryStatus, true)
                }
            }
            loadMoreModule.i(true)
        }

        adapter.h = object : e.b.a.a.a.c.a {
            override fun a(adapter: e.b.a.a.a.b<*, *>, view: View, position: Int) {
                // The tapped row's order is handed to BettingOrderInfoFragment under the key
                // "order".
                val order = adapter.data[position] as BettingOrder
                NavigationHelper(this@BettingOrderListFragment, null).navigate(
                    BettingOrderInfoFragment::class.java,
                    0,
                    x.e_2("order", order),
                )
            }
        }
        recyclerView.adapter = adapter

        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Resetting the cursor sends the answer through adapter.A as a first page.
                lastId = INITIAL_STATUS.toString()
                viewModel.fetchData(lastId, lotteryStatus, true)
            }
        })

        // Bound to viewLifecycleOwner so observation stops with the view rather than the fragment.
        viewModel.orders.observe(viewLifecycleOwner, app.betting.order.item.OrderListObserver<Any>(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val INITIAL_STATUS = 0

        // The members the Java observer and retry call on this screen.
        @JvmStatic
        fun getStatusView(fragment: BettingOrderListFragment): FrameLayout = fragment.statusView

        @JvmStatic
        fun showOrders(fragment: BettingOrderListFragment, list: List<BettingOrder>) = fragment.showOrders(list)

        @JvmStatic
        fun getLotteryStatus(fragment: BettingOrderListFragment): Int = fragment.lotteryStatus
    }
}
