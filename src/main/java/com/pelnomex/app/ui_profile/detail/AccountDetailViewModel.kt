/*
 * Keeps the account edit form state and turns MVI intents into state changes or one-off actions.
 * Field intents copy the current AccountDetailState with one field replaced. Back sends
 * NavigateBack. Save launches a coroutine that sends the name and email to the repository. On code
 * 200 it saves the returned profile to preferences and navigates back, and otherwise it sends
 * ShowError.
 */
package com.pelnomex.app.ui_profile.detail

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.core.mvi.BaseViewModel
import h2.AccountDetailIntent
import h2.AccountDetailState
import h2.BackClick
import h2.EmailChanged
import h2.FullNameChanged
import h2.MobileChanged
import h2.NavigateBack
import h2.SaveClick
import h2.ShowError
import kotlinx.coroutines.launch
import o0.BaseState
import o0.MviIntent
import p0.PelnomexPreferences
import x0.AuthRepository
import x0.AuthRepositoryImpl

class AccountDetailViewModel(
    repository: AuthRepositoryImpl,
    private val pelnomexPreferences: PelnomexPreferences
) : BaseViewModel() {
    private val repository: AuthRepository = repository

    /**
     * The form starts with empty fields and isLoading false, and nothing in this class ever
     * changes isLoading.
     */
    override fun createInitialState(): BaseState = AccountDetailState(
        fullName = "",
        email = "",
        mobileNumber = "",
        isLoading = false
    )

    fun onIntent(intent: MviIntent) {
        // Any intent that is not an AccountDetailIntent makes this cast throw.
        when (val accountIntent = intent as AccountDetailIntent) {
            is FullNameChanged -> state.value = (state.value as AccountDetailState).copy(fullName = accountIntent.value)
            is MobileChanged -> state.value = (state.value as AccountDetailState).copy(mobileNumber = accountIntent.value)
            is EmailChanged -> state.value = (state.value as AccountDetailState).copy(email = accountIntent.value)
            BackClick -> sendAction(NavigateBack)
            SaveClick -> viewModelScope.launch {
                // Any failure while saving is shown as an error
                runCatching {
                    // The mobile number in state is not sent; only the name and email go to the
                    // server.
                    val response = repository.updateProfile(
                        (state.value as AccountDetailState).fullName,
                        (state.value as AccountDetailState).email
                    )
                    if (response.code == 200) {
                        pelnomexPreferences.save("ProfileFullName", response.data.fullName)
                        // A null newEmail is stored as an empty string.
                        pelnomexPreferences.save("ProfileEmail", response.data.newEmail.orEmpty())
                        pelnomexPreferences.save("ProfileMobileNumber", response.data.mobileNumber)
                        sendAction(NavigateBack)
                    } else sendAction(ShowError(response.message))
                }.onFailure { sendAction(ShowError(it.message.orEmpty())) }
            }
        }
    }
}
