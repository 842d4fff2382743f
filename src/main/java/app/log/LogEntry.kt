/*
 * Holds one log record (message, tags, level, optional throwable and extra data) that callers fill
 * in before send hands it to its logger.
 */
package app.log

import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.core.internal.log.AbstractLogger as a_2
import java.util.Calendar
import java.util.Date

open class LogEntry(
    val logger: a_2,
    var message: String? = "",
    var tags: Set<LogTag> = emptySet(),
    val level: LogLevel,
    var throwable: Throwable? = null,
    var overrideLevel: LogLevel? = null,
    data: Map<String, Any?> = emptyMap(),
) {
    var extras: Map<String, Any?> = data

    var isSynced = false

    var isSkipped = false

    var isMarked = false

    var source: String? = null

    var timestamp: Long? = null

    var tracker: ((LogEntryWithItems) -> Unit)? = null

    /**
     * Captured once, when the entry is constructed, not when it is sent.
     */
    val createdAt: Date = Calendar.getInstance().time

    // region Extras

    fun putExtra(
        value: Any?,
        key: String,
    ) {
        // A map that is already mutable, including a mutable one passed in as data, is written in
        // place; any other map is copied once.
        if (extras !is MutableMap) {
            extras = extras.toMutableMap()
        }
        (extras as MutableMap<String, Any?>)[key] = value
    }

    // endregion Extras

    fun addTags(vararg tags: LogTag) {
        // Builds a new set each time, so tags that are already present are not duplicated.
        this.tags = this.tags + tags
    }

    fun send() {
        logger.log(this)
    }
}
