/*
 * Builds the first page of capital records as a flat list of display items and posts it to
 * mutableCapitals. It asks for up to 10 records of the given type, puts a fund summary item first
 * and inserts a date header wherever the record's day changes. It ends with a more-marker when a
 * full page came back and an end-marker otherwise. Any exception, including ApiException for a
 * failed response, is caught by runCatching and posted as a failure Result.
 */
package app.capital.list

import app.capital.adapter.CalendarItem
import app.capital.adapter.CapitalItem
import app.capital.adapter.EndItem
import app.capital.adapter.FundItem
import app.capital.adapter.ListItem
import app.capital.adapter.MoreItem
import app.network.signing.ApiException
import app.remote.api.WalletApi
import com.veldador.kirin.service.model.FundInfo
import java.util.Calendar
import app.util.startOfDay
import app.remote.api.*

suspend fun CapitalListViewModel.fetchCapitalListCoroutine(type: Int, fundInfo: FundInfo?) {
    val result = runCatching<List<ListItem>> {
        // A null cursor asks for the first page; 10 is the page size that the full-page check
        // below relies on.
        val entity = serviceLocator.get(WalletApi::class.java).getCapitalList(type, null, 10)
        if (!entity.isSuccessful) {
            throw ApiException(entity)
        }
        val moneyLogs = ArrayList<ListItem>()
        // 增加基金总览
        moneyLogs.add(FundItem(fundInfo, type))
        // When data is null, the list holds only the fund item, with no end or more marker.
        entity.data?.also { capitals ->
            var sourceCalendar: Calendar? = null
            capitals.forEach {
                val calendar = Calendar.getInstance().apply {
                    // createTime is in seconds, so it is turned into milliseconds before the day
                    // is taken.
                    timeInMillis = it.createTime * 1000L
                }.startOfDay()
                // Insert a date header whenever the day changes
                if (sourceCalendar == null || calendar != sourceCalendar) {
                    moneyLogs.add(CalendarItem(calendar))
                    sourceCalendar = calendar
                }
                moneyLogs.add(CapitalItem(it, type))
            }
            // Example: 10 records returned gives MoreItem, 7 gives EndItem.
            moneyLogs.add(if (capitals.size >= 10) MoreItem.instance else EndItem.instance)
        }
        return@runCatching moneyLogs
    }
    mutableCapitals.postValue(result)
}
