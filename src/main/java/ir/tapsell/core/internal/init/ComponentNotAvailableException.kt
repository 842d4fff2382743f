package ir.tapsell.core.internal.init

import ir.tapsell.core.internal.TapsellException

/** A component needs another that is not registered. */
class ComponentNotAvailableException(message: String) : TapsellException(message)
