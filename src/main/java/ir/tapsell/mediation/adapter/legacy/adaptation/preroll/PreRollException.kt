package ir.tapsell.mediation.adapter.legacy.adaptation.preroll

import ir.tapsell.core.internal.TapsellException

/** Failures of the pre-roll adapter. */
sealed class PreRollException(message: String) : TapsellException(message) {
    /** No loaded pre-roll ad has this request id. */
    class AdNotFound(requestId: String) : PreRollException("No pre-roll ad was found with the provided id: $requestId.")
}
