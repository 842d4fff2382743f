/*
 * Lists login entry points. The value of PROGRAM_DETAIL matches the string that reportOpenLogin
 * tests.
 */
package com.pelnomex.app.analytics.newMetrica.discovery

enum class OpenLoginFrom(val value: String) {
    PROFILE("profile"),
    PLAYLIST("playlist"),
    PROGRAM_DETAIL("programDetail");

    companion object {}
}
