/*
 * Fetches the navigation entry keyed "awt.nav.fenrevel" from SystemApi and posts the wrapped
 * outcome to mutableNavigation. A failed response is thrown as ApiException inside runCatching, so
 * it is posted rather than thrown.
 */
package app.fenrevel

import app.remote.api.*
import com.veldador.kirin.service.model.Navigation
import app.network.signing.ApiException
import app.remote.api.SystemApi

suspend fun FenrevelViewModel.fetchFenrevelCoroutine() {
    val result = runCatching {
        val entity =
            serviceLocator.get(SystemApi::class.java).getNavigation("awt.nav.fenrevel")
        if (!entity.isSuccessful) {
            throw ApiException(entity)
        }
        return@runCatching entity.data
    }
    mutableNavigation.postValue(x.f.of(result) as x.f<Navigation>)
}
