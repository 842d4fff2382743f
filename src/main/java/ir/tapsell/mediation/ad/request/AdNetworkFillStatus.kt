package ir.tapsell.mediation.ad.request

/** What one ad network did with a request. */
enum class AdNetworkFillStatus {
    /** The waterfall ended before the network was asked. */
    UNREACHED,
    FILLED,
    FAILED,
    /** The network filled after the request had already moved on. */
    LATE_FILL,
}
