package com.pelnomex.app.ui_profile.screens.profile

internal class ProfileViewModel4(
    private val viewModel: ProfileViewModel,
) {
    /**
     * The login flag sets isLoggedIn: the login button shows only when logged out, the logged-in
     * entries only when logged in.
     */
    suspend operator fun invoke() {
        viewModel
            .utils
            .observeValue(mKey = "IsUserLoggedIn")
            .collect { value ->
                viewModel.emit(
                    viewModel.state().copy(
                        isLoggedIn = value,
                    )
                )
            }
    }
}
