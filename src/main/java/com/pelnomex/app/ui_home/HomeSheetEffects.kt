package com.pelnomex.app.ui_home

import androidx.compose.material.ModalBottomSheetState
import app.ui.home.HomeEvent

internal suspend fun collectHomeSheetEffects(
    viewModel: HomeViewModel,
    sheetState: ModalBottomSheetState
) {
    // Suspends while the flow is collected. The sheet's own buttons hide it (hideHomeSheet).
    viewModel.actions.collect { effect ->
        when (effect) {
            HomeEvent.Instance -> sheetState.show()
        }
    }
}
