/*
 * Keeps the SDK's runtime settings and refreshes them from the server. ServerConfig rebuilds an
 * SdkConfig from the last stored response when it is created. checkConfigStatus then either keeps
 * that config while it is fresh or fetches a new one asynchronously. Every path except a call that
 * finds a fetch already running ends by opening the global lifecycle's config gate, so code
 * waiting in waitForConfigUpdate runs even when the fetch fails.
 */
package ir.dorravo.internal

import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.network.NetworkCourier
import ir.dorravo.internal.network.ServerConfigResponseModel
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.millis
import ir.dorravo.internal.utils.common.minutes
import ir.dorravo.internal.utils.common.nowMillis
import ir.dorravo.internal.utils.common.seconds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The SDK settings the server sends; the defaults hold until the first fetch succeeds. */
class SdkConfig(
    val sdkEnabled: Boolean = true,
    val maxEventAttributesCount: Int = 50,
    val maxEventAttributesLength: Int = 512,
    val eventsPostThrottleTime: Time = seconds(30),
    val eventsPostTriggerCount: Int = 100,
    val sessionEndThreshold: Time = seconds(30),
    val sentryDSN: String? = null,
    val configUpdateInterval: Time = minutes(30)
)

/** Fetches the SDK config from the server (at most once per update interval) and keeps the last one. */
class ServerConfig(
    private val globalLifecycle: MetrixGlobalLifecycle,
    private val networkCourier: NetworkCourier,
    metrixStorage: MetrixStorage
) {
    /**
     * The raw response is stored rather than the SdkConfig, so the last fetched settings are
     * rebuilt on the next start.
     */
    private var storedConfig by metrixStorage.storedObject(
        "sdk_server_config", ServerConfigResponseModel(), ServerConfigResponseModel::class.java
    )
    private var lastUpdateTime by metrixStorage.storedLong("sdk_config_update_time", 0L)
    @Volatile private var fetching = false

    /**
     * The JvmName avoids a JVM signature clash between this property's getter and the explicit
     * getConfig().
     */
    @get:JvmName("currentConfig")
    var config: SdkConfig = toConfig(storedConfig)
        private set

    fun getConfig(): SdkConfig = config

    /** Fetches a new config when the stored one is older than its update interval; otherwise only opens the config gate. */
    fun checkConfigStatus() {
        // Example: with the default 30-minute interval (1,800,000 ms), a fetch made 10 minutes ago
        // gives 600,000 < 1,800,000, so no request is sent; on the first run the stored time 0
        // makes the difference the current epoch time, so a fetch follows.
        if (nowMillis() - lastUpdateTime < config.configUpdateInterval.toMillis()) {
            globalLifecycle.configUpdated()
            return
        }
        // A call made while a request is in flight returns without opening the gate, and that
        // request's callback opens it.
        if (fetching) return
        fetching = true
        networkCourier.getSDKConfig().enqueue(object : Callback<ServerConfigResponseModel> {
            override fun onResponse(call: Call<ServerConfigResponseModel>, response: Response<ServerConfigResponseModel>) {
                fetching = false
                val body = response.body()
                // On an error code or an empty body, the old config and update time are kept, so
                // the next check tries again.
                if (response.isSuccessful && body != null) {
                    storedConfig = body
                    lastUpdateTime = nowMillis()
                    config = toConfig(body)
                    Mlog.debug("Config", "SDK config updated", "Enabled" to config.sdkEnabled)
                } else {
                    Mlog.warn("Config", "Fetching the SDK config failed", "Code" to response.code())
                }
                globalLifecycle.configUpdated()
            }

            override fun onFailure(call: Call<ServerConfigResponseModel>, t: Throwable) {
                fetching = false
                Mlog.warn("Config", "Fetching the SDK config failed", t)
                // The stored (or default) config is used until a later check succeeds.
                globalLifecycle.configUpdated()
            }
        })
    }

    private fun toConfig(model: ServerConfigResponseModel): SdkConfig {
        // Fields are merged one by one: each missing value takes its default, times arrive in
        // milliseconds, and a missing sentryDSN stays null.
        val c = model.config ?: return SdkConfig()
        val defaults = SdkConfig()
        return SdkConfig(
            sdkEnabled = c.sdkEnabled ?: defaults.sdkEnabled,
            maxEventAttributesCount = c.maxEventAttributesCount ?: defaults.maxEventAttributesCount,
            maxEventAttributesLength = c.maxEventAttributesLength ?: defaults.maxEventAttributesLength,
            eventsPostThrottleTime = c.eventsPostThrottleTime?.let { millis(it) } ?: defaults.eventsPostThrottleTime,
            eventsPostTriggerCount = c.eventsPostTriggerCount ?: defaults.eventsPostTriggerCount,
            sessionEndThreshold = c.sessionEndThreshold?.let { millis(it) } ?: defaults.sessionEndThreshold,
            sentryDSN = c.sentryDSN,
            configUpdateInterval = c.configUpdateInterval?.let { millis(it) } ?: defaults.configUpdateInterval
        )
    }
}
