/*
 * Batches config changes into SharedPreferences writes: each relayed change is queued on the
 * computation scheduler, throttling allows one write per 50 ms window, and each write applies the
 * whole queue in order, then drops what it wrote.
 */
package ir.dorravo.notification.internal

import android.content.SharedPreferences
import androidx.core.content.edit
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.utils.rx.PublishRelay
import ir.dorravo.notification.utils.rx.keepDoing
import java.util.concurrent.TimeUnit

internal class NotificationConfig(
    private val configStore: SharedPreferences,
    moshi: MetrixMoshi,
) {
    val relay = PublishRelay.create<ConfigChange>()

    val pendingChanges = mutableListOf<ConfigChange>()
    /**
     * Latest update per key since the last write; filled by the update handler and cleared after
     * each batch.
     */
    val changesByKey = mutableMapOf<String, ConfigChange>()

    init {
        relay
            .observeOn(NotificationSchedulers.computationScheduler)
            .doOnNext {
                // The write reads this queue rather than the emitted item, so changes that
                // throttleLast drops are still persisted.
                synchronized(pendingChanges) { pendingChanges.add(it) }
            }
            .throttleLast(50, TimeUnit.MILLISECONDS, NotificationSchedulers.computationScheduler)
            .keepDoing("Config") {
                val changes = synchronized(pendingChanges) { pendingChanges.toList() }
                configStore.edit {
                    for (change in changes) {
                        // Queue order decides ties: UPDATE a then REMOVE a in one batch leaves a
                        // removed.
                        when (change.type) {
                            // Passing a null value to putString acts as a removal of the key.
                            0 -> putString(change.key, change.value)
                            1 -> remove(change.key)
                        }
                    }
                }
                Mlog.trace(
                    "Config",
                    "Persisted ${changes.size} config changes",
                    "Changes" to changes.map {
                        when (it.type) {
                            0 -> "UPDATE ${it.key} -> ${it.value}"
                            1 -> "REMOVE ${it.key}"
                            else -> "UNKNOWN CHANGE"
                        }
                    }
                )
                // Only the persisted changes are cleared after the write; later ones wait for the next batch.
                synchronized(pendingChanges) { pendingChanges.subList(0, changes.size).clear() }
                changesByKey.clear()
            }
    }
}
