package app.event.info

/** The event screen's view model, under the name its Kotlin tasks use. */
typealias EventInfoViewModel = EventViewModel
