package ir.tapsell.core.internal.log

/** Severity of an SDK log entry; declaration order is the comparison order. */
enum class LogLevel {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    WTF,
}
