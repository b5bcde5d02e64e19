// R8 name of kotlin.Result as the decompiled Java reads it: a_4 holds the value, or an x.f.a for a
// failure. Values that Kotlin code posts as kotlin.Result are turned into this form by of(), which
// the Java observers (v.n.s, livedata.event.EventObserver) apply before they hand a value on.
// value(result) is what the Java reads as result.value of a kotlin.Result (its value, or a
// kotlin.Result.Failure); toF() gives a kotlin.Result in this form to Kotlin code.
package x

class f<out T>(@JvmField val a_4: Any?) {
    class a(@JvmField val exception: Throwable)

    companion object {
        @JvmStatic
        fun of(value: Any?): Any? =
            if (value is Result<*>) f<Any?>(value.exceptionOrNull()?.let { a(it) } ?: value.getOrNull()) else value

        @JvmStatic
        fun value(result: Any?): Any? =
            if (result is Result<*>) Result::class.java.getMethod("unbox-impl").invoke(result) else result
    }
}

fun <T> Result<T>.toF(): f<T> = f(exceptionOrNull()?.let { f.a(it) } ?: getOrNull())
