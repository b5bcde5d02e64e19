/*
 * Turns one event's match analysis into an ordered list of overview cells and stores it in
 * overviewData as a Result. The extension gets EventApi through serviceLocator. FetchEventOverview
 * wraps the call so callers can launch it as a CoroutineBlock.
 */
package app.event.overview

import app.network.signing.ApiException
import app.remote.api.EventApi
import app.remote.api.*
import app.ui.eventoverview.cell.FabricCell
import app.ui.eventoverview.cell.FutureCell
import app.ui.eventoverview.cell.HistoryCell
import app.ui.eventoverview.cell.InfoCell
import app.ui.eventoverview.cell.LeagueScoreCell
import app.ui.eventoverview.cell.OverviewCell
import app.ui.eventoverview.cell.RecentCell
import app.ui.eventoverview.cell.RecentListCell

suspend fun EventOverviewViewModel.fetchEventOverview(eventId: String) {
    // runCatching turns the ApiException below, or any other thrown error, into a failed Result,
    // so overviewData receives a value in either case.
    overviewData.value = runCatching {
        val response = serviceLocator.get(EventApi::class.java).getMatchAnalyze(eventId)
        if (response.isSuccessful) {
            val cells = mutableListOf<OverviewCell>()
            // A successful response with null data gives an empty list, not a failure.
            response.data?.let { data ->
                if (data.gameType == 1) {
                    cells.add(InfoCell(data.info))
                } else {
                    // When gameType is not 1, the league score cell takes the info cell's place,
                    // and it is left out when the list is null or empty.
                    data.leaueScore?.let {
                        if (it.isNotEmpty()) {
                            cells.add(LeagueScoreCell(it))
                        }
                    }
                }
                data.recent?.let {
                    if (it.isNotEmpty()) {
                        cells.add(RecentListCell(it))
                    }
                }
                // Unlike the other lists, history gets a cell even when it is empty.
                data.history?.let {
                    cells.add(HistoryCell(it))
                }
                data.player?.let {
                    if (it.isNotEmpty()) {
                        cells.add(FabricCell(it))
                    }
                }
                // recent feeds both the summary cell above and one RecentCell per entry here, so
                // each recent event shows up in two forms.
                data.recent?.let {
                    cells.addAll(it.map { event -> RecentCell(event) })
                }
                data.future?.let {
                    cells.addAll(it.map { event -> FutureCell(event) })
                }
            }
            cells as List<OverviewCell>
        } else {
            throw ApiException(response)
        }
    }
}

/** The overview view model's service holder, under the name fetchEventOverview reads. */
val EventOverviewViewModel.serviceLocator get() = repository

/** Loads the match analysis (fetchEventOverview), as Java launches it. */
class FetchEventOverview(private val viewModel: EventOverviewViewModel, private val matchId: String) :
    ui.base.CoroutineBlock {
    /**
     * The continuation argument is ignored and the call goes to the primary constructor.
     */
    constructor(viewModel: EventOverviewViewModel, matchId: String, continuation: kotlin.coroutines.Continuation<*>?) :
        this(viewModel, matchId)

    override suspend fun run() = viewModel.fetchEventOverview(matchId)
}
