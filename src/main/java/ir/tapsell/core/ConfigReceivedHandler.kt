package ir.tapsell.core

import ir.tapsell.core.utils.common.LifecycleSignal
import logging.Log
import utils.ChangeSignal
import utils.ConfigMap

class ConfigReceivedHandler(
    val coreComponents: CoreComponents,
    val hub: io.sentry.v1_2,
) : (Map<String, Any?>) -> Unit {
    override fun invoke(config: Map<String, Any?>) {
        Log.instance.info(
            "Config",
            "New SDK config was retrieved successfully.",
            Pair("Config", config),
        )
        val components = coreComponents
        val preferences = components.preferences
        // Works on a copy, so the caller's map is never changed.
        val updatedConfig = config.toMutableMap()
        // sdkLifecycle.store must be a TapsellIdStore, or this cast throws.
        val userId = (components.sdkLifecycle.store as TapsellIdStore).id
        // An empty id is stored as the text "null".
        updatedConfig["userId"] = userId.takeIf { it.isNotEmpty() }.toString()
        (preferences.values as ConfigMap).putAll(updatedConfig)
        (preferences.changes as ChangeSignal).emit()
        // The values are stored and the change is emitted before this, so the listeners that run
        // next see the new config.
        hub.l()
        (components.coreLifecycle.secondary as LifecycleSignal).fire()
    }
}
