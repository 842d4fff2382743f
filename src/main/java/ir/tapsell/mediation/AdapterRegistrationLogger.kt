/*
 * Sends one info log entry, tagged Mediator and Adapter, announcing that adapter registration has
 * finished.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.log.LogLevel
import kotlin.jvm.internal.Lambda
import app.log.LogEntry
import app.log.LogHolder
import app.log.LogTag

class AdapterRegistrationLogger(private val registry: AdNetworkMediator) : Lambda<Any?>(0), () -> Any? {

    override fun invoke() {
        LogEntry(LogHolder, level = LogLevel.INFO).also {
            it.message = "Adapter registration completed"
            it.addTags(LogTag("Mediator"), LogTag("Adapter"))
            // Only the keys of the registry's adaptersByNetwork map are attached, under the extra
            // name Available Adapters.
            it.putExtra(registry.adaptersByNetwork.keys, "Available Adapters")
            it.isSynced = true
        }.send()
    }

}
