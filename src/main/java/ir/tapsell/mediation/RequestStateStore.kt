package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.AdNetwork

class RequestStateStore(
    val requestStateHolder: AdFillManager,
) {
    /**
     * Keyed by request id; LinkedHashMap iterates in first-insertion order.
     */
    val requestStates = LinkedHashMap<String, Any?>()
    val responseStates = LinkedHashMap<String, AdNetwork.Name>()
}
