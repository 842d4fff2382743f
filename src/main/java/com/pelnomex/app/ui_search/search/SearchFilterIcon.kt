/*
 * Draws the filter drawable as a black icon, inset 8dp from its start edge, when invoked as a
 * composable.
 */
package com.pelnomex.app.ui_search.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnomex.app.R

internal object SearchFilterIcon {

    @Composable
    operator fun invoke() {
        // The content description gives accessibility services a spoken label for this otherwise
        // textless icon.
        Icon(
            painter = painterResource(R.drawable.ic_filter),
            contentDescription = "filter",
            modifier = Modifier.padding(start = 8.dp),
            tint = Color.Black,
        )
    }
}
