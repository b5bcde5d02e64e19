/*
 * Shows one navigation row as status tabs over a ViewPager2, with a mode that swaps the tabs for a
 * four-column grid of games to filter by. onViewCreated links the tab bar and the pager so each
 * follows the other. It also sets up the filter button and the grid, and registers observers on
 * the shared AppModel, the chosen-games holder and EventAssortViewModel. onActivityCreated runs
 * after that and starts the first loads, so every observer is in place before any result arrives.
 * Views are reached through findCachedView, whose cache lasts from the first lookup until
 * onDestroyView.
 */
package app.tabs.games

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.veldador.kirin.R
import com.veldador.kirin.service.model.Game
import com.veldador.kirin.service.model.Navigation

import app.home.AppModel
import app.util.dp
import app.util.requireApplication
import app.ui.spacing.Spacing
import app.ui.spacing.SpacingItemDecoration as SpacingDecoration
import app.util.showError
import app.ui.status.showLoading
import ui.base.BaseFragment2
import viewmodel.store.StoreHolder

import okhttp3.internal.toImmutableList

class EventAssortFragment : BaseFragment2() {
    /**
     * Scoped to the store that StoreHolder returns for the application, not to this fragment.
     */
    private val app: AppModel by ViewModelLazy(AppModel::class, { StoreHolder[requireApplication()] }) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireApplication())
    }
    val viewModel by viewModels<EventAssortViewModel>({ this })
    fun getAppViewModel(): AppModel = app

    /**
     * Read on first use; throws if the arguments are missing or "navigation_row" is not a
     * Navigation.Item.
     */
    val navigationRow: Navigation.Item by lazy {
        requireArguments().getSerializable("navigation_row") as Navigation.Item
    }
    /**
     * Holds the games chosen in filter mode; null or empty means no filter, and the button label
     * shows which case applies.
     */
    @JvmField val gameList = v.n.r_2<List<Game>>()
    /**
     * Supplies selectedGames when a choice is confirmed; while it is null, confirming posts null.
     */
    @JvmField var selectedFilter: GameFilterAdapter? = null
    @JvmField val filterNames = linkedMapOf(
        "10" to "游戏",
        "20" to "联赛",
        "30" to "联赛"
    )

    /**
     * Looked up again on each access through requireView, so it throws when no view exists.
     */
    private val statusLayout: FrameLayout
        get() = requireView().findViewById(R.id.status)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (findCachedView(R.id.tab_bar) as TabLayout).apply {
            // The tab bar and pager stay hidden until the counters arrive and the tabs are built.
            visibility = View.INVISIBLE
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<TextView>(R.id.text)
                        ?.setTypeface(null, Typeface.NORMAL)
                }

                // A null tab sends the pager to DEFAULT_FLAG (0), and the page change is animated
                // only while the pager accepts user input.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.customView?.findViewById<TextView>(R.id.text)?.setTypeface(null, Typeface.BOLD)
                    (findCachedView(R.id.tab_view) as ViewPager2?)?.setCurrentItem(
                        tab?.position ?: DEFAULT_FLAG,
                        (findCachedView(R.id.tab_view) as ViewPager2?)?.isUserInputEnabled ?: false
                    )
                }

                // Selecting a tab moves the pager, and onPageSelected then selects that same tab
                // again, which lands here, so the sync loop stops.
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            })
        }
        (findCachedView(R.id.tab_view) as ViewPager2).apply {
            visibility = View.INVISIBLE
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    (findCachedView(R.id.tab_bar) as TabLayout?)?.selectTab(
                        (findCachedView(R.id.tab_bar) as TabLayout?)?.getTabAt(position),
                        true
                    )
                }
            })
        }
        (findCachedView(R.id.game_filter) as TextView).apply {
            visibility = View.GONE
            setOnClickListener {
                // Reads the mode before the toggle below, so a click made in selection mode is the
                // confirming click.
                isSelected.let { selected ->
                    if (selected) {
                        (findCachedView(R.id.tab_view) as ViewPager2).adapter = null
                        (findCachedView(R.id.tab_bar) as TabLayout).removeAllTabs()
                        (findCachedView(R.id.game_filter) as TextView).visibility = View.GONE
                        // Confirming while in selection mode drops the pager pages and tabs and
                        // posts the chosen games, which reload the counters (GamesLoadObserver).
                        gameList.postValue(selectedFilter?.selectedGames?.toImmutableList())
                    }
                }

                // Flips the mode. INVISIBLE keeps the tab bar's and the pager's space in the
                // layout while the grid and its title are shown.
                isSelected = !isSelected
                (findCachedView(R.id.tab_bar) as TabLayout).visibility =
                    if (isSelected) View.INVISIBLE else View.VISIBLE
                (findCachedView(R.id.game_filter_title) as TextView).visibility =
                    if (isSelected) View.VISIBLE else View.GONE
                (findCachedView(R.id.tab_view) as ViewPager2).visibility =
                    if (isSelected) View.INVISIBLE else View.VISIBLE
                (findCachedView(R.id.games) as RecyclerView).visibility =
                    if (isSelected) View.VISIBLE else View.GONE
                text = if (isSelected) "确认选择" else "选择" + filterNames[navigationRow.key]
            }
        }

        (findCachedView(R.id.games) as RecyclerView).apply {
            visibility = View.GONE
            // Four columns, scrolling vertically.
            layoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
            // Converts 3 dp to pixels, truncated to Int, for two of Spacing's six values.
            addItemDecoration(
                SpacingDecoration(
                    Spacing(
                        requireContext().dp(3f).toInt(), 0, 0,
                        requireContext().dp(3f).toInt(), 0, 0
                    ),
                    LinkedHashMap(),
                    false
                )
            )
        }
        // A new bettable flag (TabContentObserver) or a new choice of games (GamesLoadObserver)
        // reloads the counters; each result rebuilds the status tabs and their pages
        // (EventTabsObserver), and a page's refresh rewrites the counts (TabCountObserver).
        app.isBet.observe(viewLifecycleOwner, TabContentObserver<Any>(this))
        gameList.observe(viewLifecycleOwner, GamesLoadObserver<Any>(this))

        // Registered after GamesLoadObserver. With three games chosen, the label is the first two
        // characters of the title followed by "（3）", so a title shorter than two characters would
        // throw.
        gameList.observe(viewLifecycleOwner) {
            // The button shows how many games are chosen.
                    (findCachedView(R.id.game_filter) as TextView).text =
                    if (it.isNullOrEmpty()) "选择" + filterNames[navigationRow.key]
                    else navigationRow.title.slice(0..1) + "（${it.size}）"
        }

        viewModel.games.observe(viewLifecycleOwner, GameListObserver<Any>(this))

        // Registered before TabCountObserver, so a failed result shows its error first and is then
        // passed on to that observer too.
        viewModel.refreshCounters.observe(viewLifecycleOwner) { it.exceptionOrNull()?.showError(this) }
        viewModel.refreshCounters.observe(viewLifecycleOwner, TabCountObserver<Any>(this))

        viewModel.statusCounters.observe(viewLifecycleOwner, EventTabsObserver<Any>(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs only on a fresh start; a restored fragment keeps what its view models already hold.
        // isBet must already have a value, or the !! throws.
        if (savedInstanceState == null) {
            statusLayout.showLoading()
            viewModel.fetchStatusCounters(navigationRow, null, app.isBet.value!!)
            viewModel.fetchGames(navigationRow)
        }
    }

    /**
     * Created lazily; entries map view ids to views, including null for ids that were not found.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a view of the fragment's layout once and keeps it until the view is destroyed.
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var cached = viewCache!![viewId]
        // A null entry, whether new or not found before, is looked up again each time while a view
        // exists.
        if (cached == null) {
            // Before onCreateView or after onDestroyView there is no root, so null is returned and
            // nothing is cached.
            val root = view ?: return null
            cached = root.findViewById(viewId)
            viewCache!![viewId] = cached
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops a recreated view from getting views of the destroyed hierarchy.
        viewCache?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_event_assort, container, false)

    /**
     * DEFAULT_FLAG is the fallback tab position, and getStatusView gives other classes the private
     * statusLayout as a static call.
     */
    companion object InstanceFlags {
        val DEFAULT_FLAG = 0

        @JvmStatic
        fun getStatusView(fragment: EventAssortFragment): FrameLayout = fragment.statusLayout
    }
}
