/*
 * Shows one login button labelled with the bold, 16 sp login string and passes each click on to
 * the caller's onLoginClick.
 */
package com.pelnomex.app.ui_playlist.ui.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelnomex.app.R

/**
 * Button's content slot runs in a RowScope, so the label is kept as a RowScope lambda and handed
 * to the button as its content.
 */
private val NotLoggedInLoginLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.login),
        fontWeight = FontWeight(700),
        fontSize = 16.sp
    )
}

/**
 * The modifier goes to the surrounding Column, not to the Button.
 */
@Composable
fun NotLoggedIn(modifier: Modifier = Modifier, onLoginClick: () -> Unit) {
    Column(modifier = modifier) {
        Button(onClick = { onLoginClick() }, content = NotLoggedInLoginLabel)
    }
}
