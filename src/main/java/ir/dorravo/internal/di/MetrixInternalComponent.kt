/*
 * Defines the shared services that other SDK modules receive from the internal module, such as the
 * context, storage, Moshi, server config and lifecycles. It implements them with a class that
 * keeps no state and forwards each call to the matching provider. Whether repeated calls return
 * the same object is up to each provider; the Moshi and storage providers hand out one lazily
 * built instance.
 */
package ir.dorravo.internal.di

import android.content.Context
import ir.dorravo.internal.MetrixGlobalLifecycle
import ir.dorravo.internal.MetrixGlobalLifecycle_Provider
import ir.dorravo.internal.MetrixLifecycle
import ir.dorravo.internal.MetrixLifecycle_Provider
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixMoshi_Provider
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.MetrixStorage_Provider
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.ServerConfig_Provider
import ir.dorravo.internal.init.MetrixModuleComponent
import ir.dorravo.internal.sentry.CrashReporter
import ir.dorravo.internal.sentry.CrashReporter_Provider
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider_Provider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.ApplicationInfoHelper_Provider
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper_Provider
import ir.dorravo.internal.utils.common.ManifestReader
import ir.dorravo.internal.utils.common.ManifestReader_Provider

/** What the internal module (shared by every SDK module) provides. */
interface MetrixInternalComponent : MetrixModuleComponent {
    fun context(): Context
    fun metrixMoshi(): MetrixMoshi
    fun metrixStorage(): MetrixStorage
    fun serverConfig(): ServerConfig
    fun globalLifecycle(): MetrixGlobalLifecycle
    fun metrixLifecycle(): MetrixLifecycle
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun deviceInfoHelper(): DeviceInfoHelper
    fun advertisingInfoProvider(): AdvertisingInfoProvider
    fun manifestReader(): ManifestReader
    /**
     * The return type is nullable, so callers must handle a missing crash reporter.
     */
    fun crashReporter(): CrashReporter?
}

/** Built once the context is known ([MetrixInternalModule_Provider.set]); every accessor asks its provider. */
class DIMetrixInternalComponent : MetrixInternalComponent {
    /**
     * Each accessor asks its provider again on every call, so the component holds no references
     * and always sees the provider's current instance.
     */
    override fun context(): Context = Context_Provider.INSTANCE.get()
    override fun metrixMoshi() = MetrixMoshi_Provider.get()
    /**
     * The first call builds the storage, which opens the preferences file through the context.
     */
    override fun metrixStorage() = MetrixStorage_Provider.get()
    override fun serverConfig(): ServerConfig = ServerConfig_Provider.INSTANCE.get()
    override fun globalLifecycle(): MetrixGlobalLifecycle = MetrixGlobalLifecycle_Provider.INSTANCE.get()
    override fun metrixLifecycle(): MetrixLifecycle = MetrixLifecycle_Provider.INSTANCE.get()
    override fun applicationInfoHelper() = ApplicationInfoHelper_Provider.get()
    override fun deviceInfoHelper() = DeviceInfoHelper_Provider.get()
    override fun advertisingInfoProvider() = AdvertisingInfoProvider_Provider.get()
    override fun manifestReader() = ManifestReader_Provider.get()
    override fun crashReporter(): CrashReporter? = CrashReporter_Provider.INSTANCE.get()
}
