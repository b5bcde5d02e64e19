/*
 * Shows a scrolling headline feed with pull-to-refresh, paged loading and inline video playback.
 * onViewCreated sets up the list's layout manager, two scroll listeners and the adapter, then
 * observes the view model's items through StateObserver. onActivityCreated, which runs after
 * onViewCreated, shows the loading state and starts the first fetch with pull-to-refresh turned
 * off. A pull releases all videos and calls fetchData(refresh = true). Reaching the footer calls
 * fetchMore, which checks loadMoreJob and the last pages result.
 */
package app.feed.state.secondary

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
import app.util.requireApplication
import viewmodel.store.StoreHolder
import app.home.AppModel
import app.feed.item.FeedAdapter
import app.feed.item.MoreViewHolder
import app.ui.scroll.OnScrollEndListener
import app.ui.status.showLoading
import com.veldador.kirin.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.launch

class HeadlinesFragment : SecondaryFeedFragment() {

  /**
   * Screen-scoped view model, which getHeadlinesViewModel returns; it is separate from the
   * application-wide AppModel below.
   */
  private val viewModelLazy = viewModels<HeadlinesViewModel>()
  // Application-scoped model shared across screens
  private val headlinesViewModelLazy = ViewModelLazy(
      AppModel::class,
      { StoreHolder.get(requireApplication()) },
      { ViewModelProvider.AndroidViewModelFactory.getInstance(requireApplication()) })
  /**
   * Built once, on first access, with the AppModel from StoreHolder, so the fragment must be
   * attached to an application by then.
   */
  private val adapter: FeedAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    FeedAdapter(this, headlinesViewModelLazy.value)
  }

  /**
   * Looked up anew on each access, so it can only be used while the fragment's view exists.
   */
  private val statusView: FrameLayout get() = requireView().findViewById(R.id.status)

  companion object {
    const val INITIAL_INDEX = 0

    // Same lookup as statusView, but callable with any HeadlinesFragment instance.
    fun getStatusView(fragment : HeadlinesFragment) : FrameLayout = fragment.requireView().findViewById(R.id.status)
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View =
      inflater.inflate(R.layout.fragment_headlines, container, false)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    statusView.showLoading()
    // Turned off during the first load so a pull cannot start forceLoad at the same time.
    getSwipeRefreshLayout().isEnabled = false
    getHeadlinesViewModel().fetchData(false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    getSwipeRefreshLayout().setOnRefreshListener {
      GSYVideoManager.releaseAllVideos()
      forceLoad()
    }
    val manifest = requireView().findViewById<RecyclerView>(R.id.recycler_view)

    // The let ignores manifest, so a new vertical LinearLayoutManager is set; onScrolled casts to
    // that type.
    manifest
      .let { LinearLayoutManager(context, RecyclerView.VERTICAL, false) }
      .let { manifest.setLayoutManager(it) }
    requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
      // Release the playing video once its item leaves the visible range, unless it is in full screen
      override fun onScrolled(recyclerView: RecyclerView, deltaX: Int, deltaY: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // A negative playPosition means nothing is playing. With items 3 to 7 visible and position
        // 9 playing, the video is released unless it is in full screen.
        if (GSYVideoManager.instance().playPosition >= 0) {
          val playPosition = GSYVideoManager.instance().playPosition
          if ((playPosition < firstVisibleItem || playPosition > lastVisibleItem)
              && !GSYVideoManager.isFullState(requireActivity())) {
            GSYVideoManager.releaseAllVideos()
          }
        }
      }
    })
    view
      .let { requireView().findViewById<RecyclerView>(R.id.recycler_view) }!!
      .addOnScrollListener(OnScrollEndListener(INITIAL_INDEX) { recyclerView, position ->
        if (!getSwipeRefreshLayout().isRefreshing && recyclerView.findViewHolderForLayoutPosition(position) is MoreViewHolder) {
          fetchMore()
        }
      })
    view
      .let { requireView().findViewById<RecyclerView>(R.id.recycler_view) }!!
      .setAdapter(adapter)
    // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
    getHeadlinesViewModel().items.observe(viewLifecycleOwner, StateObserver(this))
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun getHeadlinesViewModel() = viewModelLazy.value

  private fun fetchMore() {
    val viewModel = getHeadlinesViewModel()
    // Skip while a previous page request is still running
    val job = viewModel.loadMoreJob
    // A null or finished job allows a new request; an active one makes repeated scroll-end events
    // do nothing.
    if (job == null || !job.isActive) {
      val result = viewModel.pages.value
      // Only load the next page after a successful load
      if (result != null && result.isSuccess) {
        // Stored so the next scroll-end event sees this job while it is still active.
        viewModel.loadMoreJob = viewModel.launch { viewModel.loadMore(result) }
      }
    }
  }

  private fun forceLoad() = getHeadlinesViewModel().fetchData(refresh = true)

  override fun getSwipeRefreshLayout(): SwipeRefreshLayout =
    requireView().findViewById(R.id.swipe_refresh_layout)
}
