/*
 * Entries are built fluently. A LevelLogger or one of Mlog's shortcut overloads creates a LogItem
 * that collects tags, message, error and data. Its log() then either passes the entry straight to
 * write or, when aggregate was called on it, hands it to Mlog.aggregate. Aggregation keeps entries
 * of one key in a shared pending map, and only the first entry of a key hands a flush to
 * cpuExecutor with the given time. write drops entries below the global level and prints the rest
 * as one logcat line.
 */
package ir.dorravo.internal.log

import android.util.Log
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.utils.common.Time

/** Log levels of the SDK's logger, lowest first. */
enum class LogLevel(val priority: Int) {
    /**
     * Comparisons such as the level filter in write use declaration order, not priority, so these
     * constants must stay ordered from least to most severe.
     */
    TRACE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    WTF(Log.ASSERT)
}

/** One log entry under construction: tags, message, error and data pairs, written by [log]. */
open class LogItem(val level: LogLevel) {
    val tags = mutableListOf<String>()
    var message: String? = null
        private set
    var throwable: Throwable? = null
        private set
    val data = linkedMapOf<String, Any?>()
    /**
     * When set, this level replaces the entry's own level, both for the filter in write and for
     * the logcat method chosen there.
     */
    var logCatLevel: LogLevel? = null
        private set
    private var aggregationKey: String? = null
    private var aggregationTime: Time? = null
    private var aggregator: ((AggregatedLogItem) -> Unit)? = null

    fun message(message: String) = apply { this.message = message }
    fun withTag(vararg tags: String) = apply { this.tags.addAll(tags) }
    fun withError(throwable: Throwable?) = apply { this.throwable = throwable }
    fun withData(key: String, value: Any?) = apply { data[key] = value }
    fun useLogCatLevel(level: LogLevel) = apply { logCatLevel = level }

    /** Entries with the same key within [time] are merged into one, which [block] rewrites. */
    fun aggregate(key: String, time: Time, block: (AggregatedLogItem) -> Unit) = apply {
        aggregationKey = key
        aggregationTime = time
        aggregator = block
    }

    fun log() {
        val key = aggregationKey
        val time = aggregationTime
        val block = aggregator
        if (key == null || time == null || block == null) Mlog.write(this) else Mlog.aggregate(key, time, this, block)
    }
}

/** Several entries merged under one aggregation key. */
class AggregatedLogItem(level: LogLevel, val logs: List<LogItem>) : LogItem(level)

/** Starts a [LogItem] of one level; also callable directly with a tag, a message and data. */
class LevelLogger internal constructor(private val level: LogLevel) {
    fun message(message: String) = LogItem(level).message(message)
    fun withTag(vararg tags: String) = LogItem(level).withTag(*tags)
    fun withError(throwable: Throwable?) = LogItem(level).withError(throwable)
}

/** The SDK's logger; entries go to logcat under the "Metrix" tag, at [Mlog.level] and above. */
object Mlog {
    @JvmStatic var level: LogLevel = LogLevel.INFO

    /**
     * A key's presence here means a flush for it is already handed to cpuExecutor; every read and
     * change happens under synchronized(pending).
     */
    private val pending = HashMap<String, MutableList<LogItem>>()

    val trace = LevelLogger(LogLevel.TRACE)
    val debug = LevelLogger(LogLevel.DEBUG)
    val info = LevelLogger(LogLevel.INFO)
    val warn = LevelLogger(LogLevel.WARN)
    val error = LevelLogger(LogLevel.ERROR)
    val wtf = LevelLogger(LogLevel.WTF)

    /**
     * message is null only for the overloads that pass throwable.message; write then falls back to
     * the throwable's message, or to nothing.
     */
    private fun entry(level: LogLevel, tag: String, message: String?, t: Throwable?, data: Array<out Pair<String, Any?>>) {
        val item = LogItem(level).withTag(tag).withError(t)
        if (message != null) item.message(message)
        data.forEach { item.withData(it.first, it.second) }
        item.log()
    }

