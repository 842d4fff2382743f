package com.pelnomex.app.core.utils

import android.content.Context
import kotlinx.coroutines.flow.first

/** The app's preferences with the stored profile fields that the screens show. */
class AppUtils(context: Context) : PelnomexPreferencesImpl(context) {

    suspend fun getStoredProfileFullName(): String = observeString("ProfileFullName").first() ?: ""

    suspend fun getStoredProfilePhoneNumber(): String = observeString("ProfileMobileNumber").first() ?: ""
}
