package com.pelnomex.app.ui_profile.screens.profile

internal class ProfileViewModel2(
    private val viewModel: ProfileViewModel,
) {
    /**
     * Each emitted value replaces only number; other state fields carry over.
     */
    suspend operator fun invoke() {
        viewModel
            .utils
            .observeString("ProfileMobileNumber")
            .collect { value ->
                viewModel.emit(viewModel.state().copy(number = value ?: ""))
            }
    }
}
