package livedata.event

import androidx.lifecycle.Observer

/**
 * Hands an event's content to onEvent once. A handler written in the decompiled Java (x.r.b.l)
 * reads a kotlin.Result in its x.f form.
 */
class EventObserver<T>(private val onEvent: Function1<Nothing, Any?>) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let {
            @Suppress("UNCHECKED_CAST")
            (onEvent as (Any?) -> Any?)(if (onEvent is x.r.b.l<*, *>) x.f.of(it) else it)
        }
    }
}
