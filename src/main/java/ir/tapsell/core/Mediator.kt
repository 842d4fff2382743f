/*
 * Forwards each SDK log entry to logcat: a minimum level is read from config on every call, the
 * entry's level becomes a logcat priority, and the text joins tags, message, extras and any stack
 * trace.
 */
package ir.tapsell.core

import android.util.Log
import app.di.scope.ConfigSource
import app.log.LogEntry
import app.log.LogHandler
import ir.tapsell.core.internal.log.LogLevel

/**
 * Writes the SDK's log entries to logcat under the "Tapsell" tag, from the level the config's
 * "logLevel" names (INFO when unset).
 */
class Mediator(private val config: ConfigSource) : LogHandler {
    override fun handle(entry: LogEntry) {
        // An invalid or unset name falls back to INFO; for example "warn" fails valueOf because
        // enum names are case-sensitive.
        val minimum = runCatching { LogLevel.valueOf(config.getString("logLevel", LogLevel.INFO.name)) }
            .getOrDefault(LogLevel.INFO)
        val level = entry.overrideLevel ?: entry.level
        // Levels compare by enum order, so with a minimum of WARN a DEBUG entry is dropped.
        if (level < minimum) return
        val priority = when (level) {
            LogLevel.TRACE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARN -> Log.WARN
            LogLevel.ERROR, LogLevel.WTF -> Log.ERROR
        }
        val text = buildString {
            append(entry.tags.joinToString(",") { it.value })
            append(": ").append(entry.message.orEmpty())
            if (entry.extras.isNotEmpty()) append(' ').append(entry.extras)
            entry.throwable?.let { append('\n').append(Log.getStackTraceString(it)) }
        }
        Log.println(priority, "Tapsell", text)
    }
}
