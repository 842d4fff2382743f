/*
 * Reports a failed ad network adapter initialization once, first as an error log entry and then in
 * the mediator's state. Subclasses arm it by setting pending. onInitFail returns early while
 * pending is false and clears it before reporting, so repeated failures are ignored until pending
 * is set again.
 */
package app.events

import app.log.LogEntry
import app.log.LogHolder
import app.log.LogTag
import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.adapter.init.InitTimeoutListener as a_2

abstract class AdapterInitFailureHandler : InitTimeoutListener {

    // Cleared once the failure has been reported.
    var pending = false

    final override fun onInitFail(message: String) {
        if (!pending) return
        pending = false

        val initializer: AdapterInitializer<*> = (this as a_2).initializer

        LogEntry(LogHolder, level = LogLevel.ERROR).apply {
            this.message = "Initialization of an adNetwork has failed"
            addTags(
                LogTag("Mediator"),
                LogTag("Adapter"),
                LogTag("Initialization")
            )
            putExtra(initializer.getAdNetwork(), "AdNetwork")
            putExtra(message, "Message")
        }.send()

        val adNetwork = initializer.getAdNetwork()
        with(initializer.mediatorComponent.getMediator()) {
            // Stores the message under the network key, drops that network's listener entry, then
            // recomputes the mediator's overall initialization state.
            initErrors[adNetwork] = message
            listeners.remove(adNetwork)
            updateInitializationState()
        }
    }
}
