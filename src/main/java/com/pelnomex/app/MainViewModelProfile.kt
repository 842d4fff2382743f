package com.pelnomex.app

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fetches the signed-in user's profile (v1/users/profile) when the app starts: on success the full
 * name, mobile number and e-mail are stored, a refused answer marks the user logged out; a failed
 * request is only logged and leaves the stored values as they are.
 */
fun MainViewModel.fetchProfile(): Job = viewModelScope.launch {
    try {
        val response = api.getProfile()
        val envelope = response.body()
        if (!response.isSuccessful || envelope == null || !envelope.isSuccessful()) {
            appUtils.saveBoolean("IsUserLoggedIn", false)
            return@launch
        }
        val profile = envelope.data ?: return@launch
        appUtils.saveString("ProfileFullName", profile.fullName.orEmpty())
        appUtils.saveString("ProfileMobileNumber", profile.mobileNumber.orEmpty())
        appUtils.saveString("ProfileEmail", profile.email.orEmpty())
    } catch (e: Exception) {
        Log.e("MainViewModel", "profile not loaded", e)
    }
}
