/*
 * Guards playback from the home sheet behind login. A logged-in user gets the sheet hidden and the
 * play callback called with all seven arguments unchanged; otherwise the login screen opens for
 * the play action.
 */
package com.pelnomex.app.ui_home

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.api_pelnomex.entity.Tags
import app.encoding2.LoginNavigator as LoginActivity
import com.pelnomex.app.api_pelnomex.movie_detail.Genre as EpisodeDomainItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.pelnomex.app.ui_home.hideHomeSheet as closeHomeSheet

class PlayClickHandler(
    private val homeViewModel: HomeViewModel,
    private val scope: CoroutineScope,
    private val onPlay: (String, String, String, String?, Tags.RunningTime?, List<EpisodeDomainItem>?, Long) -> Unit,
    private val context: Context,
    private val sheetState: ModalBottomSheetState
) : (String, String, String, String?, Tags.RunningTime?, List<EpisodeDomainItem>?, Long) -> Unit {
    override fun invoke(
        id: String,
        videoUrl: String,
        videoTitle: String,
        backdropUrl: String?,
        runningTime: Tags.RunningTime?,
        episodes: List<EpisodeDomainItem>?,
        plays: Long
    ) {
        if (homeViewModel.getState().value.isLoggedIn) {
            // Hiding is launched without waiting, so onPlay runs at once while the sheet is still
            // closing.
            scope.launch { closeHomeSheet(sheetState) }
            onPlay(id, videoUrl, videoTitle, backdropUrl, runningTime, episodes, plays)
        } else {
            // No content details are passed to login here, the sheet stays open, and onPlay is not
            // called.
            LoginActivity.openLoginForMovie(context, "", "", "", MovieDetailActions.PLAY)
        }
    }
}
