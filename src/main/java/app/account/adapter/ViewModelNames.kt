package app.account.adapter

import android.app.Application
import app.network.signing.NetworkHolder

// The profile's view model under the names its upload task uses.

typealias UserProfileViewModel = UserViewModel

val UserViewModel.serviceCreator: NetworkHolder get() = repository

val UserViewModel.application: Application get() = getApplication()
