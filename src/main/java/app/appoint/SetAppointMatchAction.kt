package app.appoint

import app.network.signing.ApiException
import app.remote.api.EventApi
import livedata.event.Event2

internal suspend inline fun MyAppointViewModel.setAppointMatchAction(appointId: String, matchId: String) {
	matchData.value = Event2(
		runCatching {
			services.createService(EventApi::class.java).bookAppointment(appointId, matchId)
		}.mapCatching {
			if (!it.isSuccessful) throw ApiException(it)
			it
		}
	)
}
