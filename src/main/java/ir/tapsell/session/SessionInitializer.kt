/*
 * preInitialize builds the session component from the shared storage, a persisted activity list
 * stored under tapsell_session_flow, the core task scheduler and the core preferences. It
 * registers the component as Session. postInitialize looks the component up and subscribes to the
 * app's lifecycle and background events, so it has to run after preInitialize.
 */
package ir.tapsell.session

import android.content.Context
import app.pelnomex.support.CoreComponentProvider
import app.pelnomex.support.StorageHolder
import components.TapsellComponentInitializer
import ir.tapsell.core.AppLifecycle
import ir.tapsell.session.lifecycle.AppState
import runtime.ComponentRegistry
import runtime.TapsellStorage

/** Builds the session component; a session ends a while after the app leaves the foreground. */
class SessionInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        val core = CoreComponentProvider.component
        val storage = StorageHolder.get()
        val components = SessionComponents(
            SessionIdProvider(storage),
            SessionFlow(TapsellStorage.createStoredList(storage, "tapsell_session_flow", SessionActivity::class.java)),
            core.taskScheduler,
            core.preferences,
        )
        // postInitialize finds the component only through this registration and returns without
        // subscribing if it is missing.
        ComponentRegistry.registerComponent("Session", SessionComponent::class.java, SessionComponent(components, AppState(AppLifecycle)))
    }

    override fun postInitialize(context: Context) {
        val session = ComponentRegistry.getComponent(SessionComponent::class.java) ?: return
        // Each event builds a new helper over the same SessionComponents, so any state lives in
        // the shared components, not in the helper.
        AppLifecycle.lifecycleEvents.subscribe { SessionEndDetectorStarter(session.sessionProvider).invoke(true) }
        AppLifecycle.backgroundEvents.subscribe { EndSessionTriggerScheduler(session.sessionProvider).invoke(true) }
    }
}
