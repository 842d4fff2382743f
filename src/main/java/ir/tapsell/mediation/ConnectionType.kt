package ir.tapsell.mediation

/** The device's connection when a request was made. */
enum class ConnectionType {
    WIFI,
    CELLULAR,
    ETHERNET,
    VPN,
    NOT_CONNECTED,
    UNKNOWN,
}
