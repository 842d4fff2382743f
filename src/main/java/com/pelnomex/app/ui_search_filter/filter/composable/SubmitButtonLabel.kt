/*
 * Shows the submit button title, resolved from titleResId through stringResource, in bold with the
 * app font family.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme2.AppFonts
import app.ui.compose.SubmitButtonData as TextResource

internal class SubmitButtonLabel(
    private val textResource: TextResource
) {

    @Composable
    operator fun RowScope.invoke() {
        // stringResource needs a composable context and resolves the text for the current
        // configuration.
        Text(
            text = stringResource(textResource.titleResId),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.fontFamily
        )
    }
}
