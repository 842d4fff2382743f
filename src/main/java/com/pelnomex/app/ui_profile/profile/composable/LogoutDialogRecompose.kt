/*
 * Stores every dialog setting and, when invoked during composition, forwards them all to
 * LogoutDialog in a single call.
 */
package com.pelnomex.app.ui_profile.profile.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Unlike LogoutDialogContent, the fields here are listed texts first, then colours and borders,
 * then callbacks.
 */
class LogoutDialogRecompose(
    private val title: String?,
    private val message: String,
    private val primaryText: String,
    private val secondaryText: String,
    private val singleButton: Boolean,
    private val titleBackground: Color,
    private val titleColor: Color,
    private val containerColor: Color,
    private val messageColor: Color,
    private val primaryBackground: Color,
    private val primaryTextColor: Color,
    private val primaryBorderWidth: Dp?,
    private val primaryBorderColor: Color?,
    private val secondaryBackground: Color,
    private val secondaryTextColor: Color,
    private val secondaryBorderWidth: Dp?,
    private val secondaryBorderColor: Color?,
    private val primaryClick: () -> Unit,
    private val secondaryClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, and many neighbours share a type such as Color or Dp?,
        // so a reordered field or parameter would still compile while sending values to the wrong
        // slot; the two () -> Unit clicks can be swapped the same way.
        LogoutDialog(
            title,
            message,
            primaryText,
            secondaryText,
            singleButton,
            titleBackground,
            titleColor,
            containerColor,
            messageColor,
            primaryBackground,
            primaryTextColor,
            primaryBorderWidth,
            primaryBorderColor,
            secondaryBackground,
            secondaryTextColor,
            secondaryBorderWidth,
            secondaryBorderColor,
            primaryClick,
            secondaryClick
        )
    }
}
