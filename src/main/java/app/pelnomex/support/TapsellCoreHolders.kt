package app.pelnomex.support

import android.content.Context
import app.advertising.AppInfoHelper
import app.di.scope.ConfigSource
import app.marker.CodecMarker
import app.network.ApiClientFactory
import ir.tapsell.core.CoreLifecycle
import ir.tapsell.core.DisplayMetricsHelper
import ir.tapsell.core.SdkApi
import ir.tapsell.core.TapsellIdStore
import ir.tapsell.core.network.SdkCourier
import ir.tapsell.core.sdkBaseUrl
import runtime.ComponentRegistry
import runtime.TapsellStorage

/** The registered core component; reading it before the core has pre-initialized throws. */
internal fun tapsellCore(): CodecMarker = ComponentRegistry.getComponent(CodecMarker::class.java)
    ?: throw UninitializedPropertyAccessException("lateinit property coreComponent has not been initialized")

/** The app's package and install information, shared by the SDK. */
object ApplicationInfoHolder {
    @JvmField
    var instance: AppInfoHelper? = null
}

/** The application context the SDK runs with. */
object ContextHolder {
    @JvmField
    var instance: Context? = null

    @JvmStatic
    fun get(): Context = instance ?: tapsellCore().getContext()
}

/** The first holder of the context, set as the core pre-initializes. */
object CoreHolder {
    @JvmField
    var instance: DisplayMetricsHelper? = null
}

/** The screen metrics helper, shared by the SDK. */
object DeviceInfoHolder {
    @JvmField
    var instance: DisplayMetricsHelper? = null
}

/** The core lifecycle, shared by the SDK. */
object CoreLifecycleHolder {
    @JvmStatic
    fun get(): CoreLifecycle = tapsellCore().getCoreLifecycle()
}

/** The SDK storage, shared by the SDK. */
object StorageHolder {
    @JvmStatic
    fun get(): TapsellStorage = tapsellCore().getTapsellStorage()
}

/** The SDK config, built on first use over the SDK storage. */
object EnvironmentProvider {
    @JvmField
    var instance: ConfigSource? = null

    @JvmStatic
    fun get(): ConfigSource = instance ?: ConfigSource(StorageHolder.get()).also { instance = it }
}

/** The client for the SDK's own endpoints, built on first use. */
object NetworkCourierHolder {
    @JvmField
    var instance: SdkCourier? = null

    @JvmStatic
    fun get(): SdkCourier = instance ?: SdkCourier(
        (tapsellCore().getRetrofitProvider() as ApiClientFactory)
            .createService(sdkBaseUrl(), SdkApi::class.java, tapsellCore().getMoshiBuilder())
    ).also { instance = it }
}

/** The stored Tapsell user id, built on first use. */
object UserInfoHolderProvider {
    @JvmField
    var instance: TapsellIdStore? = null

    @JvmStatic
    fun get(): TapsellIdStore = instance ?: TapsellIdStore(StorageHolder.get()).also { instance = it }
}
