/*
 * Requests a login code, retrying until one arrives. It stores the code in state and renders it as
 * a 400x400 QR bitmap, then launches checkToken to wait for the matching token. The function
 * returns once a code has been handled, while token polling continues in the view model scope.
 */
package com.pelnomex.app.tvlogin.screens.mainScreen

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.zxing.qrcode.QRCodeWriter
import com.pelnomex.app.data.feature.login.LoginRepositoryImpl
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun pollLoginCode(
    viewModel: MainLoginViewModel
) {
    val success = Ref.BooleanRef()

    var result = (viewModel.loginRepository as LoginRepositoryImpl).generateCode()
    while (true) {
        // check code
        val code = result.data?.code
        if (code != null) {
            success .element = true
            Log.i(viewModel.tag, "init: code: $code")
            // The code is written to state before checkToken is launched, because checkToken reads
            // it from state on each pass.
            viewModel.state.value = viewModel.state.value.copy(code = code)


            // Any encoding failure yields a null bitmap, which is still written to state.
            val bitmap = try {
                // The margin is a quiet zone of 2 modules around the QR pattern.
                val hints = mapOf(EncodeHintType.MARGIN to 2)
                val matrix = QRCodeWriter()
                    .encode(viewModel.state.value.code, BarcodeFormat.QR_CODE, 400, 400, hints)

                val bmp = Bitmap.createBitmap(400, 400, Bitmap.Config.RGB_565)

                for (x in 0 until 400) {
                    for (y in 0 until 400) {
                        // A true matrix cell (a dark module) becomes colour 0, which is black, and
                        // every other cell becomes -1, which is white.
                        bmp.setPixel(
                            x, y,
                            if (matrix[x, y]) 0
                            else -1
                        )
                    }
                }

                bmp
            } catch (_: Exception) {
                null
            }
            viewModel.state.value = viewModel.state.value.copy(qrBitmap = bitmap)

            //start polling
            viewModel.viewModelScope.launch {
                checkToken(viewModel = viewModel)
            }
        }

        // After an error it waits 2 seconds before asking again, but with no code and no error it
        // re-requests at once.
        if (result.error != null) {
            // api error
            delay(2000)
        }
        if (success .element) break
        result = (viewModel.loginRepository as LoginRepositoryImpl).generateCode()
    }
}
