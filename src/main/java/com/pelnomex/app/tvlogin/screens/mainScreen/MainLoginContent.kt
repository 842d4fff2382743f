/*
 * Draws the parts of the TV login's QR step: the QR image taken from the view model's state with
 * its heading, bullet instruction lines, and the button that switches to number login. LoginQrCode
 * reads state.value while composing, so it redraws when the bitmap is stored. Until then only the
 * heading shows. Every text here is white and uses the app font family, and the test tags let UI
 * tests find the QR and the button.
 */
package com.pelnomex.app.tvlogin.screens.mainScreen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import app.ui.theme2.appFontFamily

/** The login code's QR image, once drawn, under the heading "scan to log in". */
@Composable
fun LoginQrCode(viewModel: MainLoginViewModel) {
    // Reading state.value during composition subscribes this composable to the view model's state,
    // so it recomposes once a bitmap is stored there.
    val qrBitmap = viewModel.state.value.qrBitmap
    // The bitmap stays null until the QR has been drawn. The heading below is composed in both
    // cases, so the step is never blank while the code loads.
    if (qrBitmap != null) {
        Image(
            bitmap = qrBitmap.asImageBitmap(),
            contentDescription = "QR Code",
            modifier = Modifier.size(200.dp).testTag("tv_login_qr")
        )
    }
    // The heading follows the image in the caller's layout, and its 16 dp bottom padding keeps
    // what comes next away from it.
    Text(
        text = "\u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f \u0627\u0633\u06a9\u0646 \u06a9\u0646\u06cc\u062f",
        modifier = Modifier.padding(bottom = 16.dp),
        color = Color.White,
        fontSize = 24.sp,
        fontWeight = FontWeight.W400,
        fontFamily = appFontFamily
    )
}

/** One instruction line under the QR, as a bullet. */
@Composable
fun TvLoginInstructionText(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The bullet is its own Text, so a long instruction wraps inside the second Text and its
        // later lines stay under its first word rather than under the bullet.
        Text(text = "\u2022 ", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.W400, fontFamily = appFontFamily)
        Text(text = text, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.W400, fontFamily = appFontFamily)
    }
}

/** The button that logs in with the mobile number instead; only its 3 dp white border marks focus. */
@Composable
fun EnterNumberButton(onClick: () -> Unit, modifier: Modifier) {
    // The caller's modifier is extended, not replaced, with a 32 dp top gap and the
    // tv_login_enter_number test tag. The focused and unfocused container colours are the same
    // value.
    Button(
        shape = ButtonDefaults.shape(RoundedCornerShape(12.dp)),
        colors = ButtonDefaults.colors(
            containerColor = Color(0xFF8236FD),
            contentColor = Color.White,
            focusedContainerColor = Color(0xFF8236FD)
        ),
        border = ButtonDefaults.border(focusedBorder = Border(border = BorderStroke(width = 3.dp, color = Color.White))),
        onClick = onClick,
        modifier = modifier.padding(top = 32.dp).testTag("tv_login_enter_number"),
    ) {
        Text(
            text = "ورود با شماره موبایل",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = appFontFamily
        )
    }
}
