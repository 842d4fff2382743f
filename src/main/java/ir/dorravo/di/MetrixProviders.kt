/*
 * Bridges the analytics module to the internal, lifecycle and referrer modules. Each provider
 * object forwards get() to a component that it reads from MetrixComponentDependencies at the
 * moment of the call. Nothing is cached here, unlike the lazy providers elsewhere, so each get()
 * returns whatever the underlying component gives at that time.
 */
package ir.dorravo.di

import android.content.Context
import ir.dorravo.internal.MetrixGlobalLifecycle
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.ManifestReader
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.lifecycle.AppLifecycleNotifier
import ir.dorravo.lifecycle.AppState
import ir.dorravo.lifecycle.Lifecycle
import ir.dorravo.referrer.Referrer
import ir.dorravo.referrer.internal.ReferrerLifecycle

// What the analytics module takes from the internal, lifecycle and referrer modules, as set in
// MetrixComponentDependencies by DIMetrixComponent.Builder.

private val internalComponent get() = MetrixComponentDependencies.INSTANCE.getMetrixInternalComponent()
/**
 * These are getters with no backing field, so the component is looked up again on every provider
 * call rather than once at load.
 */
private val lifecycleComponent get() = MetrixComponentDependencies.INSTANCE.getLifecycleComponent()
private val referrerComponent get() = MetrixComponentDependencies.INSTANCE.getReferrerComponent()

/**
 * This Context_Provider is a Kotlin object in ir.dorravo.di and is called as
 * Context_Provider.get(). The one in internal.di, used by the core component and the task
 * scheduler, is reached through INSTANCE.
 */
object Context_Provider : Provider<Context> {
    override fun get() = internalComponent.context()
}

object MetrixMoshi_Provider : Provider<MetrixMoshi> {
    override fun get() = internalComponent.metrixMoshi()
}

object MetrixStorage_Provider : Provider<MetrixStorage> {
    override fun get() = internalComponent.metrixStorage()
}

object ServerConfig_Provider : Provider<ServerConfig> {
    override fun get() = internalComponent.serverConfig()
}

object MetrixGlobalLifecycle_Provider : Provider<MetrixGlobalLifecycle> {
    override fun get() = internalComponent.globalLifecycle()
}

object ApplicationInfoHelper_Provider : Provider<ApplicationInfoHelper> {
    override fun get() = internalComponent.applicationInfoHelper()
}

object DeviceInfoHelper_Provider : Provider<DeviceInfoHelper> {
    override fun get() = internalComponent.deviceInfoHelper()
}

object AdvertisingInfoProvider_Provider : Provider<AdvertisingInfoProvider> {
    override fun get() = internalComponent.advertisingInfoProvider()
}

object ManifestReader_Provider : Provider<ManifestReader> {
    override fun get() = internalComponent.manifestReader()
}

/**
 * The lifecycle, app lifecycle notifier and app state providers all forward to the lifecycle
 * component.
 */
object Lifecycle_Provider : Provider<Lifecycle> {
    override fun get() = lifecycleComponent.lifecycle()
}

object AppLifecycleNotifier_Provider : Provider<AppLifecycleNotifier> {
    override fun get() = lifecycleComponent.lifecycleNotifier()
}

object AppState_Provider : Provider<AppState> {
    override fun get() = lifecycleComponent.appState()
}

/**
 * The referrer lifecycle and referrer providers both forward to the referrer component.
 */
object ReferrerLifecycle_Provider : Provider<ReferrerLifecycle> {
    override fun get() = referrerComponent.referrerLifecycle()
}

object Referrer_Provider : Provider<Referrer> {
    override fun get() = referrerComponent.referrer()
}
