/*
 * Immutable scanner state: loading flag, detected QR text, target Rect, lens value (default 1) and
 * optional ScannerError.
 */
package app.ui.composables

import androidx.compose.ui.geometry.Rect
import com.pelnomex.app.ui_profile.screens.scanner.ScannerError

data class CameraState(
    val loading: Boolean,
    val detectedQR: String,
    val targetRect: Rect,
    val lensFacing: Int = 1,
    val error: ScannerError?
)
