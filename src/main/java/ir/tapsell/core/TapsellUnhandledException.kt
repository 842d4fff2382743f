package ir.tapsell.core

/** Wraps an exception that escaped a task on one of the SDK's executors. */
class TapsellUnhandledException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