    fun trace(tag: String, message: String, vararg data: Pair<String, Any?>) = entry(LogLevel.TRACE, tag, message, null, data)
    fun trace(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = entry(LogLevel.TRACE, tag, message, throwable, data)
    fun debug(tag: String, message: String, vararg data: Pair<String, Any?>) = entry(LogLevel.DEBUG, tag, message, null, data)
    fun debug(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = entry(LogLevel.DEBUG, tag, message, throwable, data)
    fun info(tag: String, message: String, vararg data: Pair<String, Any?>) = entry(LogLevel.INFO, tag, message, null, data)
    fun info(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = entry(LogLevel.INFO, tag, message, throwable, data)
    fun warn(tag: String, message: String, vararg data: Pair<String, Any?>) = entry(LogLevel.WARN, tag, message, null, data)
    fun warn(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = entry(LogLevel.WARN, tag, message, throwable, data)
    fun warn(tag: String, throwable: Throwable, vararg data: Pair<String, Any?>) = entry(LogLevel.WARN, tag, throwable.message, throwable, data)
    fun error(tag: String, message: String, vararg data: Pair<String, Any?>) = entry(LogLevel.ERROR, tag, message, null, data)
    fun error(tag: String, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = entry(LogLevel.ERROR, tag, message, throwable, data)
    fun error(tag: String, throwable: Throwable, vararg data: Pair<String, Any?>) = entry(LogLevel.ERROR, tag, throwable.message, throwable, data)
    fun wtf(tag: String, message: String, t: Throwable?, vararg data: Pair<String, Any?>) = entry(LogLevel.WTF, tag, message, t, data)
    fun wtf(tag: String, t: Throwable, vararg data: Pair<String, Any?>) = entry(LogLevel.WTF, tag, t.message, t, data)

    /**
     * For example, trace("Net", "Failed", "timeout") logs "Failed: timeout"; the two-argument call
     * resolves to the vararg overload with no data.
     */
    fun trace(tag: String, message: String, detail: String) = trace(tag, "$message: $detail")
    fun debug(tag: String, message: String, detail: String) = debug(tag, "$message: $detail")
    fun info(tag: String, message: String, detail: String) = info(tag, "$message: $detail")
    /** An info entry under a tag and a sub-tag, with its data. */
    fun info(tag: String, subTag: String, message: String, vararg data: Pair<String, Any?>) {
        val item = LogItem(LogLevel.INFO).withTag(tag, subTag)
        item.message(message)
        data.forEach { item.withData(it.first, it.second) }
        item.log()
    }
    fun warn(tag: String, message: String, detail: String) = warn(tag, "$message: $detail")
    fun error(tag: String, message: String, detail: String) = error(tag, "$message: $detail")

    internal fun aggregate(key: String, time: Time, item: LogItem, block: (AggregatedLogItem) -> Unit) {
        // Checking and inserting under one lock keeps two threads with the same key from both
        // scheduling a flush.
        synchronized(pending) {
            val items = pending[key]
            if (items != null) {
                // A later entry only joins the list; its own time and block are ignored, and the
                // flush already scheduled writes it.
                items.add(item)
                return
            }
            pending[key] = mutableListOf(item)
        }
        cpuExecutor(time) {
            // Removing the list under the lock closes the batch, so entries arriving after this
            // start a new list and a new flush; the elvis return covers a list already gone.
            val items = synchronized(pending) { pending.remove(key) } ?: return@cpuExecutor
            if (items.size == 1) {
                write(items[0])
            } else {
                // The merged entry takes its level, tags and error from the entry whose call
                // scheduled this flush, while all entries stay in logs for the block. For example,
                // three "net" entries become one AggregatedLogItem with three logs.
                val merged = AggregatedLogItem(item.level, items)
                merged.withTag(*item.tags.toTypedArray()).withError(item.throwable)
                block(merged)
                write(merged)
            }
        }
    }

    internal fun write(item: LogItem) {
        val shownLevel = item.logCatLevel ?: item.level
        if (shownLevel < level) return
        val text = buildString {
            // For tags ["Task", "Run"], message "done" and data {a=1, b=2}, the line reads "[Task,
            // Run] done  a: 1, b: 2".
            if (item.tags.isNotEmpty()) append(item.tags.joinToString(", ", "[", "] "))
            append(item.message ?: item.throwable?.message ?: "")
            if (item.data.isNotEmpty()) append("  ").append(item.data.entries.joinToString { "${it.key}: ${it.value}" })
        }
        val t = item.throwable
        when (shownLevel) {
            LogLevel.TRACE -> Log.v("Metrix", text, t)
            LogLevel.DEBUG -> Log.d("Metrix", text, t)
            LogLevel.INFO -> Log.i("Metrix", text, t)
            LogLevel.WARN -> Log.w("Metrix", text, t)
            LogLevel.ERROR -> Log.e("Metrix", text, t)
            LogLevel.WTF -> Log.wtf("Metrix", text, t)
        }
    }
}
