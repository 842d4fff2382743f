/*
 * Stores a user token and any int values in the given SharedPreferences, committing each write
 * synchronously; readInt returns 0 for a key never written.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit

class AppPreferences(val prefs: SharedPreferences) {
    fun saveToken(token: String) {
        prefs.edit(commit = true) { putString("user_token", token) }
    }

    fun clearToken() {
        prefs.edit(commit = true) { remove("user_token") }
    }

    fun writeInt(key: String, value: Int) = prefs.edit(commit = true) { putInt(key, value) }

    fun readInt(key: String): Int = prefs.getInt(key, 0)

}
