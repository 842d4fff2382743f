/*
 * Runs the update check by calling the config web service and turning every outcome into a
 * BaseResult. Coroutine cancellation is rethrown so callers still stop, while any other exception,
 * including a missing body, becomes UnknownFailure.
 */
package com.pelnomex.app.api_pelnomex.config

import com.pelnomex.app.api_pelnomex.CONFIG_URL_PROPERTY
import com.pelnomex.app.api_pelnomex.apis.ConfigWebService2
import com.pelnomex.app.core.entity.CheckUpdateResult
import kotlin.coroutines.cancellation.CancellationException
import result.BaseResult
import result.UnknownFailure

class ConfigRepositoryImp(
    private val service: ConfigWebService2
) : ConfigRepository {
    companion object {
        private const val CONFIG_URL = "https://api.streaming.example/v1/HomePage/GetConfig"
    }

    override suspend fun checkUpdate(androidVersion: Int, appVersion: Int, store: String): BaseResult<CheckUpdateResult> {
        return try {
            // A JVM system property named by CONFIG_URL_PROPERTY, when set, replaces the built-in
            // config URL; the store value is sent as type.
            val response = service.getConfig(System.getProperty(CONFIG_URL_PROPERTY, CONFIG_URL), androidVersion = androidVersion, appVersion = appVersion, type = store)
            return try {
                // Retrofit gives a null body for non-2xx replies, so the !! throws and the inner
                // catch reports it as UnknownFailure.
                BaseResult(data = response.body()!!)
            } catch (ex: Exception) {
                BaseResult(error = UnknownFailure(ex))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BaseResult(error = UnknownFailure(e))
        }
    }
}
