/*
 * Logs which entry point opened the login, adding the movie title for program and playlist
 * openings.
 */
package com.pelnomex.app.tvlogin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun TvLoginViewModel.reportLoginState() {

    viewModelScope.launch {
        when (state.value.openLoginType) {
            OpenLoginType.Profile -> loginRepository.logOpenFrom("profile", null)
            // Program and Playlist need state.value.report to be set, or the !! throws.
            OpenLoginType.Program -> loginRepository.logOpenFrom(
                openFrom = "program",
                programTitle = state.value.report!!.movieTitle
            )

            OpenLoginType.Playlist -> loginRepository.logOpenFrom(
                openFrom = "playlist",
                programTitle = state.value.report!!.movieTitle
            )
        }
    }

}
