package com.pelnomex.app.ui_profile.screens.profile

internal class ProfileViewModel4(
    private val viewModel: ProfileViewModel,
) {
    /**
     * One login flag sets four fields: login shows only when logged out, the other three only when
     * logged in.
     */
    suspend operator fun invoke() {
        viewModel
            .utils
            .observeValue(mKey = "IsUserLoggedIn")
            .collect { value ->
                viewModel.emit(
                    viewModel.state().copy(
                        showLogout = value,
                        showLogin = !value,
                        showPg1 = value,
                        showPg2 = value,
                    )
                )
            }
    }
}
