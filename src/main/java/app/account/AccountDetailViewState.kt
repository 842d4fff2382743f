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
) : UiState {

    /** The Java form: the three fields first, then the saving and the seeded flags. */
    constructor(fullName: String, email: String, number: String, isSaving: Boolean, isDataInit: Boolean) :
        this(isDataInit, fullName, email, number, isSaving)

    companion object {

        /**
         * The copy Java callers use, without isDataInit: each set bit of [mask] (1 isDataInit,
         * 2 fullName, 4 email, 8 number, 16 isSaving) keeps that field's current value.
         */
        @JvmStatic
        fun copy(state: AccountDetailViewState, fullName: String?, email: String?, number: String?, isSaving: Boolean, mask: Int) =
            state.copy(
                fullName = if (mask and 2 != 0) state.fullName else fullName!!,
                email = if (mask and 4 != 0) state.email else email!!,
                number = if (mask and 8 != 0) state.number else number!!,
                isSaving = if (mask and 16 != 0) state.isSaving else isSaving,
            )
    }
}
