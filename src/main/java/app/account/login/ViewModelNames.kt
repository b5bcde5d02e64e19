package app.account.login

import app.network.signing.NetworkHolder

// The sign-in screens' view models under the names their Kotlin tasks use.

typealias LoginViewModel = SmsCodeViewModel

typealias QuickLoginViewModel = RegisterViewModel

val SmsCodeViewModel.apiFactory: NetworkHolder get() = repository

val RegisterViewModel.apiFactory: NetworkHolder get() = repository
