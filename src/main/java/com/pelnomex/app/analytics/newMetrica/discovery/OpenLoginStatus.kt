/*
 * Login outcomes whose value becomes the inner key of the openLogin report.
 */
package com.pelnomex.app.analytics.newMetrica.discovery

enum class OpenLoginStatus(val value: String) {
    SUCCESS("success"),
    BACK("back"),
    ERROR_NUMBER("errorNumber"),
    ERROR_OTP("errorOtp");

    companion object {}
}
