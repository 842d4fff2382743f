package com.pelnomex.app.core.utils

import android.content.Context
import kotlinx.coroutines.flow.first

/** The app's preferences with the stored number that the new user's account form shows. */
class AppUtils(context: Context) : PelnomexPreferencesImpl(context) {

    suspend fun getStoredProfilePhoneNumber(): String = observeString("ProfileMobileNumber").first() ?: ""
}
