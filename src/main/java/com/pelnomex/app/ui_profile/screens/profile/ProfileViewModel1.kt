/*
 * Follows the ProfileFullName string and emits a state copy with only fullName replaced for each
 * value; null becomes empty.
 */
package com.pelnomex.app.ui_profile.screens.profile

internal class ProfileViewModel1(
    private val viewModel: ProfileViewModel,
) {
    suspend operator fun invoke() {
        viewModel
            .utils
            .observeString("ProfileFullName")
            .collect { value ->
                viewModel.emit(viewModel.state().copy(fullName = value ?: ""))
            }
    }
}
