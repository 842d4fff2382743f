/*
 * Returns one DownstreamRelay, created on the first get() from MetrixMoshi_Provider's value and
 * cached for later calls.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.utils.common.di.Provider

internal object PostOffice_Provider : Provider<DownstreamRelay> {
    private var instance: DownstreamRelay? = null
    override fun get(): DownstreamRelay {
        return instance ?: DownstreamRelay(MetrixMoshi_Provider.get()).also { instance = it }
    }
}
