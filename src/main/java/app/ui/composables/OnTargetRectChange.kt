/*
 * CameraEvent subtype that carries a Compose Rect, with value equality from data class.
 */
package app.ui.composables

import androidx.compose.ui.geometry.Rect

data class OnTargetRectChange(val targetRect: Rect): CameraEvent()
