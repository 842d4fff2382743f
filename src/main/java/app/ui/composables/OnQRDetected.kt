/*
 * CameraEvent subtype that carries one detected QR code string by value.
 */
package app.ui.composables

data class OnQRDetected(val qrCode: String) : CameraEvent()
