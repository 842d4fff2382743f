/*
 * Sends log entries to the registered handlers, either at once or grouped by source. Every public
 * helper builds a LogEntry with tags and a level and passes it to logEntry. Entries without a
 * source are dispatched straight away. Entries with a source are queued per source and wait for a
 * DebounceTimer, and the timer's callback emits either the single entry or one LogEntryWithItems.
 * The two maps hold this per-source state until the callback clears it.
 */
package ir.tapsell.core.internal.log

import ir.tapsell.core.TapsellUnhandledException
import ir.tapsell.core.utils.common.rx.subscribe
import java.util.concurrent.TimeUnit
import app.log.LogEntry
import app.log.LogEntryWithItems
import app.log.LogHandler
import app.log.LogTag
import observable.DebounceTimer
import support.execute
import common.util.Duration

abstract class AbstractLogger {
    /**
     * Entries whose level compares below this are dropped both when logged and when dispatched.
     */
    private val levelFilter = LogLevel.TRACE

    /**
     * One pending timer per source; while one exists, later entries of that source join the same
     * batch.
     */
    private val aggregationTimers: MutableMap<String, DebounceTimer> = mutableMapOf()
    /**
     * Entries collected for each source since its timer was created.
     */
    private val aggregatedEntries: MutableMap<String, MutableList<LogEntry>> = mutableMapOf()

    /**
     * Receivers of every dispatched entry, called in insertion order.
     */
    val handlers: MutableList<LogHandler> = mutableListOf()

    private fun dispatch(entry: LogEntry) {
        if (entry.level < levelFilter) return
        handlers.forEach { it.handle(entry) }
    }

    // Entries with a source are collected per source and dispatched together once its timer fires
    @Synchronized
    private fun logEntry(entry: LogEntry) {
        // Entries with a source are handled inside execute, and entries with no timestamp there
        // are neither stored nor dispatched.
        if (entry.level < levelFilter) return
        entry.source?.let { source ->
            execute {
                val timestamp = entry.timestamp
                if (timestamp != null) {
                    if (!aggregatedEntries.containsKey(source)) {
                        aggregatedEntries[source] = mutableListOf()
                    }
                    val list = aggregatedEntries[source]
                    list?.add(entry)
                    if (!aggregationTimers.containsKey(source)) {
                        val timer = DebounceTimer()
                        // The debounce length is the first entry's timestamp value read as
                        // milliseconds, and later entries of the batch do not change it.
                        timer.debounce(Duration(timestamp, TimeUnit.MILLISECONDS))
                        timer.subscribe {
                            try {
                                val e = aggregatedEntries[source]!!

                                // With one collected entry, that entry is sent unchanged. For
                                // example, three entries for source "s" before the timer fires
                                // give one LogEntryWithItems whose items has size 3.
                                if (e.size < 2) {
                                    dispatch(entry)
                                } else {
                                    // The grouped entry carries the message, tags, level,
                                    // throwable and override level of the entry that created the
                                    // timer, not of the latest one.
                                    val logEntryWithItems = LogEntryWithItems(this,
                                        items = e,
                                        message = entry.message,
                                        tags = entry.tags,
                                        level = entry.level,
                                        throwable = entry.throwable,
                                        overrideLevel = entry.overrideLevel)
                                    // The skipped and marked flags are likewise copied only from
                                    // the first collected entry.
                                    if (e.first().isSkipped) {
                                        logEntryWithItems.isSkipped = true
                                    }
                                    if (e.first().isMarked) {
                                        logEntryWithItems.isMarked = true
                                    }
                                    // The tracker receives the grouped entry before the handlers
                                    // do.
                                    entry.tracker?.invoke(logEntryWithItems)
                                    dispatch(logEntryWithItems)
                                }
                            } catch (ex: Exception) {
                                // A failure while building or sending the batch is logged again as
                                // an ERROR entry holding the exception.
                                logEntry(LogEntry(this, ex.message.orEmpty(), level = LogLevel.ERROR, throwable = ex))
                            }
                            // Clearing both maps after the callback lets the next entry of this
                            // source start a new batch and timer.
                            aggregationTimers.remove(source)
                            aggregatedEntries.remove(source)
                        }
                        aggregationTimers[source] = timer
                    }
                    // Runs for every stored entry, including the one that just created the timer.
                    aggregationTimers[source]?.trigger(true)
                }
            }
        } ?: dispatch(entry)
    }

    /**
     * Error entries with a single tag and the throwable attached; the vararg pairs become the
     * entry's data map.
     */
    internal fun error(tag: String, message: String, t: Throwable, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag(tag)), LogLevel.ERROR, t, data = mapOf(*data)))
    }

    /**
     * Mediator variants add a "Mediator" tag ahead of the caller's tag, so the entry carries two
     * tags.
     */
    internal fun errorFromMediator(tag: String, message: String, t: Throwable, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag("Mediator"), LogTag(tag)), LogLevel.ERROR, t, data = mapOf(*data)))
    }

    internal fun debugFromMediator(tag: String, message: String, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag("Mediator"), LogTag(tag)), LogLevel.DEBUG, data = mapOf(*data)))
    }

    internal fun debug(tag: String, message: String, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag(tag)), LogLevel.DEBUG, data = mapOf(*data)))
    }

    fun warn(tag: String, message: String, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag(tag)), LogLevel.WARN, data = mapOf(*data)))
    }

    fun warnFromMediator(tag: String, message: String, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag("Mediator"), LogTag(tag)), LogLevel.WARN, data = mapOf(*data)))
    }

    fun info(tag: String, message: String, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag(tag)), LogLevel.INFO, data = mapOf(*data)))
    }

    internal fun trace(tag: String, message: String, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag(tag)), LogLevel.TRACE, data = mapOf(*data)))
    }

    internal fun traceFromMediator(tag: String, message: String, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag("Mediator"), LogTag(tag)), LogLevel.TRACE, data = mapOf(*data)))
    }

    /**
     * Sends an error with no message, so handlers have only the throwable to describe it.
     */
    fun errorWithThrowable(tag: String, t: Throwable, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, null, setOf(LogTag(tag)), LogLevel.ERROR, t, data = mapOf(*data)))
    }

    fun logException(tag: String, t: Throwable) = errorWithThrowable(tag, t)

    fun logError(tag: String, message: String, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag(tag)), LogLevel.ERROR, data = mapOf(*data)))
    }

    /**
     * Always logged at WTF level under the "Tapsell" tag with a fixed message.
     */
    internal fun reportUnhandled(throwable: TapsellUnhandledException, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, "Unhandled exception occurred in Tapsell SDK", setOf(LogTag("Tapsell")), LogLevel.WTF, throwable, data = mapOf(*data)))
    }

    /**
     * One error entry carries both tags.
     */
    internal fun errorForTags(tag1: String, tag2: String, message: String, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag(tag1), LogTag(tag2)), LogLevel.ERROR, data = mapOf(*data)))
    }

    /** Logs an entry built by the caller. */
    fun log(entry: LogEntry) = logEntry(entry)

    /**
     * Overload that attaches the throwable to a WARN entry.
     */
    fun warn(tag: String, message: String, t: Throwable, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag(tag)), LogLevel.WARN, t, data = mapOf(*data)))
    }

    /**
     * Overload that attaches the throwable to a DEBUG entry.
     */
    internal fun debug(tag: String, message: String, t: Throwable, vararg data: Pair<String, Any?>) {
        logEntry(LogEntry(this, message, setOf(LogTag(tag)), LogLevel.DEBUG, t, data = mapOf(*data)))
    }
}
