/*
 * Draws the home banner slot as a Box with no children or size of its own, and passes its taps
 * straight to onClick.
 */
package com.pelnomex.app.ui_home.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.HomeBannerState

@Composable
fun HomeBanner(
    banner: HomeBannerState,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .clickable {
                onClick()
            }
    )
}
