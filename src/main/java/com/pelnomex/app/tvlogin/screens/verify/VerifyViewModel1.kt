/*
 * Logs an open event with source "otp" through networkApi, passing null as the second argument.
 */
package com.pelnomex.app.tvlogin.screens.verify

import app.login.LoginAnalytics

internal suspend fun VerifyViewModel.trackOtpOpen() {
    networkApi.logOpenFrom("otp", null)
}
