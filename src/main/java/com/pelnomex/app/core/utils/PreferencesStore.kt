/*
 * Declares the single preferences DataStore bound to Context, and a helper that keeps the
 * update-check config both in memory and as JSON in that store.
 */
@file:JvmName("PreferencesStore")

package com.pelnomex.app.core.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.pelnomex.app.core.entity.CheckUpdateResult
import com.google.gson.Gson

/**
 * The property delegate keeps one DataStore for this file name, and every wrapper that reads
 * context.dataStore shares it.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "NewPelnomexPreferences")

suspend fun saveConfig(context: Context, config: CheckUpdateResult?) {
    // A null config leaves the in-memory default as it is, but Gson still writes it below, as the
    // JSON text "null".
    if (config != null) { CheckUpdateResult.defaultInstance = config }
    val configKey = stringPreferencesKey("CONFIG_KEY")
    // The config is kept serialized under a single string key
    context.dataStore.edit { preferences -> preferences[configKey] = Gson().toJson(config) }
}
