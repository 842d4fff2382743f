package app.log

import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.core.internal.log.a_2

/**
 * A LogEntry that also carries a list of items; extras starts empty.
 */
internal class LogEntryWithItems(
    logger: a_2,
    val items: List<Any>,
    message: String,
    tags: Set<LogTag>,
    level: LogLevel,
    error: Throwable?,
    overrideLevel: LogLevel?,
) : LogEntry(
    logger,
    message,
    tags,
    level,
    error,
    overrideLevel,
)
