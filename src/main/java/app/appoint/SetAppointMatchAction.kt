/*
 * Books an appointment through EventApi and posts the outcome to matchData wrapped in Event2. Both
 * a thrown call and an unsuccessful entity become a failed Result. The class lets callers run this
 * as a CoroutineBlock.
 */
package app.appoint

import app.network.signing.ApiException
import app.remote.api.EventApi
import app.remote.api.*
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock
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

/** The toggle as the Java screen launches it: op type "1" books, "2" cancels. */
internal class SetAppointMatchAction(
	private val viewModel: MyAppointViewModel,
	private val opType: String,
	private val matchId: String
) : CoroutineBlock {
	/**
	 * The continuation argument is accepted but not used.
	 */
	constructor(viewModel: MyAppointViewModel, opType: String, matchId: String, continuation: Continuation<*>?) :
		this(viewModel, opType, matchId)

	override suspend fun run() = viewModel.setAppointMatchAction(opType, matchId)
}
