package ir.tapsell.mediation.adnetwork.adapter

/**
 * value is a fixed numeric code, kept apart from the declaration order.
 */
enum class RevenuePrecisionType(val value: Int) {
    /**
     * Indicates that the information was unknown.
     */
    UNKNOWN(0),

    /**
     * Indicates that the information was estimated.
     */
    ESTIMATED(1),

    /**
     * Indicates that the information was provided by the publisher.
     */
    PUBLISHER_PROVIDED(2),

    /**
     * Indicates that the information was precise.
     */
    PRECISE(3);

    /**
     * Empty companion lets extension functions be declared on RevenuePrecisionType itself.
     */
    companion object {}
}
