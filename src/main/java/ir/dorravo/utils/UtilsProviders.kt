/*
 * Hands out one lazily built, shared instance per device helper. Each is built from the
 * application context provider, and the device id helper also gets the OAID client and the
 * advertising info provider. Instances are created on the first get() and kept for the life of the
 * process. The lazy delegate synchronizes by default, so concurrent first calls still build only
 * one.
 */
package ir.dorravo.utils

import ir.dorravo.internal.utils.common.AdvertisingInfoProvider_Provider
import ir.dorravo.internal.utils.common.DeviceInfoHelper_Provider
import ir.dorravo.internal.di.Context_Provider
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.utils.oaid.OpenDeviceIdentifierClient
import ir.dorravo.utils.oaid.OpenDeviceIdentifierConnector

internal object DBUtils_Provider : Provider<DBUtils> {
    private val instance by lazy { DBUtils(Context_Provider.INSTANCE.get()) }
    override fun get() = instance
}

internal object DeviceIdHelper_Provider : Provider<DeviceIdHelper> {
    private val instance by lazy {
        val context = Context_Provider.INSTANCE.get()
        // The OAID connector and client are created inside this lazy block, so they belong to this
        // one DeviceIdHelper; because the helper is built once, only one connector exists through
        // this provider.
        DeviceIdHelper(
            context,
            OpenDeviceIdentifierClient(OpenDeviceIdentifierConnector(context), context),
            AdvertisingInfoProvider_Provider.get()
        )
    }
    override fun get() = instance
}

internal object DeviceInfoProvider_Provider : Provider<DeviceInfoProvider> {
    private val instance by lazy { DeviceInfoProvider(Context_Provider.INSTANCE.get(), DeviceInfoHelper_Provider.get()) }
    override fun get() = instance
}

object GeoUtils_Provider : Provider<GeoUtils> {
    private val instance by lazy { GeoUtils(Context_Provider.INSTANCE.get()) }
    override fun get() = instance
}

internal object NetworkInfoHelper_Provider : Provider<NetworkInfoHelper> {
    private val instance by lazy { NetworkInfoHelper(Context_Provider.INSTANCE.get()) }
    override fun get() = instance
}

object SimInfoHelper_Provider : Provider<SimInfoHelper> {
    private val instance by lazy { SimInfoHelper(Context_Provider.INSTANCE.get()) }
    override fun get() = instance
}
