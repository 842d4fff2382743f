package di

import app.di.scope.ConfigSource
import app.network.ApiClientFactory
import app.pelnomex.support.EnvironmentProvider
import ir.tapsell.core.CoreLifecycle
import ir.tapsell.core.InstanceProvider
import ir.tapsell.core.LifecycleContext
import ir.tapsell.core.moshi.MoshiAdapterFactory
import runtime.TapsellStorage

/** The core lifecycle, made once by the core component. */
object ComponentHolderStore {
    @JvmField
    var instance: CoreLifecycle? = null
}

/** The SDK's Moshi holder, made once by the core component. */
object MoshiHolder {
    @JvmField
    var instance: MoshiAdapterFactory? = null
}

/** The Retrofit service factory, made once by the core component. */
object RetrofitHolder {
    @JvmField
    var instance: ApiClientFactory? = null
}

/** The SDK storage, made once by the core component. */
object StorageHolder {
    @JvmField
    var instance: TapsellStorage? = null
}

/** The state of the WorkManager readiness check, made once by the core initializer. */
object AudioSubtitleHolder {
    @JvmField
    var instance: LifecycleContext? = null
}

/** The SDK config. */
object ConfigSourceProvider {
    @JvmStatic
    fun get(): ConfigSource = EnvironmentProvider.get()
}

/** The registry of component instances the core pre-initializer makes. */
object TapsellComponentHolder {
    @JvmField
    var instance: InstanceProvider? = null
}
