/*
 * Wires the core module. The provider objects here hold single, lazily built instances of core
 * services. DICoreComponent answers each CoreComponent accessor from the matching provider, so
 * repeated calls give back whatever that provider holds. The registrar and sender accessors are
 * the exception: they wrap the provider's instance in a new object on each call. The component
 * also fills a ParcelPosterTask's fields.
 */
package ir.dorravo.di

import ir.dorravo.AppManifest_Provider
import ir.dorravo.Authentication_Provider
import ir.dorravo.UserConfiguration_Provider
import ir.dorravo.UserIdProvider
import ir.dorravo.UserInfoHolder_Provider
import ir.dorravo.internal.CoreLifecycle
import ir.dorravo.internal.EngineRegistry
import ir.dorravo.internal.MetrixConfig_Provider
import ir.dorravo.internal.MetrixMoshi_Provider
import ir.dorravo.internal.MetrixStorage_Provider
import ir.dorravo.internal.TaskScheduler_Provider
import ir.dorravo.internal.di.Context_Provider
import ir.dorravo.internal.messaging.message.MessageCourier_Provider
import ir.dorravo.internal.messaging.message.MessageRegistry_Provider
import ir.dorravo.internal.messaging.message.MessageStore_Provider
import ir.dorravo.internal.messaging.stamp.StampRegistry
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider_Provider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper_Provider
import ir.dorravo.internal.utils.common.DeviceInfoHelper_Provider
import ir.dorravo.internal.utils.common.ManifestReader_Provider
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.messaging.MessageRegistrar
import ir.dorravo.messaging.MessageSender
import ir.dorravo.messaging.StampRegistrar
import ir.dorravo.network.NetworkCourier_Provider
import ir.dorravo.tasks.ParcelPosterTask
import ir.dorravo.utils.DeviceIdHelper_Provider
import ir.dorravo.utils.GeoUtils_Provider
import ir.dorravo.utils.NetworkInfoHelper_Provider
import ir.dorravo.utils.SimInfoHelper_Provider

internal object CoreLifecycle_Provider : Provider<CoreLifecycle> {
    /**
     * The instance is built on the first get() and shared by every later caller. Kotlin's lazy is
     * synchronized by default, so two threads asking at once still get a single instance.
     */
    private val instance by lazy { CoreLifecycle() }
    override fun get() = instance
}

internal object EngineRegistry_Provider : Provider<EngineRegistry> {
    private val instance by lazy { EngineRegistry() }
    override fun get() = instance
}

internal object StampRegistry_Provider : Provider<StampRegistry> {
    private val instance by lazy { StampRegistry() }
    override fun get() = instance
}

internal object UserIdProvider_Provider : Provider<UserIdProvider> {
    /**
     * The user info holder is resolved only on the first get(), so its provider must be able to
     * answer by then. The UserIdProvider keeps that holder for as long as it lives.
     */
    private val instance by lazy { UserIdProvider(UserInfoHolder_Provider.INSTANCE.get()) }
    override fun get() = instance
}

/** The core module: what the notification module takes from the SDK; every accessor asks its provider. */
internal class DICoreComponent : CoreComponent {
    /**
     * Field injection: the task's message store, stamp registry and network courier are set from
     * the same providers the accessors below use. The task must pass through here before it reads
     * those fields.
     */
    override fun inject(parcelPosterTask: ParcelPosterTask) {
        parcelPosterTask.messageStore = messageStore()
        parcelPosterTask.stampRegistry = stampRegistry()
        parcelPosterTask.networkCourier = networkCourier()
    }

    override fun context() = Context_Provider.INSTANCE.get()
    override fun taskScheduler() = TaskScheduler_Provider.get()
    override fun networkCourier() = NetworkCourier_Provider.get()
    override fun deviceIdHelper() = DeviceIdHelper_Provider.get()
    override fun metrixStorage() = MetrixStorage_Provider.get()
    override fun advertisingInfoProvider() = AdvertisingInfoProvider_Provider.get()
    override fun coreLifecycle() = CoreLifecycle_Provider.get()
    override fun metrixConfig() = MetrixConfig_Provider.get()
    override fun metrixMoshi() = MetrixMoshi_Provider.get()
    override fun geoUtils() = GeoUtils_Provider.get()
    override fun manifestReader() = ManifestReader_Provider.get()
    override fun appManifest() = AppManifest_Provider.get()
    /**
     * deviceInfoHelper comes from the utils package's DeviceInfoProvider_Provider, while
     * commonDeviceInfoHelper below comes from the common utils DeviceInfoHelper_Provider. The two
     * accessors read different providers.
     */
    override fun deviceInfoHelper() = ir.dorravo.utils.DeviceInfoProvider_Provider.get()
    override fun simInfoHelper() = SimInfoHelper_Provider.get()
    override fun networkInfoHelper() = NetworkInfoHelper_Provider.get()
    override fun userConfiguration() = UserConfiguration_Provider.get()
    override fun commonDeviceInfoHelper() = DeviceInfoHelper_Provider.get()
    override fun userIdProvider() = UserIdProvider_Provider.get()
    override fun engineRegistry() = EngineRegistry_Provider.get()
    override fun messageRegistry() = MessageRegistry_Provider.get()
    override fun messageCourier() = MessageCourier_Provider.get()
    override fun messageStore() = MessageStore_Provider.get()
    override fun stampRegistry() = StampRegistry_Provider.get()
    override fun authentication() = Authentication_Provider.get()
    override fun applicationInfoHelper() = ApplicationInfoHelper_Provider.get()
    /**
     * Each of these three calls builds a new wrapper around whatever the registry or courier
     * provider returns. Callers should not expect the same registrar or sender object twice.
     */
    override fun messageRegistrar() = MessageRegistrar(messageRegistry())
    override fun stampRegistrar() = StampRegistrar(stampRegistry())
    override fun messageSender() = MessageSender(messageCourier())
}
