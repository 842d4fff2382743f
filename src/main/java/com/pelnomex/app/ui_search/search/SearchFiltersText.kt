/*
 * Renders the localized filters heading in black, 14sp, medium weight and the app's font family.
 */
package com.pelnomex.app.ui_search.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnomex.app.R
import app.ui.theme2.AppFonts

internal object SearchFiltersText {

    @Composable
    operator fun invoke() {
        // The vertical padding adds 16dp above and below the text, so the heading takes 32dp more
        // height in its parent layout.
        Text(
            text = stringResource(id = R.string.filters),
            modifier = Modifier.padding(vertical = 16.dp),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            fontFamily = AppFonts.fontFamily,
        )
    }
}
