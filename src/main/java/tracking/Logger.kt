package tracking

import android.util.Log
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl

/** Keeps and logs the category or genre the user opened last. */
class Logger(private val preferences: PelnomexPreferencesImpl) {

    /** Saves the given category, genre and column ("iranian"/"american"); a null leaves its value as it was. */
    suspend fun updateSelection(category: String?, genre: String?, column: String?) {
        category?.let { preferences.saveString(KEY_CATEGORY, it) }
        genre?.let { preferences.saveString(KEY_GENRE, it) }
        column?.let { preferences.saveString(KEY_COLUMN, it) }
    }

    fun logSelection(title: String, type: String) {
        Log.d(TAG, "$type selected: $title")
    }

    private companion object {
        const val TAG = "CategorySelection"
        const val KEY_CATEGORY = "LastSelectedCategory"
        const val KEY_GENRE = "LastSelectedGenre"
        const val KEY_COLUMN = "LastSelectedColumn"
    }
}
