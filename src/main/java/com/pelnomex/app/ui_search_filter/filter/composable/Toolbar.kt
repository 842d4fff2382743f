/*
 * Draws a screen header in one ConstraintLayout: a centered title from a string resource, a back
 * icon button that triggers onBack, and a thin colored divider, each positioned relative to the
 * title.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.parental.ui.InvokeWrapper
import app.ui.compose.ConstrainBelowReference
import app.ui.compose.TitleConstraint
import filterui.ToolbarSingletons
import app.ui.compose.TopCenterConstraints
import app.ui.theme2.AppTheme

@Composable
fun Toolbar(
    title: Int,
    onBack: () -> Unit
) {
    ConstraintLayout {
        val (titleText, backButton, divider) = createRefs()
        Text(
            text = stringResource(title),
            modifier = Modifier.constrainAs(titleText, TopCenterConstraints),
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            fontFamily = AppTheme.fontFamily
        )
        // The test tag lets UI tests find and click this button; its icon content comes from
        // ToolbarSingletons.backIcon.
        IconButton(
            onClick = InvokeWrapper(6, onBack),
            modifier = Modifier
                .testTag("search_filter_back")
                .constrainAs(backButton, ConstrainBelowReference(titleText)),
            content = ToolbarSingletons.backIcon
        )
        // The Box has no content, so its size comes only from its constraint, and the background
        // fill is what makes it visible as a line.
        Box(
            modifier = Modifier
                .constrainAs(divider, TitleConstraint(titleText))
                .background(Color(4284639596))
        )
    }
}
