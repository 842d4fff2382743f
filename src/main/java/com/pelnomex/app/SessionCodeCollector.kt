package com.pelnomex.app

import android.util.Log
import app.ui.compose2.SharedViewState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Collects the parental-control code together with the code-zero-logout flag.
// On code 0, if not yet handled, it logs out (clearing the token and resetting
// the parental code). In every case it updates isParentalControlActive, which
// is active unless the code is 5 or -1.
internal class SessionCodeCollector(
    private val viewModel: SharedViewModel
) : FlowCollector<Pair<Int, Boolean>> {

    override suspend fun emit(value: Pair<Int, Boolean>) {
        val (code, hasHandledCodeZeroLogout) = value
        Log.i("sharedVM","code: $code, hasHandledCodeZeroLogout: $hasHandledCodeZeroLogout")
        if (code == 0 && !hasHandledCodeZeroLogout) {

            // The flag is saved before the logout starts, so the emission caused by this flag
            // change arrives as (0, true) and does not launch a second logout.
            viewModel.appUtils.saveBoolean("HasHandledCodeZeroLogout", true)

            // Launched separately, so the state update below never waits for the logout. A failure
            // is only logged, and the flag stays true, so it is not retried.
            viewModel.viewModelScope.launch {
                try {
                    viewModel.profileRepository.logout()
                    viewModel.preferences.clearToken()
                    viewModel.appUtils.logout()
                    viewModel.appUtils.saveInt("ParentalControlCode", -1)

                } catch (e: Throwable){
                    Log.e("sharedVM","Error during logout: ${e.message}")

                }
            }
        }

        // This runs for every pair, including code 0 and repeated pairs.
        viewModel.state.value = (viewModel.state.value as SharedViewState).copy(
            isParentalControlActive = code != 5 && code != -1
        )

    }
}
