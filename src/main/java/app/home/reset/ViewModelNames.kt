package app.home.reset

import app.network.signing.NetworkHolder

// The reset and change-password view models under the names their Kotlin tasks use.

typealias ResetPasswordViewModel = SmsViewModel

typealias UpdatePasswordViewModel = PasswordViewModel

val SmsViewModel.serviceCreator: NetworkHolder get() = repository

val PasswordViewModel.serviceCreator: NetworkHolder get() = repository

/** A task's result in the x.f form that these view models hold and their Java observers read. */
internal fun <T> Result<T>.asF(): x.f<T> = x.f(exceptionOrNull()?.let { x.f.a(it) } ?: getOrNull())
