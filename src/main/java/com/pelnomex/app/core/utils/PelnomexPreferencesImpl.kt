/*
 * Wraps the app's preferences DataStore, exposing typed reads as flows and typed writes as
 * suspending edits. Each read maps the whole preferences snapshot down to one key, so its flow can
 * emit again whenever the store changes. Each write goes through edit, which applies the change as
 * one transaction.
 */
package com.pelnomex.app.core.utils

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class PelnomexPreferencesImpl(private val context: Context) {

    /**
     * Emits the boolean stored under mKey, or false while it is absent, the same way
     * observeBoolean does.
     */
    fun observeValue(mKey: String): Flow<Boolean> =
        context.dataStore.data.map { preferences -> preferences[booleanPreferencesKey(mKey)] ?: false }

    /** The boolean saved under [key]; false while none is. */
    fun observeBoolean(key: String): Flow<Boolean> =
        context.dataStore.data.map { preferences -> preferences[booleanPreferencesKey(key)] ?: false }

    /** The parental-control code the user set, -1 when none is set. */
    fun observeParentalControlCode(): Flow<Int> =
        context.dataStore.data.map { preferences -> preferences[intPreferencesKey("ParentalControlCode")] ?: -1 }

    /**
     * Emits null while no string is stored, so each caller picks its own default.
     */
    fun observeString(key: String): Flow<String?> =
        context.dataStore.data.map { preferences -> preferences[stringPreferencesKey(key)] }

    suspend fun saveString(key: String, value: String) {
        context.dataStore.edit { preferences -> preferences[stringPreferencesKey(key)] = value }
    }

    suspend fun saveBoolean(key: String, value: Boolean) {
        context.dataStore.edit { preferences -> preferences[booleanPreferencesKey(key)] = value }
    }

    suspend fun saveInt(key: String, value: Int) {
        context.dataStore.edit { preferences -> preferences[intPreferencesKey(key)] = value }
    }

    /**
     * Logout blanks the profile strings instead of removing them, so observeString then emits an
     * empty string, not null, for those keys.
     */
    suspend fun logout() {
        saveString("ProfileMobileNumber", "")
        saveString("ProfileEmail", "")
        saveString("ProfileFullName", "")
        saveBoolean("IsUserLoggedIn", false)
    }
}
