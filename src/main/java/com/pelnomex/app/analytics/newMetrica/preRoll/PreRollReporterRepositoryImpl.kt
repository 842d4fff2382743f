package com.pelnomex.app.analytics.newMetrica.preRoll

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl

class PreRollReporterRepositoryImpl(
    private val localStorage: PelnomexPreferencesImpl,
    context: Context,
) : BaseReporterRepository(context) {

    /**
     * Reports under the "preRoll" event name; the caller's event name travels only as the "event"
     * parameter.
     */
    suspend fun reportPreRollEvent(eventName: String, data: String?) {
        // Event fields are written over the common fields
        val elementParams = createParamsWithCommonFields(localStorage).apply {
            put("event", eventName)
            // A null payload is sent as "n/a", so the "data" key is always present.
            put("data", data ?: "n/a")
        }

        reportEvent("preRoll", elementParams, false)
    }

}
