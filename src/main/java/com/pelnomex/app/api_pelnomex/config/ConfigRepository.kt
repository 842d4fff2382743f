/*
 * Checks for an app update by Android version, app version and store, reporting the outcome as a
 * BaseResult.
 */
package com.pelnomex.app.api_pelnomex.config

import com.pelnomex.app.core.entity.CheckUpdateResult
import result.BaseResult

interface ConfigRepository {
    suspend fun checkUpdate(androidVersion: Int, appVersion: Int, store: String): BaseResult<CheckUpdateResult>
}
