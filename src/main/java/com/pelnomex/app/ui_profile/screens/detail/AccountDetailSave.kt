package com.pelnomex.app.ui_profile.screens.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Saves the form (PUT v1/users/profile) in the view model's scope. */
fun AccountDetailViewModel.saveAccount(): Job = viewModelScope.launch {
    AccountDetailIntentHandler(this@saveAccount).run()
}
