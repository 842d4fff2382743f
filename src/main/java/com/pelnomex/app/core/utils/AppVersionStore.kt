/*
 * Reads the stored app version name through the preferences wrapper, and gives an empty string
 * when none is saved.
 */
package com.pelnomex.app.core.utils

import kotlinx.coroutines.flow.first

class AppVersionStore constructor(val preferences: PelnomexPreferencesImpl) {

    suspend fun getVersionName(): String {
        return preferences.observeString("AppVersionName").first() ?: ""
    }

    suspend fun setIsDebug(){
        preferences.saveBoolean("AppIsDebug", false)
    }
}
