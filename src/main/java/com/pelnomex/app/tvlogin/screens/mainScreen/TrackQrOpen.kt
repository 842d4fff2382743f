/*
 * Logs an open event from "qr", with no program title.
 */
package com.pelnomex.app.tvlogin.screens.mainScreen

suspend fun trackQrOpen(
    viewModel: MainLoginViewModel
) {
    viewModel.authRepository.logOpenFrom(openFrom = "qr", programTitle = null)
}
