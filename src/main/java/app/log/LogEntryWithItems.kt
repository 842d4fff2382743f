/*
 * A log entry that also carries a list of other entries; it passes no data, so its extras start
 * empty.
 */
package app.log

import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.core.internal.log.AbstractLogger as a_2

class LogEntryWithItems(
    logger: a_2,
    val items: List<LogEntry>,
    message: String?,
    tags: Set<LogTag>,
    level: LogLevel,
    throwable: Throwable?,
    overrideLevel: LogLevel?,
) : LogEntry(
    logger,
    message,
    tags,
    level,
    throwable,
    overrideLevel,
)
