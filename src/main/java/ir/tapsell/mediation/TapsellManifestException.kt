package ir.tapsell.mediation

import ir.tapsell.core.internal.TapsellException

/** The app's manifest lacks a valid mediation setting. */
class TapsellManifestException(message: String) : TapsellException(message)
