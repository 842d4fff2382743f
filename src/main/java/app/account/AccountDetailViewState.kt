package app.account

import app.errors.UiState

/**
 * A friendly description of the viewState which will be rendered by the UI layer
 */
public data class AccountDetailViewState(
    val isDataInit: Boolean,
    val fullName: String,
    val email: String,
    val number: String,
    val isSaving: Boolean
) : UiState
