package com.pelnomex.app.selvoro.detail

import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl

/** Reports that a title page was opened, from where, and from which section and position. */
fun DiscoveryReporterRepositoryImpl.reportDetailOpened(id: String, openFrom: ReportOpenFrom, section: String, position: Int) {
    val params = mapOf("id" to id, "openFrom" to openFrom.name, "section" to section, "position" to position)
    BaseReporterRepository.reportEvent("discovery", hashMapOf("programDetail" to mapOf("open" to params)), false)
}
