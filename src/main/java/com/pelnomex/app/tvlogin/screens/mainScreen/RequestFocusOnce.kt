/*
 * Requests focus only while the flag is false, then sets it so later calls do nothing.
 */
package com.pelnomex.app.tvlogin.screens.mainScreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

fun requestFocusOnce(
    requested: MutableState<Boolean>,
    focusRequester: FocusRequester
) {
    if (!requested.value) {
        focusRequester.requestFocus()
        requested.value = true
    }
}
