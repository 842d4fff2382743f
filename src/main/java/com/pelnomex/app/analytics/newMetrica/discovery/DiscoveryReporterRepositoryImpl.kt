/*
 * Sends discovery analytics to AppMetrica, always under the event name discoveryMobile, because
 * every private helper passes isTv false. The search and program-click reports are suspend
 * functions because they first read the login flag through createParamsWithCommonFields. The
 * login, bug-report and program-action reports skip that flag and run without suspending. Each
 * report builds a nested map whose outer key is a section, either search, openLogin or
 * programDetail.
 */
package com.pelnomex.app.analytics.newMetrica.discovery

import android.content.Context
import com.pelnomex.app.analytics.metrica.BaseReporterRepository
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl as AppPreferencesImpl

class DiscoveryReporterRepositoryImpl(
    private val userSessionStore: AppPreferencesImpl,
    context: Context
) : BaseReporterRepository(context) {

    /**
     * The status string becomes a key whose value is an empty map, so only the key carries
     * information, as in {search: {is_user_logged_in, status: {}}}.
     */
    suspend fun reportSearchAction(status: String) {
        val params = HashMap<String, Any?>()
        val data = createParamsWithCommonFields(userSessionStore).apply {
            put(status, params)
        }
        eventSearchReport(eventName = "search", data =  data)
    }

    /**
     * Sends {search: {is_user_logged_in, searchEvent: {search_query}}}.
     */
    suspend fun reportSearchEvent(searchQuery: String) {
        val params = HashMap<String, Any?>()
        params["search_query"] = searchQuery
        val data = createParamsWithCommonFields(userSessionStore).apply {
            put("searchEvent", params)
        }
        eventSearchReport(eventName = "search", data = data)
    }

    /** Reports the filter chosen on the search, as {"search": {"is_user_logged_in": ..., "filter": {...}}}. */
    suspend fun search(
        genres: List<String>,
        categories: List<String>,
        countries: List<String>,
        ageRange: String,
        type: String,
        rateFrom: Int,
        rateTo: Int,
        subtitle: Boolean?,
        double: Boolean?,
    ) {
        val params = HashMap<String, Any?>()
        params["genre"] = genres
        params["category"] = categories
        params["country"] = countries
        params["age_range"] = ageRange
        params["type"] = type
        params["rate_from"] = rateFrom
        params["rate_to"] = rateTo
        // A null subtitle or double is still put into the map, with null as the value under its
        // key.
        params["subtitle"] = subtitle
        params["double"] = double
        val data = createParamsWithCommonFields(userSessionStore).apply {
            put("filter", params)
        }
        eventSearchReport(eventName = "search", data = data)
    }

    /**
     * Uses the same search section as the other search reports, with the title nested under
     * clickProgram.
     */
    suspend fun reportProgramClick(programTitle: String) {
        val params = HashMap<String, Any?>()
        params["program_title"] = programTitle

        val data = createParamsWithCommonFields(userSessionStore).apply {
            put("clickProgram", params)
        }
        eventSearchReport(eventName = "search",data = data)
    }

    fun reportOpenLogin(
        openFrom: String,
        status: OpenLoginStatus,
        programTitle: String? = null
    ) {
        val data = HashMap<String, Any?>()
        data["openFrom"] = openFrom
        // The programDetail entry is added only when openFrom is exactly programDetail and a title
        // is given. For example, openFrom programDetail, status BACK and title X give {openLogin:
        // {back: {openFrom: programDetail, programDetail: {programTitle: X}}}}.
        if (openFrom == "programDetail" && programTitle != null) {
            data["programDetail"] = mapOf("programTitle" to programTitle)
        }
        val eventData = mapOf(status.value to data)
        eventSearchReport(eventName = "openLogin", data = eventData)
    }

    fun reportBugReport(action: BugReportAction) {
        val params = HashMap<String, Any?>()
        // The action maps to an empty map, so SEND gives {programDetail: {bugReport: {send: {}}}}.
        val data = mapOf("bugReport" to mapOf(action.value to params))
        eventReportBugs(eventName = "programDetail", data =data)
    }

    private fun eventSearchReport(eventName: String, data: Map<String, Any?>) {
        val discoveryData = HashMap<String, Any?>()
        discoveryData[eventName] = data
        BaseReporterRepository.reportEvent("discovery", discoveryData,false)
    }

    /**
     * The action string is used verbatim as a key, so title T with action like_program gives
     * {programDetail: {actions: {like_program: {title: T}}}}.
     */
    fun reportProgramAction(title: String, action: String) {
        val actionMap = mapOf("title" to title)
        val actionData = mapOf(action to actionMap)
        val eventReport = mapOf("actions" to actionData)
        eventActionReport(eventName = "programDetail",data = eventReport)
    }

    /**
     * Builds the same wrapper as eventSearchReport and eventReportBugs. The three helpers differ
     * only in name.
     */
    private fun eventActionReport(eventName: String, data: Map<String, Any?>) {
        val discoveryData = HashMap<String, Any?>()
        discoveryData[eventName] = data
        BaseReporterRepository.reportEvent("discovery", discoveryData,false)
    }

    private fun eventReportBugs(eventName: String, data: Map<String, Any?>) {
        val discoveryData = HashMap<String, Any?>()
        discoveryData[eventName] = data
        BaseReporterRepository.reportEvent("discovery", discoveryData,false)
    }

}
