/*
 * Loads event pages of 10 from EventApi and turns the flat records into cells: a CalendarCell
 * before each new day, a SupportCell per event, and an EndCell or MoreCell footer. fetchEvents
 * replaces the whole list and cancels a running load-more. fetchMoreEvents appends after the last
 * event and is kept in fetchJob, so only one runs at a time. Lists reach the fragment through
 * events, and appointment results reach it through eventAction. A failed forced refresh or
 * load-more leaves the shown list unchanged and reports the error through
 * ResultUtils.notifyFailure.
 */
package app.event.assort.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import livedata.event.Event2
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.remote.api.EventApi
import com.veldador.kirin.service.model.Entity
import com.veldador.kirin.service.model.EventStatusCounter
import com.veldador.kirin.service.model.Game
import com.veldador.kirin.service.model.Navigation
import app.event.assort.list.cell.CalendarCell
import app.event.assort.list.cell.Cell
import app.event.assort.list.cell.EndCell
import app.event.assort.list.cell.MoreCell
import app.event.assort.list.cell.SupportCell as SupportEventCell
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.util.ResultUtils
import app.util.startOfDay
import app.remote.api.*
import java.util.Calendar

class EventListViewModel(application: Application): AndroidViewModel(application) {

    private val repository = NetworkHolder.getInstance(application)

    /** 加载更多的任务 */
    var fetchJob: Job? = null

    fun fetchEvents(statusCounter: EventStatusCounter,
                    row: Navigation.Item,
                    games: List<Game>?,
                    isBet: Boolean = false,
                    force: Boolean = false) {
        viewModelScope.launch {
            // The check runs inside the launched coroutine. A first-page load therefore wins over
            // a load-more still in flight, and that load-more's late result is dropped by its
            // ensureActive.
            if (null != fetchJob && fetchJob!!.isActive) {
                /// Note: 抢占式，取消正在进行的加载更多
                fetchJob?.cancel()
                fetchJob = null
            }

            /// 每次拉取 10 条数据
            val value: Result<List<Cell>> = runCatching {
                val eventApi = repository.createService(EventApi::class.java)

                // Game ids are joined with commas, and a null games list sends null.
                val gameList = games?.joinToString(",") { it.id.toString() }
                val statusList = statusCounter.id
                val eventType = row.key
                val callResult = eventApi.getStatusSupportList(
                    statusList,
                    eventType,
                    gameList,
                    if (isBet) 1 else 0,
                    latestId = null,
                    limit = 10,
                )

                if (!callResult.isSuccessful)   throw ApiException(callResult)

                // An empty or missing data list gives an empty cell list with no footer.
                if (callResult.data.isNullOrEmpty())    emptyList()
                else {
                    callResult.data.let { raw ->
                        val uis = mutableListOf<Cell>()
                        /// 原始数据是平铺的，需要按天分组

                        var lastDay: Calendar? = null
                        // For example, three events on days A, A and B give Calendar(A), Support,
                        // Support, Calendar(B), Support, EndCell, because 3 < 10. Days are
                        // compared with Calendar equality after startOfDay.
                        raw.forEachIndexed { _, cur ->
                            val calendar = Calendar.getInstance().also {
                                // beginTime is multiplied by 1000L as seconds, and the L keeps the
                                // product a Long.
                                it.timeInMillis = cur.beginTime * 1000L
                            }.startOfDay()

                            if (null == lastDay || (calendar != lastDay)) {
                                lastDay = calendar
                                uis.add(CalendarCell(lastDay!!))
                            }

                            uis.add(SupportEventCell(cur))
                        }

                        //- 不足一页时显示结尾，否则显示加载更多
                        uis.add(if (raw.size < 10)  EndCell.INSTANCE else MoreCell.INSTANCE)

                        uis

                    }
                }
            }

            //- 刷新失败时保留已有数据，只提示错误

            if (force && value.isFailure) {
                // Only when a successful list is already shown is it posted again unchanged and
                // the error reported. With no list yet, or a failed one, the failure itself is
                // stored below.
                eventsMutable.value?.takeIf {
                    it.isFailure.not()
                }?.let {
                    eventsMutable.value = it

                    ResultUtils.notifyFailure(this@EventListViewModel, value)

                    return@launch
                }
            }

            eventsMutable.value = value
        }
    }

