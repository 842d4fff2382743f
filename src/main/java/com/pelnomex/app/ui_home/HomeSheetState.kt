package com.pelnomex.app.ui_home

import androidx.compose.material.ModalBottomSheetState
import app.ui.home.HomeEvent

/** Shows the quick-view sheet each time the view model asks for it; runs while the home screen is shown. */
internal suspend fun observeHomeSheetState(viewModel: HomeViewModel, sheetState: ModalBottomSheetState) {
    viewModel.actions.collect { event ->
        when (event) {
            HomeEvent.Instance -> sheetState.show()
        }
    }
}
