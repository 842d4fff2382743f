/*
 * CameraEvent subtype that carries one code string as its payload.
 */
package app.ui.composables

data class OnCodeInputChange(val code: String) : CameraEvent()
