/*
 * Draws one-time code entry. CharView renders a single fixed-width box for one position, showing
 * its character through ConnectivityUtils.toDisplayText. Its border reflects the error and focus
 * state. OtpTextField forces left-to-right layout, then passes its arguments to
 * ComposeContentLambda and invokes the composable it returns.
 */
package com.pelnomex.app.ui_login.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import app.pelnomex.support.ConnectivityUtils
import app.ui.compose2.ComposeContentLambda
import app.ui.theme2.appFontFamily

/**
 * Boxes are chosen by position. With text "12", index 0 shows "1", index 2 is focused as the next
 * empty slot, and index 3 is blank with a transparent border.
 */
@Composable
fun CharView(index: Int, text: String, error: VerificationError) {
    val isFocused = text.length == index
    val char = when {
        index < 0 || index >= text.length -> null
        else -> text[index]
    }
    val message = char?.toString() ?: ""
    val borderColor = when {
        // Any error other than None turns every box red, overriding the focus color.
        error != VerificationError.None -> Color(0xFFDC362E)
        isFocused -> Color(0xFF8236FD)
        else -> Color.Transparent
    }
    Text(
        text = ConnectivityUtils.toDisplayText(message),
        modifier = Modifier
            .width(44.dp)
            .cornerRadius(8.dp)
            .background(color = Color(0xFFEADDFF))
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 0.dp, vertical = 8.dp),
        color = Color.Black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Center
    )
}

/**
 * A nullable error is forwarded unchanged. Typed text and an enter press reach the caller only
 * through the two callbacks.
 */
@Composable
fun OtpTextField(
    modifier: Modifier,
    text: String,
    otpCount: Int,
    error: VerificationError?,
    onOtpTextChange: (String, Boolean) -> Unit,
    onEnterPress: () -> Unit
) {
    // Keyed on Unit, so only the text present at first composition is checked, and the exception
    // is thrown from the effect's coroutine.
    LaunchedEffect(Unit) {
        if (text.length > otpCount) {
            throw IllegalArgumentException("Otp text value must not have more than otpCount: $otpCount characters")
        }
    }

    // Left-to-right is forced so the code's characters keep their order under right-to-left
    // locales.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        ComposeContentLambda(modifier, onEnterPress, text, onOtpTextChange, error, 2)()
    }
}

/** Rounds the corners of what follows in the chain. */
internal fun Modifier.cornerRadius(radius: Dp): Modifier = clip(RoundedCornerShape(radius))
