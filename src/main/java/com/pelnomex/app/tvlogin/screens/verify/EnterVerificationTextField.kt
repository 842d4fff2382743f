/*
 * Shows a one-time-code entry row on the TV login screen. A BasicTextField holds the typed string,
 * but its decoration box draws only a fixed row of otpCount CharView cells, so the field's own
 * text and cursor are never painted. Each edit reports the new text and whether it has exactly
 * otpCount characters. Enter or numpad Enter calls onEnterPress. Layout is forced left-to-right so
 * the cells fill in typing order even under a right-to-left locale.
 */
package com.pelnomex.app.tvlogin.screens.verify

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.draw.clip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.ui.theme2.AppTheme
import app.pelnomex.support.ConnectivityUtils

/**
 * Draws one cell for position index of the whole entered string. For example, with char "12":
 * index 0 shows "1" with a transparent border, and index 2 shows an empty cell with the purple
 * border. Once the string fills every cell, no index equals its length, so no cell is highlighted.
 */
@Composable
fun CharView(
    char: String,
    index: Int
) {
    // The cell right after the last entered character is highlighted
    val isFocused = char.length == index
    val charExists = index in char.indices
    // Empty cells still go through ConnectivityUtils.toDisplayText, with an empty string.
    val charToShow = ConnectivityUtils.toDisplayText(if (charExists) char[index].toString() else "")
    val borderColor = if (isFocused) Color(0xFF8236FD) else Color.Transparent

    Text(
        text = charToShow,
        modifier = Modifier
            .width(44.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFEADDFF))
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .padding(vertical = 8.dp),
        color = Color.Black,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppTheme.appFontFamily,
        textAlign = TextAlign.Center
    )
}



/**
 * Stateless: otpText comes from the caller and is shown only as the caller passes it back after
 * onOtpTextChange.
 */
@Composable
fun OtpTextField(
    modifier: Modifier,
    otpText: String,
    otpCount: Int,
    onOtpTextChange:(String, Boolean)->Unit,
    onEnterPress:()->Unit
) {
    // Keyed on Unit, this check runs once, against the otpText of the first composition. A longer
    // value there throws IllegalArgumentException.
    LaunchedEffect(Unit) {
        // The entered code may not be longer than the number of cells
        require(otpText.length <= otpCount)
    }
    // Pins cell order left-to-right regardless of the app's layout direction.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
    ) {
        val focusRequester = remember { FocusRequester() }

        BasicTextField(
            value = otpText,
            onValueChange = { onOtpTextChange(it, it.length == otpCount) },
            decorationBox = {
                LaunchedEffect(true) {
                    // Runs when the decoration box first enters composition, so the field takes
                    // focus without a click.
                    focusRequester.requestFocus()
                }
                Row (
                    modifier = Modifier.then(modifier).padding(vertical =16.dp  ),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Every cell gets 7dp on each side, so neighbouring cells sit 14dp apart.
                    repeat(otpCount) {index ->
                        Spacer(modifier = Modifier.width(7.dp))
                        CharView(
                            char = otpText,
                            index = index
                        )
                        Spacer(modifier = Modifier.width(7.dp))
                    }
                }
            },
            modifier = Modifier
                .focusRequester(focusRequester)
                .onKeyEvent {
                    // Returning true consumes the key. Every other key returns false and reaches
                    // the text field as normal input.
                    if (it.key == Key.Enter||it.key == Key.NumPadEnter) {
                        onEnterPress()
                        true
                    } else {
                        false
                    }
                },
        )
    }
}
