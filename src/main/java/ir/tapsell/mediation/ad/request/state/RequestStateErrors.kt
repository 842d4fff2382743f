package ir.tapsell.mediation.ad.request.state

import ir.tapsell.core.internal.TapsellException

/** The mediator's request bookkeeping lacks what an ongoing request needs. */
class InvalidRequestStateError(message: String) : TapsellException(message)

/** The server marked the app inactive, so no ad is requested. */
object InactiveAppStatusError : TapsellException("Failed to request ad. App is inactive.")
