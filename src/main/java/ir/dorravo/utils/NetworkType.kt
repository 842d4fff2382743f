package ir.dorravo.utils

/** The device's current connection, as NetworkInfoHelper reports it; [name] is sent with events. */
sealed class NetworkType(val name: String) {
    class Mobile(
        val dataNetwork: String,
        val networkGeneration: String,
        val mnc: Int?,
        val mcc: Int?,
        val cid: Int?,
        val lac: Int?
    ) : NetworkType("mobile")

    class Wifi(val bssId: String?) : NetworkType("wifi")

    object VPN : NetworkType("vpn")
    object Ethernet : NetworkType("ethernet")
    object Unknown : NetworkType("unknown")
    object NotConnected : NetworkType("not_connected")

    override fun toString() = name
}
