/*
 * Bug report steps, whose value becomes the key under bugReport when reported.
 */
package com.pelnomex.app.analytics.newMetrica.discovery

enum class BugReportAction(val value: String) {
    OPEN("open"),
    SEND("send");

    companion object {}
}
