package ir.dorravo.internal

/** An error raised by the SDK itself. */
open class MetrixException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** Wraps an exception that escaped an SDK thread. */
class MetrixUnhandledException(cause: Throwable) : Exception(cause)