    fun fetchMoreEvents(statusCounter: EventStatusCounter,
                        row: Navigation.Item,
                        games: List<Game>?,
                        isBet: Boolean) {
        // Repeated scroll-end callbacks start only one request, because a still-active job makes
        // this call do nothing.
        val job = fetchJob
        if (job == null || !job.isActive) {
            val current = eventsMutable.value
            /// 刷新失败时，不触发下拉翻页
            if (current != null && !current.isFailure) {
                fetchJob = viewModelScope.launch {
                    val cells = current.getOrNull().orEmpty()
                    // The last event's id is the paging cursor (latestId), and it also seeds the
                    // day tracking below.
                    val lastEvent = cells.filterIsInstance<SupportEventCell>().lastOrNull()?.event

                    val value: Result<List<Cell>> = runCatching {
                        val callResult = repository.createService(EventApi::class.java).getStatusSupportList(
                            statusCounter.id,
                            row.key,
                            games?.joinToString(",") { it.id.toString() },
                            if (isBet) 1 else 0,
                            latestId = lastEvent?.id,
                            limit = 10,
                        )

                        if (!callResult.isSuccessful)   throw ApiException(callResult)

                        val raw = callResult.data.orEmpty()
                        // The old MoreCell footer is dropped so that the new rows and the new
                        // footer follow the existing cells.
                        val uis = cells.filter { it !is MoreCell }.toMutableList()

                        // Seeding lastDay with the last shown event's day avoids a second header.
                        // If the list ends on day B and the new page starts on B, no CalendarCell
                        // is added until a later day such as C appears.
                        var lastDay: Calendar? = lastEvent?.let { event ->
                            Calendar.getInstance().also {
                                it.timeInMillis = event.beginTime * 1000L
                            }.startOfDay()
                        }
                        raw.forEach { cur ->
                            val calendar = Calendar.getInstance().also {
                                it.timeInMillis = cur.beginTime * 1000L
                            }.startOfDay()

                            if (null == lastDay || (calendar != lastDay)) {
                                lastDay = calendar
                                uis.add(CalendarCell(lastDay!!))
                            }

                            uis.add(SupportEventCell(cur))
                        }

                        uis.add(if (raw.size < 10)  EndCell.INSTANCE else MoreCell.INSTANCE)

                        uis
                    }

                    // Throws CancellationException if fetchEvents cancelled this job during the
                    // request, so the stale page never overwrites the new first page.
                    ensureActive()
                    // A failed page is only reported, and the current list with its MoreCell
                    // stays, so scrolling to the end can try again.
                    if (value.isFailure) {
                        ResultUtils.notifyFailure(this@EventListViewModel, value)
                    } else {
                        eventsMutable.value = value
                    }
                }
            }
        }
    }

    private val eventsMutable = MutableLiveData<Result<List<Cell>>>()
    val events: LiveData<Result<List<Cell>>> = eventsMutable

    /** 本地事件的 LiveData */
    private val eventActionMutable = MutableLiveData<Event2<Result<Entity<*>>>>()
    val eventAction: LiveData<Event2<Result<Entity<*>>>> = eventActionMutable

    /**
     * Returns the launched Job. Each result, success or failure, is wrapped in a new Event2 and
     * posted on eventAction, and a non-successful response becomes an ApiException.
     */
    fun setAppointOrUnAppointMatch(OpType: String, matchId: String) =
        viewModelScope.launch {
            val result = runCatching {
                val callResult = repository.createService(EventApi::class.java)
                    .bookAppointment(OpType, matchId)

                if (!callResult.isSuccessful) throw ApiException(callResult)

                callResult
            }

            eventActionMutable.value = Event2(result)
        }

    /** The first page again (ReloadAction's name for fetchEvents). */
    fun loadEvents(statusCounter: EventStatusCounter, row: Navigation.Item, games: List<Game>?, isBet: Boolean, force: Boolean) =
        fetchEvents(statusCounter, row, games, isBet, force)
}
