package livedata.event

/** The same once-only event, under the name most view models post. */
class Event2<out T>(content: T) : Event<T>(content)
