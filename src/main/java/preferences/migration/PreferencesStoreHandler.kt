/*
 * Gives a_2 two DataStore hooks. The first maps a Context to one SharedPreferencesMigration for
 * the shared preferences file named this.name.
 */
package preferences.migration

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.google.firebase.datastorage.JavaDataStorage as a_2

fun a_2.migrateSharedPreferences() : (Context) -> List<DataMigration<Preferences>> = {
   listOf(SharedPreferencesMigration(it, this.name))
}

/**
 * On a CorruptionException, logs the store name and the process id, then replaces the data with
 * empty preferences.
 */
fun a_2.handleCorruption(): (CorruptionException) -> Preferences = { ex ->
    Log.w(
        a_2::class.simpleName,
        "CorruptionException in ${this.name} DataStore running in process ${Process.myPid()}",
        ex
    )
    emptyPreferences()
}
