package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.AdNetwork

/** The ad networks whose adapters are awaited even when the server does not enable them: none. */
object DefaultState {
    val instance: List<AdNetwork.Name> = emptyList()
}
