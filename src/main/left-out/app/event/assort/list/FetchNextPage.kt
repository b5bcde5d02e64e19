/*
 * Loads the page of events that follows those already cached and appends it to the list in the
 * view model, as a suspend function object. The cached Result must hold a value, or invoke throws.
 * The id of the last SupportCell is sent as the lastEventId. The response becomes day headers,
 * event cells and a closing MoreCell or EndCell. A failed request goes to handleFailure, and
 * eventsMutable is not set.
 */
package app.event.assort.list

import app.event.assort.list.cell.CalendarCell
import app.event.assort.list.cell.Cell
import app.event.assort.list.cell.EndCell
import app.event.assort.list.cell.MoreCell
import app.event.assort.list.cell.SupportCell
import app.network.signing.ApiException
import app.remote.api.EventApi
import com.veldador.kirin.service.model.EventStatusCounter
import com.veldador.kirin.service.model.Game
import com.veldador.kirin.service.model.Navigation
import java.util.Calendar

class FetchNextPage(
    private val viewModel: EventListViewModel,
    private val eventsCache: Result<List<Cell>>,
    private val statusCounter: EventStatusCounter,
    private val navItem: Navigation.Item,
    private val category: List<Game>?,
    private val showFilteredEvent: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val value = eventsCache.getOrNull()!!
        val lastCell = value.findLast { it is SupportCell } as? SupportCell
        
        // 1. Network request
        val result = runCatching {
            val eventApi = viewModel.repository.createService(EventApi::class.java)
            eventApi.getStatusSupportList(
                statusCounter.id,
                navItem.key,
                category?.map { it.id }?.joinToString(separator = ","),
                if (showFilteredEvent) 1 else 0,
                lastCell?.event?.id, // lastEventId
                10, // pageSize
            )
        }.mapCatching { entity ->
            if (!entity.isSuccessful()) throw ApiException(entity)
            val events = entity.data ?: return@mapCatching emptyList()
            val cells = mutableListOf<Cell>()
            // Events are grouped by day; a date header is inserted whenever the day changes
            var date = lastCell?.let { startOfDay(Calendar.getInstance().apply { timeInMillis = it.event.beginTime * 1000L }) }
            events.forEach {
                val d = startOfDay(Calendar.getInstance().apply { timeInMillis = it.beginTime * 1000L })
                if (date == null || d != date) {
                    cells += CalendarCell(d)
                    date = d
                }
                cells += SupportCell(it)
            }
            // A full page of 10 means more may exist, so it ends with MoreCell; for example, 7
            // events end with EndCell.
            cells += if (events.size >= 10) MoreCell else EndCell
            cells
        }
        // 2. Data feed
        val list = ArrayList(value).apply {
            removeAll { it is MoreCell }
            if (result.isSuccess) addAll(result.getOrThrow())
        }
        if (result.isSuccess) {
            viewModel.eventsMutable.value = Result.success(list)
        } else {
            viewModel.handleFailure(result)
        }
    }
}
