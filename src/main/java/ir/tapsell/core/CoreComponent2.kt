/*
 * Supplies the SDK's shared core objects, each built lazily on first request. Each instance is
 * kept in a static holder, so every CoreComponent2 hands out the same instance after that. Several
 * getters depend on each other. The context comes from CoreHolder, the device info needs the app
 * info provider, and storage needs the Moshi factory, so the first call may build a chain of them.
 * CoreHolder must be set before anything that needs a context is requested.
 * CoreInitializer.preInitialize sets it.
 */
package ir.tapsell.core

import android.content.Context
import app.marker.CodecMarker
import app.advertising.AdvertisingIdFetcher
import app.advertising.AppInfoHelper
import app.pelnomex.support.ApplicationInfoHolder
import di.ComponentHolderStore
import app.pelnomex.support.ContextHolder
import app.pelnomex.support.CoreHolder
import app.pelnomex.support.DeviceInfoHolder
import app.pelnomex.support.HttpClientProvider
import di.MoshiHolder
import di.RetrofitHolder
import di.StorageHolder
import ir.tapsell.core.moshi.MoshiAdapterFactory
import app.network.ApiClientFactory
import support.AdvertisingIdHolder
import runtime.TapsellStorage as Storage

/** Fails the same way as reading a lateinit instance that was never set. */
internal fun uninitializedInstance(): Nothing =
    throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")

class CoreComponent2 : CodecMarker {
    override fun getAppInfoProvider(): AppInfoHelper {
        // The first call builds the provider from the context and stores it, and later calls
        // return the stored one.
        var localAppInfoProvider = ApplicationInfoHolder.instance
        if (localAppInfoProvider == null) {
            localAppInfoProvider = AppInfoHelper(getContext())
            ApplicationInfoHolder.instance = localAppInfoProvider
        }
        return localAppInfoProvider
    }

    override fun getContext(): Context {
        // The context is copied once from the helper in CoreHolder. If CoreHolder is still unset,
        // this throws UninitializedPropertyAccessException.
        if (ContextHolder.instance == null) {
            val component = CoreHolder.instance ?: uninitializedInstance()
            ContextHolder.instance = component.context
        }
        return ContextHolder.instance ?: uninitializedInstance()
    }

    override fun getCoreLifecycle(): CoreLifecycle {
        var localCoreLifecycle = ComponentHolderStore.instance
        if (localCoreLifecycle == null) {
            localCoreLifecycle = CoreLifecycle()
            ComponentHolderStore.instance = localCoreLifecycle
        }
        return localCoreLifecycle
    }

    override fun getDisplayMetricsHelper(): DisplayMetricsHelper {
        var localDisplayMetricsHelper = DeviceInfoHolder.instance
        if (localDisplayMetricsHelper == null) {
            // This is a separate helper from the mode-0 one in CoreHolder, although it uses the
            // context taken from that one.
            localDisplayMetricsHelper = DisplayMetricsHelper(getContext(), 1)
            DeviceInfoHolder.instance = localDisplayMetricsHelper
        }
        return localDisplayMetricsHelper
    }

    override fun getDeviceInfo(): AdvertisingIdFetcher {
        var localDeviceInfo = AdvertisingIdHolder.instance
        if (localDeviceInfo == null) {
            // Building this may first build the app info provider, and both need getContext to
            // succeed.
            localDeviceInfo = AdvertisingIdFetcher(getContext(), getAppInfoProvider())
            AdvertisingIdHolder.instance = localDeviceInfo
        }
        return localDeviceInfo
    }

    override fun getRetrofitProvider(): ApiClientFactory {
        var localRetrofitProvider = RetrofitHolder.instance
        if (localRetrofitProvider == null) {
            // Built on the HTTP client from HttpClientProvider.
            localRetrofitProvider = ApiClientFactory(HttpClientProvider.client)
            RetrofitHolder.instance = localRetrofitProvider
        }
        return localRetrofitProvider
    }

    override fun getMoshiBuilder(): MoshiAdapterFactory {
        var localMoshiBuilder = MoshiHolder.instance
        if (localMoshiBuilder == null) {
            localMoshiBuilder = MoshiAdapterFactory()
            MoshiHolder.instance = localMoshiBuilder
        }
        return localMoshiBuilder
    }

    override fun getTapsellStorage(): Storage {
        var localTapsellStorage = StorageHolder.instance
        if (localTapsellStorage == null) {
            // Storage takes the cached Moshi factory, so it shares the one held in MoshiHolder.
            localTapsellStorage = Storage(getMoshiBuilder(), getContext())
            StorageHolder.instance = localTapsellStorage
        }
        return localTapsellStorage
    }
}
