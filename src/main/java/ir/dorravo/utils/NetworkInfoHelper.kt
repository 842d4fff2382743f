/*
 * Classifies the device's current connection into a NetworkType for callers of getNetworkType, the
 * only public method. It asks ConnectivityManager for the active network's capabilities and
 * branches on transport. Wi-Fi adds the router BSSID. Cellular collects the radio technology and
 * generation, the operator codes and the GSM cell identifiers through the private helpers. Each
 * helper checks its own runtime permission and returns "unknown" or null values instead of
 * failing, so a partly filled Mobile record is normal. The three system services are fetched
 * lazily and reused across calls.
 */
package ir.dorravo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.CellInfoGsm
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import ir.dorravo.internal.log.Mlog

internal class NetworkInfoHelper(private val context: Context) {
    /**
     * Telephony and Wi-Fi managers come from the application context, while the connectivity
     * manager comes from the given context. Each is resolved once, on first access, and is null if
     * the cast fails; callers absorb that null with safe calls.
     */
    private val telephonyManager by lazy { context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager }

    private val connectivityManager by lazy { context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager }

    private val wifiManager by lazy { context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager }

    /**
     * Returns a pair of (technology name, generation label), and both are "unknown" without
     * READ_PHONE_STATE.
     */
    @SuppressLint("MissingPermission")
    private fun getDataNetworkType(): Pair<String, String> {
        if (!PermissionChecker.hasPermission(context, PermissionChecker.READ_PHONE_STATE)) {
            return Pair("unknown", "unknown")
        }
        // API 30 and above reads dataNetworkType, and older releases use the deprecated
        // networkType. A null manager gives null, which falls to the else branch.
        val networkValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            telephonyManager?.dataNetworkType
        } else {
            @Suppress("DEPRECATION")
            telephonyManager?.networkType
        }
        return when (networkValue) {
            TelephonyManager.NETWORK_TYPE_GPRS -> Pair("gprs", "2g")
            TelephonyManager.NETWORK_TYPE_EDGE -> Pair("edge", "2g")
            TelephonyManager.NETWORK_TYPE_UMTS -> Pair("umts", "3g")
            TelephonyManager.NETWORK_TYPE_CDMA -> Pair("cdma", "2g")
            TelephonyManager.NETWORK_TYPE_EVDO_0 -> Pair("evdo_0", "3g")
            TelephonyManager.NETWORK_TYPE_EVDO_A -> Pair("evdo_a", "3g")
            TelephonyManager.NETWORK_TYPE_1xRTT -> Pair("1xrtt", "2g")
            TelephonyManager.NETWORK_TYPE_HSDPA -> Pair("hsdpa", "3g")
            TelephonyManager.NETWORK_TYPE_HSUPA -> Pair("hsupa", "3g")
            TelephonyManager.NETWORK_TYPE_HSPA -> Pair("hspa", "3g")
            TelephonyManager.NETWORK_TYPE_IDEN -> Pair("iden", "2g")
            TelephonyManager.NETWORK_TYPE_EVDO_B -> Pair("evdo_b", "3g")
            TelephonyManager.NETWORK_TYPE_LTE -> Pair("lte", "4g")
            TelephonyManager.NETWORK_TYPE_EHRPD -> Pair("ehrpd", "3g")
            TelephonyManager.NETWORK_TYPE_HSPAP -> Pair("hspap", "3g")
            TelephonyManager.NETWORK_TYPE_GSM -> Pair("gsm", "2g")
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> Pair("scdma", "3g")
            TelephonyManager.NETWORK_TYPE_IWLAN -> Pair("iwam", "4g")
            19 -> Pair("lte_ca", "4g")
            TelephonyManager.NETWORK_TYPE_NR -> Pair("nr", "5g")
            else -> Pair("unknown", "unknown")
        }
    }

    /**
     * Returns (cid, lac) from the first GSM entry of allCellInfo. If both are null, it falls back
     * to the deprecated cellLocation. Either location permission is enough. Any exception, for
     * example when there is no GSM entry or no cell location, results in (null, null).
     */
    @SuppressLint("MissingPermission")
    private fun getGsmCellLocation(): Pair<Int?, Int?> {
        try {
            return if ((PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_COARSE_LOCATION) ||
                        PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_FINE_LOCATION))
            ) {
                val cellInfo = telephonyManager?.allCellInfo?.filter { it is CellInfoGsm }?.get(0) as? CellInfoGsm
                val identity = cellInfo?.cellIdentity
                var cid = identity?.cid
                var lac = identity?.lac

                if (cid == null && lac == null) {
                    @Suppress("DEPRECATION")
                    val cellLocation = telephonyManager?.cellLocation as GsmCellLocation
                    cid = cellLocation.cid
                    lac = cellLocation.lac
                }

                Pair(cid, lac)
            } else Pair(null, null)
        } catch (t: Throwable) {
            return Pair(null, null)
        }
    }

    /**
     * The pair is ordered (mnc, mcc), and getMobileNetwork passes it to Mobile in that same order.
     */
    private fun getMncMccCodes(): Pair<Int?, Int?> {
        val mncMcc = getNetworkOperator() ?: return Pair(null, null)
        val mnc = getMnc(mncMcc)
        val mcc = getMcc(mncMcc)
        return Pair(mnc, mcc)
    }

    private fun getMobileNetwork(): NetworkType.Mobile {
        val networkType = getDataNetworkType()
        val mncMcc = getMncMccCodes()
        val gsmCellLocation = getGsmCellLocation()

        return NetworkType.Mobile(
            networkType.first, networkType.second,
            mncMcc.first, mncMcc.second,
            gsmCellLocation.first, gsmCellLocation.second
        )
    }

    /**
     * For operator "43211", substring(0, 3) gives 432. Strings shorter than three characters, or
     * with non-digits, throw and give null.
     */
    private fun getMcc(net: String): Int? = try {
        net.substring(0, 3).toInt()
    } catch (thr: Throwable) {
        null
    }

    /**
     * For "43211" this gives 11. A leading zero is lost, so "43201" gives 1. An empty remainder
     * fails to parse and gives null.
     */
    private fun getMnc(net: String): Int? = try {
        net.substring(3).toInt()
    } catch (thr: Throwable) {
        null
    }

    /**
     * Null when there is no phone radio, the SIM is absent, the operator string is empty or the
     * query throws. Otherwise it returns the concatenated MCC and MNC digits that getMcc and
     * getMnc split.
     */
    private fun getNetworkOperator(): String? = try {
        if (telephonyManager?.phoneType == TelephonyManager.PHONE_TYPE_NONE ||
            telephonyManager?.simState == TelephonyManager.SIM_STATE_ABSENT
        ) {
            null
        } else {
            telephonyManager?.networkOperator?.takeIf { it.isNotEmpty() }
        }
    } catch (t: Throwable) {
        null
    }

    /**
     * On API 31 and above, only the supplied WifiInfo is used, and null means no BSSID. Below
     * that, the argument is ignored and the deprecated connectionInfo is read, but only when
     * ACCESS_WIFI_STATE is granted.
     */
    @SuppressLint("MissingPermission")
    private fun getWifiRouterBSSId(wifiInfo: WifiInfo? = null): String? {
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            wifiInfo ?: return null
        } else {
            // We can only use the deprecated getConnectionInfo by checking ACCESS_WIFI_STATE permission.
            // In android 12 or later, we should use NetworkCapabilities to extract the WifiInfo.
            @Suppress("DEPRECATION")
            if (!PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_WIFI_STATE)) {
                return null
            }
            @Suppress("DEPRECATION")
            wifiManager?.connectionInfo ?: return null
        }
        @Suppress("DEPRECATION")
        val bssId = info.bssid
        return bssId
    }

    @SuppressLint("MissingPermission")
    fun getNetworkType(): NetworkType {
        try {
            if (!PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_NETWORK_STATE)) {
                return NetworkType.Unknown
            }

            // A null result, including when there is no active network, is reported as
            // NotConnected, whereas a missing permission gives Unknown.
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager?.activeNetwork)
            if (networkCapabilities != null) {
                // Transports are tested in this order, so a network reporting both Wi-Fi and VPN
                // is classified as Wifi. Only a network with none of the four transports gives
                // Unknown.
                return when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        // transportInfo exists from API 29. On API 29 and 30 it is read here, but
                        // getWifiRouterBSSId ignores it below API 31.
                        val wifiInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            networkCapabilities.transportInfo as? WifiInfo
                        } else {
                            null
                        }

                        val bssId = getWifiRouterBSSId(wifiInfo)
                        NetworkType.Wifi(bssId)
                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> getMobileNetwork()
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.VPN
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.Ethernet
                    else -> NetworkType.Unknown
                }
            }
            return NetworkType.NotConnected
        } catch (e: Exception) {
            // Any Exception is logged and mapped to Unknown, while Errors still propagate.
            Mlog.error("Utils", "Failed to get network type in NetworkInfoHelper", e)
            return NetworkType.Unknown
        }
    }
}
