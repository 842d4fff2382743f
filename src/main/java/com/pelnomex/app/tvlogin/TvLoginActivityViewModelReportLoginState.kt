package com.pelnomex.app.tvlogin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun TvLoginViewModel.reportLoginState() {

    // Launched separately, so callers return before the report is sent.
    viewModelScope.launch {
        when (getState().value.openLoginType) {
            OpenLoginType.Profile -> loginRepository.trackOpenFrom("profile")
            // Program and Playlist need report set; a null report throws here.
            OpenLoginType.Program -> loginRepository.logOpenFrom(
                from = "program",
                item = getState().value.report!!.movieTitle
            )

            OpenLoginType.Playlist -> loginRepository.logOpenFrom(
                from = "playlist",
                item = getState().value.report!!.movieTitle
            )
        }
    }

}
