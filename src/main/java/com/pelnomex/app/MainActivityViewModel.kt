package com.pelnomex.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import auth.AuthRepositoryImpl
import com.pelnomex.app.core.utils.PreferencesStore
import com.pelnomex.app.data.entity.Profile
import kotlinx.coroutines.launch
import logging.ErrorLogger
import preferences.AppPreferences

/**
 * ViewModel of [MainActivity]. On creation it fetches the user's profile: on success the
 * full name, mobile number and e-mail are stored in the preferences, otherwise the user
 * is marked as logged out. Any error is passed to [ErrorLogger].
 */
class MainActivityViewModel(
    repository: AuthRepositoryImpl,
    private val pelnomexPreferences: AppPreferences,
) : ViewModel() {

    private val repository: AuthRepository = repository

    init {
        viewModelScope.launch {
            runCatching {
                // A failing call or cast throws into runCatching. The error is only logged,
                // neither branch runs, and the login flag keeps its previous value.
                val envelope = (this@MainActivityViewModel.repository as AuthRepositoryImpl).api.fetchProfile()
                val store = pelnomexPreferences as PreferencesStore
                if (!envelope.isSuccessful) {
                    store.saveBoolean("IsUserLoggedIn", false)
                    return@launch
                }
                // Fields are saved one at a time, so if a later save throws, the earlier ones stay
                // stored.
                val data = envelope.data as Profile
                store.saveString("ProfileFullName", data.fullName)
                store.saveString("ProfileMobileNumber", data.mobileNumber)
                store.saveString("ProfileEmail", data.email)
            }.onFailure(ErrorLogger::log)
        }
    }
}
