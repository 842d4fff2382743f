/*
 * Handles a newly retrieved config map. It logs the map and adds the stored user id. It then
 * writes every entry into the preference values and fires the preference change signal. After that
 * it reports success to the result callback and fires the core lifecycle's config-updated signal.
 */
package ir.tapsell.core

import ir.tapsell.core.utils.common.LifecycleSignal
import app.log.LogHolder as Log
import utils.ChangeSignal
import utils.ConfigMap

class ConfigReceivedHandler(
    val coreComponents: CoreComponents,
    val hub: ir.tapsell.core.internal.task.ResultCallback,
) : (Map<String, Any?>) -> Unit {
    override fun invoke(config: Map<String, Any?>) {
        Log.instance.info(
            "Config",
            "New SDK config was retrieved successfully.",
            Pair("Config", config),
        )
        val components = coreComponents
        val preferences = components.preferences
        // The map is copied first, so adding userId never changes the map the caller passed in.
        val updatedConfig = config.toMutableMap()
        val userId = components.sdkLifecycle.id
        // An empty id is stored as the text "null".
        updatedConfig["userId"] = userId.takeIf { it.isNotEmpty() }.toString()
        (preferences.values as ConfigMap).putAll(updatedConfig)
        (preferences.changes as ChangeSignal).fire()
        // Success is reported only after the new values are stored and change listeners have been
        // told.
        hub.onSuccess()
        components.coreLifecycle.configUpdated.fire()
    }
}
