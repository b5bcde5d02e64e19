package viewmodel.store

import android.app.Application
import v.n.g0

/**
 * One view-model store for the whole process, so that every activity and fragment that asks for
 * AppModel from it shares one instance.
 */
object StoreHolder {
    private val store = g0()

    @JvmStatic
    fun getViewModelStore(application: Application): g0 = store

    @JvmStatic
    fun getStore(application: Application): g0 = store

    @JvmStatic
    operator fun get(application: Application): g0 = store
}
