/*
 * Follows the ProfileEmail string, emitting a state copy with only email replaced per value; null
 * is stored as empty.
 */
package com.pelnomex.app.ui_profile.screens.profile

internal class ProfileViewModel3(
    private val viewModel: ProfileViewModel,
) {
    suspend operator fun invoke() {
        viewModel
            .utils
            .observeString("ProfileEmail")
            .collect { value ->
                viewModel.emit(viewModel.state().copy(email = value ?: ""))
            }
    }
}
