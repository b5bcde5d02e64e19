/*
 * Shows a category's videos with pull-to-refresh, paging and inline playback, loaded by
 * VideoListViewModel and rendered through StateObserver. onViewCreated wires the refresh and
 * scroll listeners first. The first load then starts in onActivityCreated, once the views exist.
 * Scrolling releases a playing video that leaves the visible rows and requests the next page at
 * the footer row.
 */
package app.feed.state.primary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.item.FeedAdapter
import app.feed.item.MoreViewHolder
import app.home.AppModel
import app.ui.scroll.KOnScrollEndListener
import app.ui.status.showLoading
import com.veldador.kirin.R
import com.veldador.kirin.service.model.Category
import com.shuyu.gsyvideoplayer.GSYVideoManager
import viewmodel.store.StoreHolder as AppViewModelStore
import ui.base.BaseFragment2
import app.util.requireApplication

class VideoListFragment : PrimaryFeedFragment() {

    private val videoListViewModel: VideoListViewModel by viewModels()

    // Shared model kept in the application-wide store
    private val sharedViewModel: AppModel by ViewModelLazy(
        AppModel::class,
        { AppViewModelStore.get(requireApplication()) },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(requireApplication()) }
    )

    private val adapter: FeedAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FeedAdapter(this, sharedViewModel)
    }

    private val category: Category by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Requires a Category under "category" in the arguments: without a bundle requireArguments
        // throws, and a missing entry fails the cast.
        requireArguments().getSerializable("category") as Category
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        statusView.showLoading(topMargin = tabBarHeight)
        // Swipes are off during the first load, so a refresh cannot start alongside it.
        refreshLayout.isEnabled = false
        // With refresh false, a failure is published to observers instead of only being reported.
        viewModel.fetchData(category, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        refreshLayout.setOnRefreshListener {
            // Playback stops before reloading, since the playing row may not survive the new list.
            GSYVideoManager.releaseAllVideos()

            viewModel.fetchData(category, true)
        }

        recyclerView.run {
            layoutManager = LinearLayoutManager(this@VideoListFragment.context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                    val playPosition = GSYVideoManager.instance().playPosition
                    // A negative play position means nothing is playing. For example, with rows 5
                    // to 9 visible, a video playing at row 3 is released unless it is in full
                    // screen.
                    if (playPosition >= 0) {
                        // Stop the playing video once it scrolls out of sight
                        if (playPosition < firstVisibleItemPosition || playPosition > lastVisibleItemPosition) {
                            val activity = requireActivity()
                            if (!GSYVideoManager.isFullState(activity)) {
                                GSYVideoManager.releaseAllVideos()
                                this@VideoListFragment.adapter.releaseVideo(playPosition)
                            }
                        }
                    }
                }
            })

            // A page is requested only when the reported row is a MoreViewHolder and no refresh is
            // running, so no page is requested during a refresh.
            KOnScrollEndListener(0) { recyclerView, position ->
                if (refreshLayout.isRefreshing || recyclerView.findViewHolderForPosition(position) !is MoreViewHolder) return@KOnScrollEndListener
                viewModel.fetchNextPage(category = category)
            }.also { listener ->
                addOnScrollListener(listener)
            }

            adapter = this@VideoListFragment.adapter
        }

        // The observer is bound to the view lifecycle, so a destroyed view stops receiving results
        // and a recreated view registers again.
        viewModel.categoriesLiveData.observe(viewLifecycleOwner, StateObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_video_list, container, false)
    }

    companion object {

        /**
         * Pixel height of the secondary tab bar, used as the loading view's top margin.
         */
        val Fragment.tabBarHeight: Int
            get() = requireContext().resources.getDimensionPixelSize(R.dimen.secondary_tab_bar_height)

        /**
         * Each lookup calls requireView, so it throws before onCreateView returns or after the
         * view is destroyed.
         */
        val VideoListFragment.statusView: FrameLayout
            get() = requireView().findViewById(R.id.status)

        val VideoListFragment.recyclerView: RecyclerView
            get() = requireView().findViewById(R.id.recycler_view)

        val VideoListFragment.refreshLayout: SwipeRefreshLayout
            get() = requireView().findViewById(R.id.swipe_refresh_layout)

        /**
         * Valid only on a VideoListFragment; any other Fragment fails the cast.
         */
        val Fragment.viewModel get() = (this as VideoListFragment).videoListViewModel
    }

}
