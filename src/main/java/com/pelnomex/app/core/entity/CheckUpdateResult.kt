/*
 * Holds an update-check response mapped from JSON by Gson. Every field has a zero, empty or false
 * default. The nested enum names the downloadType integers, and the companion keeps a shared
 * default instance and a mutable last result.
 */
package com.pelnomex.app.core.entity

import com.google.gson.annotations.SerializedName as a_2

data class CheckUpdateResult(
    @a_2("lastPublishedVersion")
    val lastPublishedVersion: Int = 0,
    @a_2("minForceVersion")
    val minForceVersion: Int = 0,
    @a_2("message")
    val message: String = "",
    @a_2("isTapsellPrerollEnabled")
    val isTapsellPrerollEnabled: Boolean = false,
    @a_2("isTapsellNativeAdsEnabled")
    val isTapsellNativeAdsEnabled: Boolean = false,
    @a_2("forceLoginForVideos")
    val forceLoginForVideos: Boolean = false,
    @a_2("downloadType")
    val downloadType: Int = 0
) {
    /**
     * Each constant carries the integer stored in downloadType; for example, 2 corresponds to
     * CustomAppDownloadManager.
     */
    enum class DownloadType(val value: Int) {
        AndroidDownloadManager(0),
        ChromeDownload(1),
        CustomAppDownloadManager(2)
    }

    companion object {
        var defaultInstance = CheckUpdateResult()

        /** The last update config parsed from the stored preferences. */
        var lastResult: CheckUpdateResult? = null
    }
}
