/*
 * Loads one page of ten appointments and publishes it on appoints as a Result of list cells. Each
 * SupportEvent becomes a cell, preceded by a TimeCell whenever its day differs from the previous
 * item's day. The page ends with a MoreCell or an EndCell. A new request cancels an unfinished
 * one, so an older page cannot overwrite a newer one. The match LiveData is written by the
 * setAppointMatchAction extension.
 */
package app.appoint

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import e.a.a.a.appoint.adapter.Cell
import e.a.a.a.appoint.adapter.EndCell
import e.a.a.a.appoint.adapter.MoreCell
import e.a.a.a.appoint.adapter.SupportEventCell
import e.a.a.a.appoint.adapter.TimeCell
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.remote.api.EventApi
import app.remote.api.*
import com.veldador.kirin.service.model.Entity
import com.veldador.kirin.service.model.SupportEvent
import app.util.launch
import app.util.showFailure
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import livedata.event.Event2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class MyAppointViewModel(application: Application) : AndroidViewModel(application) {
	val services = NetworkHolder.getInstance(application)
	private val appointsData = MutableLiveData<Result<List<Cell>>>()
	@JvmField val appoints: LiveData<Result<List<Cell>>> = appointsData
	val matchData = MutableLiveData<Event2<Result<Entity<*>>>>()
	@JvmField val match: LiveData<Event2<Result<Entity<*>>>> = matchData
	private var requestJob: Job? = null
	private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE)

	fun requestMyAppoint(page: Int) {
		// Cancelling here keeps only the latest page request able to reach appointsData.
		if (requestJob?.isActive == true) { requestJob?.cancel(); requestJob = null }
		requestJob = launch {
			appointsData.value = runCatching {
					services.createService(EventApi::class.java).getAppointmentList(page, 10)
				}.mapCatching { entity ->
					if (!entity.isSuccessful) throw ApiException(entity)
					if (!(entity.data as Collection<*>?).isNullOrEmpty()) {
						@Suppress("UNCHECKED_CAST")
						val items = entity.data as List<SupportEvent>
						val cells = mutableListOf<Cell>()
						var timeStr: String? = null
						for (item in items) {
							// 日期变化时插入日期分组
							dateFormat.format(Date(item.beginTime * 1000L)).let {
								if (timeStr != it) {
									cells.add(TimeCell(it))
									timeStr = it
								}
							}
							cells.add(SupportEventCell(item))
						}
						cells.apply {
							// A full page of 10 suggests more may follow; for example, 7 items end
							// with EndCell.
							add(if (items.size >= 10) MoreCell.INSTANCE else EndCell.INSTANCE)
						}
					} else {
						// An empty list still counts as success.
						emptyList<Cell>()
					}
				}.let {
					// A cancelled job publishes nothing.
					if (!isActive) return@launch
					// 请求失败但已有数据时保留原数据，只提示错误；刷新时再交回原数据，结束刷新
					appointsData.value?.takeIf { data -> it.isFailure && data.isSuccess }?.also { data -> if (page == 0) appointsData.value = data }?.apply { showFailure(it); return@launch } ?: it
				}
		}
	}
}
