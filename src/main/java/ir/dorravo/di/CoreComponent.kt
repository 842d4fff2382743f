/*
 * Exposes the core SDK objects through one accessor each: the Android context, task scheduling,
 * networking, storage, configuration, device, SIM, network and advertising info, lifecycle gates,
 * engine selection, messaging and authentication. Code holding a CoreComponent reaches these
 * shared objects through its accessors instead of building them itself. The one inject method
 * fills the dependencies of a ParcelPosterTask from the same component. DeviceInfoHelper is an
 * import alias of ir.dorravo.utils.DeviceInfoProvider, so deviceInfoHelper() returns that type.
 */
package ir.dorravo.di

import android.content.Context
import ir.dorravo.AppManifest
import ir.dorravo.Authentication
import ir.dorravo.UserConfiguration
import ir.dorravo.UserIdProvider
import ir.dorravo.internal.CoreLifecycle
import ir.dorravo.internal.EngineRegistry
import ir.dorravo.internal.MetrixConfig
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.init.MetrixModuleComponent
import ir.dorravo.internal.messaging.message.MessageCourier
import ir.dorravo.internal.messaging.message.MessageRegistry
import ir.dorravo.internal.messaging.message.MessageStore
import ir.dorravo.internal.messaging.stamp.StampRegistry
import ir.dorravo.internal.task.TaskScheduler
import ir.dorravo.messaging.MessageRegistrar
import ir.dorravo.messaging.MessageSender
import ir.dorravo.messaging.StampRegistrar
import ir.dorravo.network.NetworkCourier
import ir.dorravo.tasks.ParcelPosterTask
import ir.dorravo.utils.AdvertisingInfoProvider
import ir.dorravo.utils.DeviceInfoProvider as DeviceInfoHelper
import ir.dorravo.utils.GeoUtils
import ir.dorravo.utils.NetworkInfoHelper
import ir.dorravo.utils.SimInfoHelper
import ir.dorravo.utils.common.ApplicationInfoHelper
import ir.dorravo.utils.common.CommonDeviceInfoHelper
import ir.dorravo.utils.common.DeviceIdHelper
import ir.dorravo.utils.common.ManifestReader

/**
 * The component extends MetrixModuleComponent, so any code that accepts a module component can
 * also receive this core one.
 */
internal interface CoreComponent: MetrixModuleComponent {
    /**
     * Fills the dependencies of an existing ParcelPosterTask instance rather than returning a new
     * object.
     */
    fun inject(parcelPosterTask: ParcelPosterTask)

    fun context(): Context
    fun taskScheduler(): TaskScheduler
    fun networkCourier(): NetworkCourier
    fun deviceIdHelper(): DeviceIdHelper
    fun metrixStorage(): MetrixStorage
    fun advertisingInfoProvider(): AdvertisingInfoProvider
    fun coreLifecycle(): CoreLifecycle
    fun metrixConfig(): MetrixConfig
    fun metrixMoshi(): MetrixMoshi
    fun geoUtils(): GeoUtils
    fun manifestReader(): ManifestReader
    fun appManifest(): AppManifest
    fun deviceInfoHelper(): DeviceInfoHelper
    fun simInfoHelper(): SimInfoHelper
    fun networkInfoHelper(): NetworkInfoHelper
    fun userConfiguration(): UserConfiguration
    fun commonDeviceInfoHelper(): CommonDeviceInfoHelper
    fun userIdProvider(): UserIdProvider
    fun engineRegistry(): EngineRegistry
    fun messageRegistry(): MessageRegistry
    fun messageCourier(): MessageCourier
    fun messageStore(): MessageStore
    fun stampRegistry(): StampRegistry
    fun authentication(): Authentication
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun messageRegistrar(): MessageRegistrar
    fun stampRegistrar(): StampRegistrar
    fun messageSender(): MessageSender
}
