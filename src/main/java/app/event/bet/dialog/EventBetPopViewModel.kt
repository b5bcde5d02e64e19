package app.event.bet.dialog

import android.app.Application
import app.event.info.bet.pop.EventBetPopModel

/** The bet dialogs' view model (placeBet and its result), under the name the dialogs use. */
class EventBetPopViewModel(application: Application) : EventBetPopModel(application)
