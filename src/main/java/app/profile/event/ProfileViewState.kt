/*
 * Profile screen state: user details, login flag, list items, dialog flag and bottom-sheet state.
 */
package app.profile.event

import app.errors.UiState

data class ProfileViewState(
    val number: String,
    val fullName: String,
    val email: String,
    val isLoggedIn: Boolean,
    val items: List<Any>,
    val showDialog: Boolean,
    val bottomSheetState: ProfileBottomSheetState
) : app.errors.UiState
