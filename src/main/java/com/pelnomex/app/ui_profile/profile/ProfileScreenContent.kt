/*
 * Holds the six profile screen callbacks so ProfileScreen can be supplied as a composable lambda
 * object. Each invoke passes them through unchanged.
 */
package com.pelnomex.app.ui_profile.profile

import androidx.compose.runtime.Composable

/**
 * The callback names and order match those of collectProfileEvents, so one set of handlers can be
 * given to both.
 */
internal class ProfileScreenContent(
        private val onBackClick: () -> Unit,
        private val onSaveClick: (String, String, String) -> Unit,
        private val onEditClick: () -> Unit,
        private val onCancelClick: () -> Unit,
        private val onChangePasswordClick: () -> Unit,
        private val onLogoutClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() =
        ProfileScreen(
            onBackClick = onBackClick,
            onSaveClick = onSaveClick,
            onEditClick = onEditClick,
            onCancelClick = onCancelClick,
            onChangePasswordClick = onChangePasswordClick,
            onLogoutClick = onLogoutClick
        )
}
