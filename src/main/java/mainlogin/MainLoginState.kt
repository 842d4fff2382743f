package mainlogin

import android.graphics.Bitmap
import app.errors.UiState

/** The TV's login code and its QR image (null until drawn). */
data class MainLoginState(val code: String, val qrBitmap: Bitmap?) : UiState
