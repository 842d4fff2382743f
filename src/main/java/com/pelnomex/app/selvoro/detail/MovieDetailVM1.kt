/*
 * Forwards each value of the "IsUserLoggedIn" config flow to viewModel.onLoginStateChanged for as
 * long as run keeps collecting.
 */
package com.pelnomex.app.selvoro.detail

internal class MovieDetailVM1(
    private val viewModel: MovieDetailVM
) {
    suspend fun run() {
        viewModel.appConfig
            .observeValue("IsUserLoggedIn")
            .collect { viewModel.onLoginStateChanged(it) }
    }
}
