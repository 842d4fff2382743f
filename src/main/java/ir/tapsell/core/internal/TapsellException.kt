package ir.tapsell.core.internal

/** Base of the exceptions the Tapsell SDK throws for its own failures. */
open class TapsellException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
