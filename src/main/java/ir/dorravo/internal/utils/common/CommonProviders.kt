/*
 * Each provider creates its helper lazily on its first get() and returns that instance afterwards.
 * ManifestReader's provider takes its ApplicationInfoHelper from ApplicationInfoHelper_Provider,
 * so both share one helper, and the helpers' context comes from Context_Provider.
 */
package ir.dorravo.internal.utils.common

import ir.dorravo.internal.di.Context_Provider
import ir.dorravo.internal.utils.PlayServiceAdId_Provider
import ir.dorravo.internal.utils.common.di.Provider

object ApplicationInfoHelper_Provider : Provider<ApplicationInfoHelper> {
    private val instance by lazy { ApplicationInfoHelper(Context_Provider.INSTANCE.get()) }
    override fun get() = instance
}

object DeviceInfoHelper_Provider : Provider<DeviceInfoHelper> {
    private val instance by lazy { DeviceInfoHelper(Context_Provider.INSTANCE.get()) }
    override fun get() = instance
}

object AdvertisingInfoProvider_Provider : Provider<AdvertisingInfoProvider> {
    private val instance by lazy { AdvertisingInfoProvider(PlayServiceAdId_Provider.INSTANCE.get()) }
    override fun get() = instance
}

object ManifestReader_Provider : Provider<ManifestReader> {
    private val instance by lazy { ManifestReader(ApplicationInfoHelper_Provider.get()) }
    override fun get() = instance
}
