/*
 * Holds the lifecycle module's singletons, each built by a synchronized lazy block on the first
 * get(). The notifier and Lifecycle are both built with the same AppLifecycleListener instance.
 */
package ir.dorravo.lifecycle

import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.internal.utils.common.rx.justDo

object AppLifecycleListener_Provider : Provider<AppLifecycleListener> {
    private val instance by lazy { AppLifecycleListener() }
    override fun get() = instance
}

object AppLifecycleNotifier_Provider : Provider<AppLifecycleNotifier> {
    private val instance by lazy { AppLifecycleNotifier(AppLifecycleListener_Provider.get()) }
    override fun get() = instance
}

object Lifecycle_Provider : Provider<Lifecycle> {
    private val instance by lazy { Lifecycle(AppLifecycleListener_Provider.get()) }
    override fun get() = instance
}

/** The app state follows the resume and pause streams from its creation on. */
object AppState_Provider : Provider<AppState> {
    /**
     * The subscriptions are made once, on the first get(), and their disposables are not kept. The
     * flag therefore follows only the events the streams deliver from then on.
     */
    private val instance by lazy {
        AppState().also { state ->
            Lifecycle_Provider.get().onActivityResumed().justDo("Lifecycle", ForegroundEnterAction(state))
            Lifecycle_Provider.get().onActivityPaused().justDo("Lifecycle", ForegroundExitAction(state))
        }
    }
    override fun get() = instance
}
