/*
 * Reports that the search screen opened, first through prefs.trackScreen, then as an analytics
 * event.
 */
package com.pelnomex.app.tv_search.ui

import ir.dorravo.analytics.MetrixAnalytics

suspend fun TvSearchViewModel.trackSearchOpened() {
    prefs.trackScreen("search")
    MetrixAnalytics.newEventByName("xkzlc", hashMapOf<String, Any>("Open-Search" to ""))
}
