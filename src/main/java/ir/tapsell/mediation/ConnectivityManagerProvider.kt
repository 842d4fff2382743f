/*
 * Looks up the connectivity system service through the helper's context. It yields null instead of
 * throwing when the service is missing or of another type.
 */
package ir.tapsell.mediation

import android.content.Context
import android.net.ConnectivityManager
import ir.tapsell.mediation.NetworkInfoHelper as v1_2

class ConnectivityManagerProvider(private val systemContext: v1_2) :
    () -> ConnectivityManager? {
    override fun invoke(): ConnectivityManager? {
        val systemService = systemContext.context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        )
        return systemService as? ConnectivityManager
    }
}
