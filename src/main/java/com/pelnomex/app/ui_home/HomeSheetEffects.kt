package com.pelnomex.app.ui_home

import androidx.compose.material.ModalBottomSheetState

internal suspend fun collectHomeSheetEffects(
    viewModel: HomeViewModel,
    sheetState: ModalBottomSheetState
) {
    // Suspends while the flow is collected. Effects other than ShowSheet and HideSheet are
    // ignored.
    viewModel.sideEffects().collect { effect ->
        when (effect) {
            is HomeSideEffect.ShowSheet -> sheetState.show()
            is HomeSideEffect.HideSheet -> sheetState.hide()
            else -> Unit
        }
    }
}
