package app.encoding2

import ir.tapsell.mediation.report.ReportStorage as a_2
import providers.mediation

object ReportProvider {

    lateinit var instance: a_2

    /**
     * Builds the reporter once on first use and caches it. The core component must already be set
     * and castable to m_2.
     */
    fun getReporter(): a_2 {
        if (!::instance.isInitialized) {
            // The mediator component builds the storage once, so everyone shares its reports.
            instance = mediation().reportStorage
        }
        return instance
    }
}
