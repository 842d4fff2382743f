/*
 * Asks the server to log out, then clears the local session however that call ends: analytics user
 * id, token, stored login data and parental control code.
 */
package com.pelnomex.app.ui_profile.screens.profile

import com.pelnomex.app.api_pelnomex.ExceptionParser
import ir.dorravo.analytics.MetrixAnalytics
import logging.bebinLog

internal class ProfileViewModelLogout(
    private val viewModel: ProfileViewModel,
) {
    suspend operator fun invoke() {
        try {
            viewModel
                .repository
                .api
                .logout()
        } catch (error: Throwable) {
            ExceptionParser.getErrorMessage(error)
            bebinLog.dispatchError()
        } finally {
            // Local session is cleared even when the server call fails
            runCatching {
                MetrixAnalytics
                    .User
                    .deleteUserCustomId()
            }.onFailure {
                bebinLog.dispatchTrace()
            }
            viewModel
                .dispatcher
                .clearToken()
            viewModel
                .utils
                .logout()
            // Resets the saved parental control code to -1.
            viewModel
                .utils
                .saveInt("ParentalControlCode", -1)
        }
    }
}
