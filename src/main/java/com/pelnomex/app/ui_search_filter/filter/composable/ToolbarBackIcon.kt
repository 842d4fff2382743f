/*
 * Draws the back drawable as a white icon with a fixed description. It has no click handling, so
 * any back action comes from the enclosing element.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.pelnomex.app.R

@Composable
fun ToolbarBackIcon() {

    Icon(
        painter = painterResource(
            id = R.drawable.ic_back,
        ),
        contentDescription = "back",
        tint = Color.White,
    )
}
