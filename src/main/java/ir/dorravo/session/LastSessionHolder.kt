/*
 * Persists the last session's end time through the storage's object delegate under a fixed key;
 * with nothing stored it reads as zero milliseconds.
 */
package ir.dorravo.session

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.utils.common.Time
import java.util.concurrent.TimeUnit

internal class LastSessionHolder(metrixStorage: MetrixStorage) {
    var lastSessionEndTime: Time by metrixStorage.storedObject(
        "last_session_end_time",
        Time(0, TimeUnit.MILLISECONDS),
        Time::class.java
    )
        private set

    fun setLastSession(time: Time) {
        lastSessionEndTime = time
    }
}
