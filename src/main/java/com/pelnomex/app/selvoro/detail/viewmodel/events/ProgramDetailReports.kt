package com.pelnomex.app.selvoro.detail.viewmodel.events

import app.analytics4.AnalyticsHolder
import app.analytics4.TrackerHolder
import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import com.pelnomex.app.analytics.metrix.discovery.ProgramDetailAction
import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl
import ir.dorravo.analytics.MetrixAnalytics

/** Sends {"programDetail": {key: params}} as a discovery event, as the reporter's own program-detail events are sent. */
private fun reportProgramDetail(key: String, params: Map<String, Any?>) {
    BaseReporterRepository.reportEvent("discovery", hashMapOf("programDetail" to mapOf(key to params)), false)
}

fun DiscoveryReporterRepositoryImpl.reportNoAction(title: String) =
    reportProgramDetail("noAction", mapOf("title" to title))

fun DiscoveryReporterRepositoryImpl.reportRetryAction(id: String, message: String) =
    reportProgramDetail("retry", mapOf("id" to id, "message" to message))

fun DiscoveryReporterRepositoryImpl.reportOpenActorProfile(title: String) =
    reportProgramDetail("openActorProfile", mapOf("title" to title))

fun DiscoveryReporterRepositoryImpl.reportOpenGenre(title: String) =
    reportProgramDetail("openGenre", mapOf("title" to title))

fun DiscoveryReporterRepositoryImpl.reportOpenRecommendedProgram(title: String) =
    reportProgramDetail("openRecommendedProgram", mapOf("title" to title))

/** Reports what the user did on a title page to Metrix. */
fun TrackerHolder.controlAction(title: String?, action: ProgramDetailAction, openFrom: String?) {
    MetrixAnalytics.newEventByName(
        "Discovery-Program-Detail",
        hashMapOf<String, Any>("Action" to action.name, "Title" to (title ?: ""), "OpenFrom" to (openFrom ?: "Unknown"))
    )
}

/** Reports a retry after a title page failed to load to Metrix. */
fun AnalyticsHolder.reportRetryClick(movieName: String, message: String, movieId: String) {
    MetrixAnalytics.newEventByName(
        "retry_click",
        hashMapOf<String, Any>("content_id" to movieId, "content_title" to movieName, "error_message" to message)
    )
}
