/*
 * Loads the page after the last record already shown and appends it to the existing list. The
 * cursor is the id of the last CapitalItem in the previous result, and date headers carry on from
 * that record's day. On success the old more-marker is removed, then the new items and a new
 * marker are added. On failure the result goes to handleFailure and the list is not posted again.
 * previousResult must be a success, since getOrNull()!! throws otherwise.
 */
package app.capital.list

import app.capital.adapter.CalendarItem
import app.capital.adapter.CapitalItem
import app.capital.adapter.EndItem
import app.capital.adapter.ListItem
import app.capital.adapter.MoreItem
import app.network.signing.ApiException
import app.remote.api.WalletApi
import java.util.Calendar
import app.util.startOfDay
import app.remote.api.*

private object LoadMoreCellMatcher : (ListItem) -> Boolean {
    // Used by removeAll to drop every MoreItem from the old list.
    override fun invoke(cell: ListItem): Boolean = cell is MoreItem
}

suspend fun CapitalListViewModel.fetchNextPageCoroutine(
    previousResult: Result<List<ListItem>>, type: Int
) {
    val previousItems = previousResult.getOrNull()!!
    val lastItem = previousItems.findLast { it is CapitalItem } as? CapitalItem
    val result = runCatching {
        val entity = serviceLocator.get(WalletApi::class.java)
            .getCapitalList(type, lastItem?.capital?.id.toString(), 10)
        if (!entity.isSuccessful) {
            throw ApiException(entity)
        }
        val capitals = entity.data
        if (capitals != null) {
            val moneyLogs = mutableListOf<ListItem>()
            // Seeded from the last shown record, so a first new record from that same day gets no
            // extra header.
            var sourceCalendar = Calendar.getInstance().apply {
                timeInMillis = lastItem!!.capital.createTime * 1000L
            }.startOfDay()
            capitals.forEach {
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = it.createTime * 1000L
                }.startOfDay()
                if (calendar != sourceCalendar) {
                    moneyLogs.add(CalendarItem(calendar))
                    sourceCalendar = calendar
                }
                moneyLogs.add(CapitalItem(it, type))
            }
            moneyLogs.add(if (capitals.size >= 10) MoreItem.instance else EndItem.instance)
            return@runCatching moneyLogs
        }
        // Null data adds nothing; the old more-marker is still removed, so no marker ends the
        // list.
        return@runCatching emptyList()
    }
    if (result.isSuccess) {
        val moneyLogs = ArrayList(previousItems)
        moneyLogs.removeAll(LoadMoreCellMatcher)
        // Example: old [fund, header, 10 records, more] plus 3 new records from a new day gives
        // [fund, header, 10 records, header, 3 records, end].
        moneyLogs.addAll(result.getOrThrow())
        mutableCapitals.postValue(Result.success(moneyLogs))
    } else {
        handleFailure(result)
    }
}
