/*
 * Background job that asks the config repository for an update check, keyed by the device's SDK
 * level and two fixed arguments, then persists the returned config with saveConfig.
 */
package com.pelnomex.app.work

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pelnomex.app.api_pelnomex.config.ConfigRepository
import com.pelnomex.app.core.utils.saveConfig
import org.koin.core.component.KoinComponent

class GetConfigWork(val context: Context,params: WorkerParameters) : CoroutineWorker(context,params), KoinComponent {

    /**
     * Resolved from Koin on first use inside doWork, not when the worker is built.
     */
    private val configRepository by lazy {
        getKoin().get<ConfigRepository>()
    }
    override suspend fun doWork(): Result {
        val checkUpdate = configRepository.checkUpdate(Build.VERSION.SDK_INT, 44, "MYKET")
        // A missing data payload ends the work as failed.
        val config=checkUpdate.data ?:return Result.failure()
        saveConfig(context, config)
        return Result.success()
    }
}
