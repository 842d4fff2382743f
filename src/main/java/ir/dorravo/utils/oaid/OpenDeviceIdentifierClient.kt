package ir.dorravo.utils.oaid

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import ir.dorravo.internal.log.Mlog
import ir.dorravo.utils.OaidInfo
import java.util.concurrent.TimeUnit

/**
 * A connection client to OAID service.
 * OAID is an identifier used on Huawei devices
 */

internal class OpenDeviceIdentifierClient(
    private val openDeviceIdentifierConnector: OpenDeviceIdentifierConnector,
    private val context: Context
) {

    /**
     * Counts attempts over the life of this client and is never reset, so after two failed fetches
     * every later getOaidInfo call returns an empty OaidInfo without trying again.
     */
    private var oaidFetchAttempts = 0

    /**
     * Initiate a connection with OAID service and get OAID info
     *
     * @return OAID info holding the OAID value and the LAT value.
     */
    private fun fetchOaid(): OaidInfo {
        // Waits at most 3000 ms for the service. With no connector, both fields of the result are
        // null.
        val service = getOaidConnector()?.getOaidService(3000, TimeUnit.MILLISECONDS)
        return OaidInfo(service?.getOaid(), service?.isOaidTrackLimited())
    }

    private fun getOaidConnector(): OpenDeviceIdentifierConnector? {
        if (openDeviceIdentifierConnector.isServiceConnected()) {
            return openDeviceIdentifierConnector
        }
        var bindSuccess = false
        return try {
            Intent(OAID_INTENT_ACTION).apply { setPackage(HUAWEI_PACKAGE_NAME) }
                .also { openDeviceIdentifierConnector.shouldUnbind() }
                .let {
                    context.bindService(
                        it,
                        openDeviceIdentifierConnector,
                        Context.BIND_AUTO_CREATE
                    )
                }
                .also {
                    bindSuccess = it
                }
                .let { if (bindSuccess) openDeviceIdentifierConnector else null }
        } catch (ex: Exception) {
            Mlog.error("Utils", ex)
            null
        } finally {
            // Runs when bindService returned false or threw, so a failed bind leaves no half-set
            // connection behind.
            if (!bindSuccess) openDeviceIdentifierConnector.unbindAndReset()
        }
    }

    /**
     * Get OAID info
     *
     * @return OAID info holding the OAID value and the LAT value.
     */
    fun getOaidInfo(): OaidInfo {
        var oaidInfo = OaidInfo()
        try {
            while (oaidInfo.notAvailable() && oaidFetchAttempts < 2) {
                oaidFetchAttempts++
                oaidInfo = fetchOaid()
            }
        } catch (e: RemoteException) {
            Mlog.warn("Utils", e)
        }
        return oaidInfo
    }

    companion object OaidPackages {
        private const val OAID_INTENT_ACTION = "com.uodis.opendevice.OPENIDS_SERVICE"
        private const val HUAWEI_PACKAGE_NAME = "com.huawei.hwid"
    }
}
