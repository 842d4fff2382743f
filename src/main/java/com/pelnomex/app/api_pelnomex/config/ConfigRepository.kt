package com.pelnomex.app.api_pelnomex.config

import result.BaseResult

interface ConfigRepository {
    /**
     * Failures come back as the error of BaseResult rather than being thrown.
     */
    suspend fun checkUpdate(androidVersion: Int, appVersion: Int, store: String): BaseResult
}
