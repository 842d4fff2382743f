package preferences.migration

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesFactory
import app.pelnomex.support.Collections2
import com.google.firebase.datastorage.a_2

/**
 * Copies the shared preferences file named by a into this DataStore.
 */
fun a_2.migrateSharedPreferences() : (Context) -> List<DataMigration<Preferences>> = {
   Collections2.listOf(SharedPreferencesMigration(it, this.a))
}

/**
 * Logs the error and swaps in empty preferences, so every stored value is dropped.
 */
fun a_2.handleCorruption(): (CorruptionException) -> Preferences = { ex ->
    Log.w(
        a_2::class.simpleName,
        "CorruptionException in ${this.a} DataStore running in process ${Process.myPid()}",
        ex
    )
    PreferencesFactory.createEmpty()
}
