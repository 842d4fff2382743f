/*
 * Immutable scanner screen state that holds only the camera state.
 */
package app.ui.composables

import app.errors.UiState

data class ScannerViewState(
    val cameraState: CameraState,
) : UiState
