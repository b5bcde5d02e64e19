/*
 * Shows a news list in a RecyclerView with pull-to-refresh, paging and inline video playback,
 * driven by `viewModel` through fetchData, fetchNextPageIfNeeded and news, with each result handed
 * to StateObserver. The list is rendered by a FeedAdapter built lazily from this fragment and the
 * shared AppModel. On first creation it shows a loading state in the status frame and disables
 * pull-to-refresh before the initial fetch. Scrolling releases a playing video once its row leaves
 * the visible range, and reaching a MoreViewHolder footer requests the next page.
 */
package app.feed.state.tertiary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.item.FeedAdapter
import app.feed.item.MoreViewHolder
import app.home.AppModel
import app.ui.scroll.OnScrollEndListener
import app.ui.status.showLoading
import com.veldador.kirin.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.util.requireApplication
import ui.base.BaseFragment2
import viewmodel.store.StoreHolder

/**
 * 新闻资讯
 */
class NewsFragment:TertiaryFeedFragment(){
    companion object{
        /**
         * Looks the frame up on every call, and requireView throws unless the fragment's view
         * currently exists, so call it only between onCreateView and onDestroyView.
         */
        fun NewsFragment.statusFrame(): FrameLayout{
            return requireView().findViewById(R.id.status) as FrameLayout
        }
    }


    /**
     * AppModel is kept in the ViewModelStore that StoreHolder returns for the application rather
     * than in this fragment's store, and the AndroidViewModel factory creates it on first access.
     */
    private val appViewModel by ViewModelLazy(
        AppModel::class,
        { StoreHolder.getStore(requireApplication()) },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(requireApplication()) }
    )

    /**
     * Looked up on each access rather than cached, so it always comes from the current view.
     */
    override fun getSwipeRefresh(): SwipeRefreshLayout
        = requireView().findViewById(R.id.swipe_refresh_layout)


    /**
     * Created once per fragment instance on first access and kept across view recreation.
     */
    private val adapter:FeedAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FeedAdapter(this, appViewModel) }


    /**
     * Runs after onViewCreated, so the status frame already exists; false marks an initial load
     * rather than a pull-to-refresh.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        statusFrame().showLoading()
        swipeRefresh.isEnabled = false

        // 首次进入
        viewModel.fetchData(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_news,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 下拉刷新
        swipeRefresh.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Stops any playing video before reloading, because the rows that hold it are
                // about to be rebuilt.
                GSYVideoManager.releaseAllVideos()
                viewModel.fetchData(true)
            }
        })

        // 文章滚动列表
        recycler_view.run {

            // 设置LayoutManager
            layoutManager = LinearLayoutManager(this@NewsFragment.context, LinearLayoutManager.VERTICAL, false)

            // 列表滚动监听
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val startPosition = layoutManager.findFirstVisibleItemPosition()
                    val endPosition = layoutManager.findLastVisibleItemPosition()
                    // A negative playPosition counts as nothing playing; the release happens only
                    // when the playing row is above or below the visible range and not in full
                    // screen, e.g. visible rows 3..7 with row 1 playing releases and rebinds row
                    // 1.
                    val bestPosition = GSYVideoManager.instance().playPosition
                    // 正在播放的视频滑出可见区域时释放
                    if (bestPosition >= 0 && (bestPosition < startPosition || bestPosition > endPosition) && !GSYVideoManager.isFullState(requireActivity())){
                        GSYVideoManager.releaseAllVideos()
                        // Rebinds the row that held the video so it is redrawn after the release.
                        this@NewsFragment.adapter.notifyItemChanged(bestPosition)
                    }
                }
            })
        }

        // 翻页监听
        recycler_view.addOnScrollListener(OnScrollEndListener(0) { recyclerView, position ->
            var newFooter = (recyclerView.findViewHolderForLayoutPosition(position) is MoreViewHolder)

            // A page request is only made when the reported row is the MoreViewHolder footer, and
            // it is skipped while a pull-to-refresh reload is running.
            if (swipeRefresh.isRefreshing) newFooter = false

            if (newFooter){
                viewModel.fetchNextPageIfNeeded()
            }
        })


        // 绑定数据
        recycler_view.adapter = adapter

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed and
        // registers a new one on recreation.
        viewModel.news.observe(viewLifecycleOwner, StateObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
