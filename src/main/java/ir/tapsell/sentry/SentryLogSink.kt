/*
 * Forwards log entries to the error reporter as events, and attaches itself to or detaches itself
 * from the shared logger according to config. applyConfig must run before the sink is registered;
 * until then minLevel stays WTF. Each entry that passes is sent without waiting, and its result
 * and failure are ignored. The registered flag keeps repeated applyConfig calls from adding the
 * sink twice.
 */
package ir.tapsell.sentry

import app.encoding2.enqueue
import ir.tapsell.core.internal.log.LogLevel
import app.log.LogEntry
import app.log.LogHandler
import app.log.LogHolder

internal class SentryLogSink(
    private val eventFactory: SentryReporter,
    private val config: SentryConfig,
) : LogHandler {
    private var registered = false
    private var minLevel = LogLevel.WTF

    override fun handle(entry: LogEntry) {
        // Marked entries always pass; any other entry is dropped if it is skipped or ranks below
        // minLevel.
        if (!entry.isMarked && (entry.isSkipped || entry.level < minLevel)) return
        val message = entry.message
        val level = entry.level
        // Extras with null values are left out of the event.
        val extras = entry.extras
            .mapNotNull { (k, v) -> v?.let { k to it } }
            .toMap()
        val throwable = entry.throwable
        eventFactory.sendEvent(message, level, extras, throwable)
            .enqueue(NoOpCallback, NoOpThrowableLambda)
    }

    fun applyConfig() {
        if (config.config.getBoolean("sentryLoggingEnabled", true)) {
            if (!registered) {
                synchronized(LogHolder.logger) {
                    LogHolder.logger.handlers.add(this)
                }
                registered = true
            }
            // An empty level string means WTF; any other string must exactly match a LogLevel
            // name.
            minLevel = config.config.getString("sentryLogLevel", "").let { if (it.isNotEmpty()) LogLevel.valueOf(it) else LogLevel.WTF }
        } else {
            synchronized(LogHolder.logger) {
                LogHolder.logger.handlers.remove(this)
            }
            registered = false
        }
    }
}
