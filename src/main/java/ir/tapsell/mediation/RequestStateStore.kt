package ir.tapsell.mediation

class RequestStateStore(
    val requestStateHolder: RequestStateHolder,
) {
    /**
     * LinkedHashMap iterates ad types in first-insertion order.
     */
    val requestStates = LinkedHashMap<AdType, RequestState>()
    val responseStates = LinkedHashMap<AdType, ResponseState>()
}
