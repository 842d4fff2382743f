/*
 * Serves as the home sheet's item-tap callback: it passes the id to the movie or series callback,
 * picked by isMovie, with an empty second argument, then hides the sheet.
 */
package com.pelnomex.app.ui_home

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.pelnomex.app.ui_home.hideHomeSheet as closeHomeSheet

class BottomSheetToggleHandler(
    private val onMovieClick: (String, String) -> Unit,
    private val onSeriesClick: (String, String) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (String, Boolean) -> Unit {
    override fun invoke(id: String, isMovie: Boolean) {
        if (isMovie) {
            onMovieClick(id, "")
        } else {
            onSeriesClick(id, "")
        }

        // Hiding suspends, so it runs on the scope after navigation has already been requested.
        scope.launch {
            closeHomeSheet(sheetState)
        }
    }
}
